/*
 * Fetches a page of problem entries, with both the page and the row count chosen by the caller,
 * and passes the reply unchanged to the view's showProblemList.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.CommonProblemView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProblemBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CommonProblemPresenter extends BasePresent<CommonProblemView> {

    /**
     * The row count is not fixed at 20 as in other list requests; page 1 with rows 10 asks for the
     * first ten entries.
     */
    public void requestProblemData(int page, int rows) {
        add(RetrofitFactory.getInstance().getApiService().getProblemList("android",
                "cc.telnero.mlyx",
                "1.1",
                page,
                rows), new Consumer<HttpRespond<List<ProblemBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProblemBean>> listHttpRespond) throws Exception {
                view.showProblemList(listHttpRespond);
            }
        });
    }
}
