/*
 * One callback receiving a list of TimeGoodsBean entries for display.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TimeGoodsBean;

import java.util.List;

public interface FlashSaleChildView {

    void showGoodsList(HttpRespond<List<TimeGoodsBean>> respond);
}
