/*
 * One callback receiving the untyped response of logging out.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface SettingView {
    void exitLogin(HttpRespond respond);
}
