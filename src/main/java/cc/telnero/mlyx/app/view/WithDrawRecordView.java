package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

/**
 * Withdrawal records arrive as encrypted string payloads, first page and further pages apart.
 */
public interface WithDrawRecordView {
    void showList(HttpRespond<String> respond);

    void showMoreList(HttpRespond<String> respond);
}
