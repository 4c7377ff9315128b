/*
 * One callback through which SearchResultPresenter delivers each page of search results, including
 * responses whose data is null.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;

import java.util.List;

public interface SearchResultView {

    void showResultList(HttpRespond<List<ProductBean>> respond);
}
