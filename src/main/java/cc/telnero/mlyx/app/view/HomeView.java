/*
 * Callbacks that fill separate parts of one screen from separate responses: banner ads,
 * recommended goods by gender with a distinct callback for more of them, news with goods,
 * navigation classes and picture ads. Each arrives on its own, so none may assume another has
 * already run.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AdBean;
import com.symetec.okmaster.model.NavBean;
import com.symetec.okmaster.model.NewsAndGoodsBean;
import com.symetec.okmaster.model.PicAdsBean;
import com.symetec.okmaster.model.ProductBean;

import java.util.List;

public interface HomeView {
    void showBannerImg(HttpRespond<List<AdBean>> respond);

    void showRecGoodsByGender(HttpRespond<List<ProductBean>> respond);

    void showMoreRecGoodsByGender(HttpRespond<List<ProductBean>> respond);

    void showNewsAndGoods(HttpRespond<NewsAndGoodsBean> respond);

    void showNavClass(HttpRespond<List<NavBean>> respond);

    void showPicAds(HttpRespond<PicAdsBean> respond);
}
