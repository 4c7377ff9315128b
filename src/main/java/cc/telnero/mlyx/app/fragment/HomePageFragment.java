/*
 * Shows a two-column grid of products decoded from a JSON string passed in with the fragment's
 * bundle. initView reads the string under "data_json", and initData parses it with Gson into a
 * ProductBean list, so initView must run first. A tap calls jumpToTaobaoWithModel when the
 * product's getIshui is 0, and jumpToTaobaoYouHuiQuan otherwise.
 */
package cc.telnero.mlyx.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.CommonAdapter;

import com.symetec.okmaster.base.BaseFragment;
import com.symetec.okmaster.model.ProductBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomePageFragment extends BaseFragment {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    /**
     * Raw JSON held from initView until initData parses it.
     */
    private String json;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Nested scrolling is off so the grid scrolls with its parent instead of on its own.
        rvOrder.setNestedScrollingEnabled(false);
        rvOrder.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        json = bundle.getString("data_json");
    }

    @Override
    protected void initData() {
        super.initData();

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ProductBean objects rather than generic maps.
        final List<ProductBean> productBeans = gson.fromJson(json, new TypeToken<List<ProductBean>>() {
        }.getType());
        CommonAdapter adapter = new CommonAdapter(getActivity(), rvOrder, productBeans);
        // The listener uses the same productBeans list the adapter was given, so position picks
        // the tapped product.
        adapter.setOnItemClick(new CommonAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                ProductBean productsBean = productBeans.get(position);
                if (productsBean.getIshui() == 0) {
                    jumpToTaobaoWithModel(getActivity(), productsBean);
                } else {
                    jumpToTaobaoYouHuiQuan(getActivity(), productsBean);
                }
            }
        });
        rvOrder.setAdapter(adapter);

    }
}
