/*
 * Shows a goods list fetched for the "id" intent extra. The title comes from "title", or the app
 * name when it is empty. An optional banner loaded from "imgUrl" forms a full-width header. The
 * sort bar is hidden, and refresh and load-more are disabled, so a single request fills the list.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.GoodsAdapter6;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.util.ImageLoader;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MoreGoodsActivity extends BaseActivity {
    @BindView(R.id.goods_sort_ll)
    LinearLayout goods_sort_ll;
    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.refresh_sr)
    SmartRefreshLayout refresh_sr;


    private View headerView;
    private ImageView headerImage;
    private GoodsAdapter6 adapter;
    /**
     * Starts empty so the adapter has data before the request returns; on success the field is
     * replaced by the response list.
     */
    private ArrayList<GoodsItem> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        setToolbarTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        // Must run before the adapter is built, because the adapter receives headerView.
        initHeader();
        goods_sort_ll.setVisibility(View.GONE);
        GridLayoutManager qm = new GridLayoutManager(this, 2);
        goods_rv.setLayoutManager(qm);
        qm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and spans both columns; every other position takes one
                // column.
                return position == 0 ? qm.getSpanCount() : 1;
            }
        });
        adapter = new GoodsAdapter6(MoreGoodsActivity.this, headerView, goodsList, null);
        goods_rv.setAdapter(adapter);
        refresh_sr.setEnableLoadmore(false);
        refresh_sr.setEnableRefresh(false);
        loadGoods(getIntent().getStringExtra("id"));
    }

    private void initHeader() {
        // Inflated with no parent because the adapter places this view itself.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_image_wrap, null);
        headerImage = (ImageView) headerView.findViewById(R.id.image_iv);
        String imageUrl = getIntent().getStringExtra("imgUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance()
                    .load(imageUrl)
                    .resize(getDisplayMetrics().widthPixels, getDisplayMetrics().widthPixels / 3)
                    .into(headerImage);
        }
    }

    /**
     * 请求商品列表
     *
     * @param id
     */
    private void loadGoods(String id) {
        request(new ApiCallback<ApiResponse<ArrayList<GoodsItem>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<GoodsItem>> response) {
                // The list reference is replaced, and the adapter is handed the new list through
                // setData.
                goodsList = response.getData();
                adapter.setData(goodsList);
            }

            @Override
            public void onFailure(String responseCode, Throwable throwable) {
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), refresh_sr, false).getGoodsList(id);
    }
}
