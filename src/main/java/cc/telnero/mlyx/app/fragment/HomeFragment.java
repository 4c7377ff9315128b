/*
 * Drives the home tab by asking the presenter for banner ads, navigation categories, three picture
 * ads, news with recommended goods, and the first page of goods for the current sex. The presenter
 * answers through the show* callbacks, which copy data into lists shared with the adapters and
 * notify them. initView must run before initData, because initData relies on sex and the layout
 * managers set there. The bottom goods grid is paged: pull-to-refresh reruns initData from page 1,
 * and load-more increments pageIndex and requests an appended page. Item taps in both goods lists
 * choose a jump based on the product's getIshui value.
 */
package cc.telnero.mlyx.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.RankActivity;
import cc.telnero.mlyx.app.activity.TopicActivity;
import cc.telnero.mlyx.app.adapter.CommonAdapter;
import cc.telnero.mlyx.app.adapter.NavClassAdapter;
import cc.telnero.mlyx.app.adapter.RecommendGoodsAdapter;
import cc.telnero.mlyx.app.presenter.HomePresenter;
import cc.telnero.mlyx.app.view.HomeView;
import cc.telnero.mlyx.common.utils.AdHandlerUtils;
import cc.telnero.mlyx.common.utils.LogUtil;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AdBean;
import com.symetec.okmaster.model.NavBean;
import com.symetec.okmaster.model.NewsAndGoodsBean;
import com.symetec.okmaster.model.PicAdsBean;
import com.symetec.okmaster.model.ProductBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own HomeView and as the refresh layout's listener for both refresh and load-more.
 */
public class HomeFragment extends BaseMvpFragment<HomeView, HomePresenter> implements HomeView,
    OnRefreshListener, OnLoadmoreListener {

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.iv_view_more)
  ImageView ivViewMore;
  @BindView(R.id.ll_topic_entry)
  LinearLayout llTopicEntry;
  @BindView(R.id.tv_view_more)
  TextView tvViewMore;
  @BindView(R.id.nsv_home)
  ScrollView nsvHome;
  @BindView(R.id.banner_home)
  Banner bannerHome;
  @BindView(R.id.rv_nav_class)
  RecyclerView rvNavClass;
  @BindView(R.id.rv_recommend_goods)
  RecyclerView rvRecommendGoods;
  @BindView(R.id.iv_left_ad)
  ImageView ivLeftAd;
  @BindView(R.id.iv_right_top_ad)
  ImageView ivRightTopAd;
  @BindView(R.id.iv_right_bottom_ad)
  ImageView ivRightBottomAd;
  @BindView(R.id.tv_news_title)
  TextView tvNewsTitle;
  @BindView(R.id.tv_message_title)
  TextView tvMessageTitle;
  @BindView(R.id.rv_goods_list)
  RecyclerView rvGoodsList;

  /**
   * Sent with every goods request. It is set from the arguments in initView and replaced by
   * refreshGoodList.
   */
  private String sex;
  private String userToken;
  /**
   * Current page of the bottom goods list. It is 1 after initData or refreshGoodList, and each
   * load-more adds one, so after two load-mores the last request asked for page 3.
   */
  private int pageIndex = 1;

  /**
   * Each list is handed to its adapter when created and afterwards only cleared or refilled in
   * place, so the adapter keeps showing the same list object.
   */
  private List<NavBean> navBeanList;
  private List<ProductBean> rgGoodsList;
  private List<ProductBean> bottomGoodsList;

  private NavClassAdapter navAdapter;
  private RecommendGoodsAdapter rgAdapter;
  private CommonAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  protected void initView(Bundle bundle) {
    bannerHome.setImageLoader(new GlideImageLoader());

    // One span laid out horizontally puts the recommended goods in a single row that scrolls
    // sideways.
    GridLayoutManager rgManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
    rvRecommendGoods.setLayoutManager(rgManager);

    // Two columns for the bottom goods grid.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    rvGoodsList.setLayoutManager(layoutManager);
    // Nested scrolling is off so these lists move with the enclosing ScrollView rather than
    // scrolling on their own.
    rvGoodsList.setNestedScrollingEnabled(false);
    rvNavClass.setNestedScrollingEnabled(false);
    rvRecommendGoods.setNestedScrollingEnabled(false);

    // Later goods requests reuse this value until refreshGoodList replaces it.
    sex = bundle.getString("sex");

    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadmoreListener(this);
  }

  @Override
  protected void initData() {

    // Falls back to an empty string when no token is stored.
    userToken = (String) SPUtils.get(mActivity, "user_token", "");
    // New lists and adapters are built every time initData runs, including on each
    // pull-to-refresh.
    navBeanList = new ArrayList<>();
    rgGoodsList = new ArrayList<>();
    bottomGoodsList = new ArrayList<>();

    navAdapter = new NavClassAdapter(navBeanList);
    rgAdapter = new RecommendGoodsAdapter(rgGoodsList);
    // 底部
    adapter = new CommonAdapter(getActivity(), rvGoodsList, bottomGoodsList);
    adapter.setOnItemClick(new CommonAdapter.onItemClickListener() {
      @Override
      public void onClick(View view, int position) {
        // position indexes bottomGoodsList, the same list the adapter displays, so the tapped row
        // and the product match.
        ProductBean productsBean = bottomGoodsList.get(position);
        // A getIshui of 0 opens the product through jumpToTaobaoWithModel; any other value goes to
        // jumpToTaobaoYouHuiQuan.
        if (productsBean.getIshui() == 0) {
          jumpToTaobaoWithModel(getActivity(), productsBean);
        } else {
          jumpToTaobaoYouHuiQuan(getActivity(), productsBean);
        }
      }
    });
    // 热门推荐
    rgAdapter.setOnItemClickListener(new RecommendGoodsAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(ProductBean productsBean) {
        LogUtil.e(productsBean.getTitle());
        if (productsBean.getIshui() == 0) {
          jumpToTaobaoWithModel(getActivity(), productsBean);
        } else {
          jumpToTaobaoYouHuiQuan(getActivity(), productsBean);
        }
      }

    });

    rvRecommendGoods.setAdapter(rgAdapter);
    rvGoodsList.setAdapter(adapter);

    // The five requests are sent without waiting on each other, and each result arrives through
    // its own show callback.
    mPresenter.getBannerUrl();
    mPresenter.requestNavClass();
    mPresenter.requestPicAds();
    mPresenter.requestNewsAndGoods();
    // Reset so a refresh starts paging again from page 1. The last argument is false here and in
    // refreshGoodList, and true only in onLoadmore.
    pageIndex = 1;
    mPresenter.requestGoodsBySex(sex, userToken, pageIndex, false);
  }

  /**
   * Banner image loader that passes each path unchanged to Glide with default request options.
   */
  public static class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
      RequestOptions options = new RequestOptions();
      Glide.with(context).load(path).apply(options).into(imageView);
    }
  }

  @OnClick(R.id.ll_topic_entry)
  public void onTopicClick() {
    startActivity(new Intent(getContext(), TopicActivity.class));
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public HomePresenter initPresenter() {
    return new HomePresenter();
  }


  @Override
  public void showBannerImg(final HttpRespond<List<AdBean>> bannerRespond) {
    // URLs are collected in data order, so a banner position is also an index into bannerBeans for
    // the click handler.
    final List<AdBean> bannerBeans = bannerRespond.data;
    List<String> imgUrls = new ArrayList<>();
    for (AdBean bean : bannerBeans) {
      imgUrls.add(bean.picUrl);
    }
    bannerHome.setImages(imgUrls);
    bannerHome.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        AdHandlerUtils.handleAdBean(bannerBeans.get(position), getContext());
      }
    });
    // Called after both the images and the click listener are set, so the banner starts with
    // complete data.
    bannerHome.start();
  }

  @Override
  public void showNavClass(HttpRespond<List<NavBean>> navBeanRespond) {
    // The span count equals the number of categories, so they all sit in one row; for example, 5
    // categories give 5 columns.
    GridLayoutManager navManager = new GridLayoutManager(getContext(), navBeanRespond.data.size());
    // The layout manager and adapter are set on every response rather than in initView, because
    // the column count depends on the data.
    rvNavClass.setLayoutManager(navManager);
    rvNavClass.setAdapter(navAdapter);
    navBeanList.clear();
    navBeanList.addAll(navBeanRespond.data);
    navAdapter.notifyDataSetChanged();
  }

  @Override
  public void showPicAds(final HttpRespond<PicAdsBean> picAdsBeanRespond) {
    // Each listener reads the response only when tapped: the left image uses oneLeft entry 0, and
    // the right images use twoRight entries 0 and 1.
    ivLeftAd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AdHandlerUtils.handleAdBean(picAdsBeanRespond.data.oneLeft.get(0), getContext());
      }
    });

    ivRightTopAd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AdHandlerUtils.handleAdBean(picAdsBeanRespond.data.twoRight.get(0), getContext());
      }
    });

    ivRightBottomAd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AdHandlerUtils.handleAdBean(picAdsBeanRespond.data.twoRight.get(1), getContext());
      }
    });
    Glide.with(this).load(picAdsBeanRespond.data.oneLeft.get(0).picUrl).into(ivLeftAd);
    Glide.with(this).load(picAdsBeanRespond.data.twoRight.get(0).picUrl).into(ivRightTopAd);
    Glide.with(this).load(picAdsBeanRespond.data.twoRight.get(1).picUrl).into(ivRightBottomAd);
  }

  @Override
  public void showNewsAndGoods(HttpRespond<NewsAndGoodsBean> newsAndGoodsBeanRespond) {
    // Only a positive result is treated as data to show; otherwise the previous titles and goods
    // stay on screen.
    if (newsAndGoodsBeanRespond.result > 0) {
      // Titles are set only when exactly two news items arrive: item 0 goes to the news title and
      // item 1 to the message title. Any other count leaves both texts as they were.
      if (newsAndGoodsBeanRespond.data.news.size() == 2) {
        tvMessageTitle.setText(newsAndGoodsBeanRespond.data.news.get(1).title);
        tvNewsTitle.setText(newsAndGoodsBeanRespond.data.news.get(0).title);
      }
      rgGoodsList.clear();
      rgGoodsList.addAll(newsAndGoodsBeanRespond.data.goods);
      rgAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showRecGoodsByGender(HttpRespond<List<ProductBean>> recGoodsBeanRespond) {
    // Ends the refresh animation, then replaces the whole bottom list with this page.
    refreshLayout.finishRefresh();
    bottomGoodsList.clear();
    bottomGoodsList.addAll(recGoodsBeanRespond.data);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showMoreRecGoodsByGender(HttpRespond<List<ProductBean>> moreRecGoodsBeanRespond) {
    // Appends to the pages already shown; for example, 20 items plus a page of 20 gives 40.
    refreshLayout.finishLoadmore();
    bottomGoodsList.addAll(moreRecGoodsBeanRespond.data);
    adapter.notifyDataSetChanged();
  }

  @OnClick({R.id.tv_view_more, R.id.iv_view_more})
  public void onViewMoreClick() {
    startActivity(new Intent(getContext(), RankActivity.class));
  }

  /**
   * Switches the bottom list to a new sex and restarts it from page 1 without reloading the other
   * sections.
   */
  public void refreshGoodList(String sex) {
    this.sex = sex;
    pageIndex = 1;
    mPresenter.requestGoodsBySex(sex, userToken, pageIndex, false);
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    // Pull-to-refresh reloads every section by rerunning initData, which also resets pageIndex and
    // rebuilds the lists and adapters.
    initData();
  }

  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    // Incremented before the request, so the first load-more asks for page 2.
    pageIndex++;
    mPresenter.requestGoodsBySex(this.sex, userToken, pageIndex, true);
  }
}
