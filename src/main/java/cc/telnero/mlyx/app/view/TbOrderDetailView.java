/*
 * One callback through which TbOrderDetailPresenter delivers the detail response as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface TbOrderDetailView {
    void showTbOrderDetail(HttpRespond<String> respond);
}
