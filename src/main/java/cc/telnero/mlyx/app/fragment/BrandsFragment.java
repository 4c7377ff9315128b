/*
 * Loads brands through BrandsPresenter and shows them in a three-column grid. initView sets up the
 * RecyclerView with an inner adapter that reads the fragment's brands list, and initData asks the
 * presenter for data. The presenter answers through showBrandList, which replaces the list's
 * contents and refreshes the grid. Clicking a cell starts BrandProductActivity with the brand's
 * id.
 */
package cc.telnero.mlyx.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.BrandProductActivity;
import cc.telnero.mlyx.app.presenter.BrandsPresenter;
import cc.telnero.mlyx.app.view.BrandsView;

import com.bumptech.glide.Glide;
import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.BrandBean;
import com.symetec.okmaster.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand tab: every brand as a logo and name in a grid; a tap opens that brand's products.
 */
public class BrandsFragment extends BaseMvpFragment<BrandsView, BrandsPresenter> implements BrandsView {

    private RecyclerView rvBrands;
    /**
     * One list owned by the fragment and read directly by BrandAdapter. It is cleared and refilled
     * rather than replaced, so the adapter always sees the current brands.
     */
    private final List<BrandBean> brands = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brands;
    }

    @Override
    protected void initView(Bundle arguments) {
        // Uses getView(), so initView must run after the fragment's view exists.
        rvBrands = getView().findViewById(R.id.rv_brands);
        rvBrands.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvBrands.setAdapter(new BrandAdapter());
    }

    @Override
    protected void initData() {
        mPresenter.getBrands();
    }

    @Override
    public BrandsPresenter initPresenter() {
        return new BrandsPresenter();
    }

    @Override
    public void showBrandList(HttpRespond<List<BrandBean>> respond) {
        // Any result other than 1 counts as failure: the server message is shown as a toast and
        // the brands already on screen stay.
        if (respond.result != 1) {
            ToastUtils.showShort(getContext(), respond.message);
            return;
        }
        brands.clear();
        // On success, data must not be null, since ArrayList.addAll throws on a null collection.
        brands.addAll(respond.data);
        rvBrands.getAdapter().notifyDataSetChanged();
    }

    private class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivImage;
            final TextView tvTitle;

            Holder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.iv_item_image);
                tvTitle = itemView.findViewById(R.id.tv_item_title);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_title, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final BrandBean brand = brands.get(position);
            holder.tvTitle.setText(brand.name);
            // Glide is tied to the fragment, so loads stop with it rather than with a single cell.
            Glide.with(BrandsFragment.this).load(brand.iconUrl).into(holder.ivImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BrandProductActivity.class);
                    // The brand id travels under the key brand_id, which BrandProductActivity must
                    // read back.
                    intent.putExtra("brand_id", brand.id);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return brands.size();
        }
    }
}
