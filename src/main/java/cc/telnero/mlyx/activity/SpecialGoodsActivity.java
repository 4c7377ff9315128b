/*
 * Shows a two-column grid of goods of one type, fetched page by page through getSpecialGoods, with
 * pull-to-refresh and load-more. The type and title come from intent extras, or from the query of
 * a data URI when one is present. The fields page, loading, hasNext and loadGeneration are shared
 * by the refresh, load-more and handler paths. Together they allow one request at a time and stop
 * once a page comes back empty. Refresh bumps loadGeneration so that callbacks from older requests
 * are ignored.
 */
package cc.telnero.mlyx.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsItem;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class SpecialGoodsActivity extends BaseActivity {
  @BindView(R.id.goods_rv)
  RecyclerView goods_rv;
  @BindView(R.id.goods_sort_ll)
  LinearLayout goods_sort_ll;
  @BindView(R.id.refresh_sr)
  SmartRefreshLayout refresh_sr;
  @BindView(R.id.empty_tv)
  TextView empty_tv;

  /**
   * Holds every page loaded so far. The adapter receives it, and refresh clears it.
   */
  private ArrayList<GoodsItem> goodsList = new ArrayList<>();
  /**
   * The 1-based number of the next page to request.
   */
  private int page = 1;
  /**
   * True while a request is in flight. Load-more and handler triggers do nothing while it is set.
   */
  private boolean loading = false;
  private boolean hasNext = true;
  /**
   * Each request captures this value, and its callback returns early if refresh has changed it
   * since.
   */
  private int loadGeneration = 0;
  private GoodsAdapter5 goodsAdapter;
  /**
   * Passed to the adapter, which can post message 1 to ask for the next page.
   */
  private final GoodsHandler uiHandler = new GoodsHandler(this);
  private String goodsType;
  /**
   * All query parameters of the launch URI, sent with every request. It stays null when there is
   * no URI.
   */
  private HashMap<String, String> queryParams;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods);
    init();
  }

  private void init() {
    ButterKnife.bind(this);
    String title = getIntent().getStringExtra("title");
    goodsType = getIntent().getStringExtra("type");
    goods_sort_ll.setVisibility(View.GONE);
    goods_rv.setLayoutManager(new GridLayoutManager(this, 2));
    goodsAdapter = new GoodsAdapter5(this, goodsList, uiHandler);
    goods_rv.setAdapter(goodsAdapter);

    // A data URI overrides the extras. A missing "type" or "app_title" parameter leaves that value
    // null, and a null title then shows as an empty toolbar title.
    Uri uri = this.getIntent().getData();
    if (uri != null) {
      ArrayList<String> params = new ArrayList<>(uri.getQueryParameterNames());
      queryParams = new HashMap<>();
      for (int i = 0; i < params.size(); i++) {
        queryParams.put(params.get(i), uri.getQueryParameter(params.get(i)));
      }
      goodsType = uri.getQueryParameter("type");
      title = uri.getQueryParameter("app_title");
    }
    setToolbarTitle(TextUtils.isEmpty(title) ? "" : title);
    refresh_sr.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        hasNext = true;
        page = 1;
        loadGeneration++;
        // Clearing loading lets the new request start even while an older one is still pending.
        // The generation check discards the older one's result.
        loading = false;
        goodsList.clear();
        loadGoods();
      }

      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {
        if (!hasNext || loading) {
          // No request will end the load-more spinner in this branch, so it is finished here.
          refresh_sr.finishLoadmore();
        } else {
          loadGoods();
        }
      }
    });
    // The first load asks for page 1.
    loadGoods();
  }

  private void loadGoods() {
    loading = true;
    final int generation = loadGeneration;
    // page is sent and then incremented when the request is built, so the first call asks for "1"
    // and the next for "2". A failed request moves it back.
    request(new ApiCallback() {
      @Override
      public void onSuccess(Object o) {
        // A stale success must not append to a list that refresh has already cleared.
        if (generation != loadGeneration) {
          return;
        }
        ApiResponse<ArrayList<GoodsItem>> response = (ApiResponse<ArrayList<GoodsItem>>) o;
        loading = false;
        // An empty page ends paging.
        hasNext = response.getData().size() > 0;
        // For example, page 1 returns 20 items, so hasNext stays true and page is now 2. If page 3
        // later returns nothing, hasNext becomes false and the list is unchanged.
        goodsList.addAll(response.getData());
        goodsAdapter.setData(goodsList);
        empty_tv.setVisibility(goodsList.size() == 0 ? View.VISIBLE : View.GONE);
      }

      @Override
      public void onFailure(String s, Throwable throwable) {
        // A stale failure returns before page-- so it cannot lower the page counter that the newer
        // load reset.
        if (generation != loadGeneration) {
          return;
        }
        loading = false;
        page--;
      }
    }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
    }.getType(), refresh_sr, false).getSpecialGoods(goodsType, String.valueOf(page++), queryParams);
  }

  /**
   * Holds the activity weakly, so queued messages do not keep a destroyed activity alive. Message
   * 1 loads the next page under the same conditions as load-more.
   */
  private static class GoodsHandler extends Handler {
    private final WeakReference<SpecialGoodsActivity> activityRef;

    public GoodsHandler(SpecialGoodsActivity activity) {
      this.activityRef = new WeakReference<SpecialGoodsActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      SpecialGoodsActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      switch (msg.what) {
        case 1:
          if (activity.hasNext && !activity.loading) {
            activity.loadGoods();
          }
          break;
        default:
          break;
      }
    }
  }
}
