/*
 * Loads the goods for the given timeId string page by page, with a row count chosen by the caller,
 * and passes each reply to the view's showGoodsList.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.FlashSaleChildView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TimeGoodsBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FlashSaleChildPresent extends BasePresent<FlashSaleChildView> {


    /**
     * Every page goes to the same callback, so the view has to use page to decide whether to
     * replace or append its rows.
     */
    public void getGoodsList(String timeId, int page, int rows) {
        add(RetrofitFactory.getInstance().getApiService().getFlashGoodsList("android",
                "cc.telnero.mlyx",
                "1.1",
                timeId,
                page,
                rows), new Consumer<HttpRespond<List<TimeGoodsBean>>>() {
            @Override
            public void accept(HttpRespond<List<TimeGoodsBean>> listHttpRespond) throws Exception {
                view.showGoodsList(listHttpRespond);
            }
        });
    }
}
