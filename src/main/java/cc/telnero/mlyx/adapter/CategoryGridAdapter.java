/*
 * Binds categories to grid cells. onCreateViewHolder inflates a cell, and CategoryHolder finds its
 * icon and name views once. Each onBindViewHolder then fills those views from the category at that
 * position and sets a fresh click listener.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.Category;
import cc.telnero.mlyx.util.ImageLoader;

/**
 * All categories as an icon grid. An icon is a web address or a path in the app's assets. A tap
 * reports the category, its position and its name to the listener.
 */
public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.CategoryHolder> {

    private final Context context;
    private final List<Category> categories;
    private final ItemClickListener listener;

    public CategoryGridAdapter(Context context, List<Category> categories, ItemClickListener listener) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and get never meet null. A list that
        // is passed in is kept as the same object, not copied.
        this.categories = categories == null ? new ArrayList<Category>() : categories;
        this.listener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category_grid_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        final Category category = categories.get(position);
        holder.nameTv.setText(category.getName());
        String icon = category.getIcon();
        // Holders are reused, so the drawable must be cleared here. Without this, a cell whose
        // category has no icon would keep the icon of the category it showed before.
        if (TextUtils.isEmpty(icon)) {
            holder.iconIv.setImageDrawable(null);
        } else {
            ImageLoader.getInstance().load(icon.startsWith("http") ? icon : "file:///android_asset/" + icon).into(holder.iconIv);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it reflects rows moved since
                // binding. The category is the one captured at bind time. The listener is called
                // without a null check, so it must be set.
                listener.onItemClick(category, holder.getAdapterPosition(), category.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView nameTv;

        CategoryHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.category_icon_iv);
            nameTv = itemView.findViewById(R.id.category_name_tv);
        }
    }
}
