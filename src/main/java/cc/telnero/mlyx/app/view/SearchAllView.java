/*
 * One callback receiving search results as a list of ProductBean entries.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;

import java.util.List;

public interface SearchAllView {
    void showSearchResult(HttpRespond<List<ProductBean>> respond);
}
