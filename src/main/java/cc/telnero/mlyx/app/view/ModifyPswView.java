/*
 * One callback receiving the untyped response once a submit finishes.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface ModifyPswView {
    void onSubmitFinish(HttpRespond respond);
}
