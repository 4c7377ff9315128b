package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.RebateBean;

/**
 * One withdrawal record's detail, typed as RebateBean.
 */
public interface WithDrawRecordInfoView {
    void showInfoData(HttpRespond<RebateBean> respond);
}
