/*
 * One callback receiving a typed BrandProductsBean response to display.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.BrandProductsBean;

public interface BrandProductView {
    void showBrandProducts(HttpRespond<BrandProductsBean > respond);
}
