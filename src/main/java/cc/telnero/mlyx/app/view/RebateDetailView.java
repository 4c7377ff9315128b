/*
 * One callback receiving rebate detail as a typed RebateBean.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.RebateBean;

public interface RebateDetailView {
    void showRebateDetail(HttpRespond<RebateBean> respond);
}
