/*
 * One callback receiving the untyped result of a password reset.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface ResetPwdView {
    void resetPwdCompete(HttpRespond respond);
}
