/*
 * Loads each part of the home screen with its own request: banner images, navigation classes,
 * picture ads, a combined news and goods block, and a paged list of recommended goods by gender.
 * Every request uses the same fixed client, package and version values and the BasePresent add
 * helper. Each reply is passed unchanged to a matching HomeView method. No request depends on
 * another's reply, so the view may issue them in any order.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.HomeView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AdBean;
import com.symetec.okmaster.model.NavBean;
import com.symetec.okmaster.model.NewsAndGoodsBean;
import com.symetec.okmaster.model.PicAdsBean;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @desc 首页Present类
 */
public class HomePresenter extends BasePresent<HomeView> {
    /**
     * 请求顶部轮播图数据
     */
    public void getBannerUrl() {
        add(RetrofitFactory.getInstance().getApiService().getBanner("android", "cc.telnero.mlyx", "1.1", 1, 4), new Consumer<HttpRespond<List<AdBean>>>() {
            @Override
            public void accept(HttpRespond<List<AdBean>> bannerRespond) throws Exception {
                view.showBannerImg(bannerRespond);
            }
        });
    }

    /**
     * 请求首页导航分类
     */
    public void requestNavClass() {
        add(RetrofitFactory.getInstance().getApiService().getNavClass("android", "cc.telnero.mlyx",
                "1.1"), new Consumer<HttpRespond<List<NavBean>>>() {
            @Override
            public void accept(HttpRespond<List<NavBean>> listHttpRespond) throws Exception {
                view.showNavClass(listHttpRespond);
            }
        });
    }

    /**
     * 请求首页图文广告数据
     */
    public void requestPicAds() {
        add(RetrofitFactory.getInstance().getApiService().getPicAds("android",
                "cc.telnero.mlyx",
                "1.1"), new Consumer<HttpRespond<PicAdsBean>>() {
            @Override
            public void accept(HttpRespond<PicAdsBean> picAdsBeanHttpRespond) throws Exception {
                view.showPicAds(picAdsBeanHttpRespond);
            }
        });
    }

    /**
     * 请求首页显示的新闻与商品数据
     */
    public void requestNewsAndGoods() {
        add(RetrofitFactory.getInstance().getApiService().getNewsAndGoods("android",
                "cc.telnero.mlyx",
                "1.1"), new Consumer<HttpRespond<NewsAndGoodsBean>>() {
            @Override
            public void accept(HttpRespond<NewsAndGoodsBean> newsAndGoodsBeanHttpRespond) throws Exception {
                view.showNewsAndGoods(newsAndGoodsBeanHttpRespond);
            }
        });
    }

    /**
     * The caller tracks currentPage, since nothing is stored between calls; the fixed 20 and 12
     * follow it, and sex and token come from the caller.
     */
    public void requestGoodsBySex(String sex, String token, int currentPage, boolean loadMore) {
        add(RetrofitFactory.getInstance().getApiService().getRecGoodsByGender("android",
                "cc.telnero.mlyx",
                "1.1",
                currentPage,
                20,
                12,
                sex,
                token), new Consumer<HttpRespond<List<ProductBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProductBean>> listHttpRespond) throws Exception {
                // loadMore is captured when the call is made, so each reply reaches the callback
                // its own call chose. For example, page 2 with true reports to
                // showMoreRecGoodsByGender, while page 1 with false reports to
                // showRecGoodsByGender.
                if (loadMore) {
                    view.showMoreRecGoodsByGender(listHttpRespond);
                } else {
                    view.showRecGoodsByGender(listHttpRespond);
                }
            }
        });
    }
}
