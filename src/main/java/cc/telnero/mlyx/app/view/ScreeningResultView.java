/*
 * One callback receiving the filtered product list as ProductBean entries.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;

import java.util.List;

public interface ScreeningResultView {
    void showProduceList(HttpRespond<List<ProductBean>> respond);
}
