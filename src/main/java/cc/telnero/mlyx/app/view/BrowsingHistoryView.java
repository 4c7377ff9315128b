/*
 * Callbacks receiving history grouped into HistoryDayBean entries, plus an untyped response when a
 * delete finishes.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.HistoryDayBean;

import java.util.List;

public interface BrowsingHistoryView {
    void showHistoryList(HttpRespond<List<HistoryDayBean>> respond);

    void onFinishDelete(HttpRespond respond);
}
