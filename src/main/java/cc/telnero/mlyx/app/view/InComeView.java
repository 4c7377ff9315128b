/*
 * One callback receiving income figures as a typed InComeBean.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.InComeBean;

public interface InComeView {
    void showInCome(HttpRespond<InComeBean> respond);
}
