/*
 * Fetches the history list and deletes chosen records by posting a JsonBody to the API service and
 * passing each reply to the view through a Consumer given to add. The two calls share no state.
 * Each callback reads the inherited view field when the reply arrives, not when the request is
 * made.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.BrowsingHistoryView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.HistoryDayBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Browsing history grouped by day; ids to delete are sent comma-separated, e.g. "3,7".
 */
public class BrowsingHistoryPresenter extends BasePresent<BrowsingHistoryView> {

    public void requestHistoryData(String token) {
        // The body holds only the token and the fixed client fields, and the reply is typed as a
        // list of HistoryDayBean.
        add(RetrofitFactory.getInstance().getApiService().requestHistoryList(JsonBody.of(token)), new Consumer<HttpRespond<List<HistoryDayBean>>>() {
            @Override
            public void accept(HttpRespond<List<HistoryDayBean>> respond) throws Exception {
                view.showHistoryList(respond);
            }
        });
    }

    public void deleteHistoryRecords(String token, String ids) {
        // ids goes as one string under "id", so several records are removed in a single request.
        add(RetrofitFactory.getInstance().getApiService().deleteHistoryRecords(JsonBody.of(token, "id", ids)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.onFinishDelete(respond);
            }
        });
    }
}
