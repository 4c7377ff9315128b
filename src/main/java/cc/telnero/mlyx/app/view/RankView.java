/*
 * One callback receiving ranked products as ProductBean entries.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;

import java.util.List;

public interface RankView {
    void showRankProducts(HttpRespond<List<ProductBean>> respond);
}
