/*
 * One callback receiving the list of TimeSalesBean entries for display.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TimeSalesBean;

import java.util.List;

public interface FlashSaleView {
    void showTimeSalesList(HttpRespond<List<TimeSalesBean>> respond);
}
