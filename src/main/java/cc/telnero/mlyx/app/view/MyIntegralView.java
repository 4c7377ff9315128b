/*
 * One callback receiving the integral summary as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface MyIntegralView {
    void showMyIntegral(HttpRespond<String> respond);
}
