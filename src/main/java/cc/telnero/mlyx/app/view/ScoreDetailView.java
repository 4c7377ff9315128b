/*
 * One callback receiving point detail as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface ScoreDetailView {
    void showPointDetail(HttpRespond<String> respond);
}
