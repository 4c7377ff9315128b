/*
 * One callback receiving the brands as a list of BrandBean entries.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.BrandBean;

import java.util.List;

public interface BrandsView {
    void showBrandList(HttpRespond<List<BrandBean>> respond);
}
