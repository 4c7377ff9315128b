/*
 * Two callbacks for product lists: one for the initial list and one for further products, both
 * typed as ProductBean.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;

import java.util.List;

public interface CommonView {

    void showProduceList(HttpRespond<List<ProductBean>> respond);

    void showMoreProducts(HttpRespond<List<ProductBean>> respond);
}
