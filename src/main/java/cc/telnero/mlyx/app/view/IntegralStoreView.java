/*
 * Callbacks receiving banner ads as AdBean entries and the goods list as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AdBean;

import java.util.List;

public interface IntegralStoreView {
    void showBannerImg(HttpRespond<List<AdBean>> respond);

    void showIntegralGoodsList(HttpRespond<String> respond);
}
