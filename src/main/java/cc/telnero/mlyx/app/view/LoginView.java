/*
 * One callback receiving the untyped login response.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface LoginView {
    void loginSuccess(HttpRespond respond);
}
