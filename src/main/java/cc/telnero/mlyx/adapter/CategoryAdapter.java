package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.Category;

/**
 * The horizontal category strip. The first category of the list is the featured choice, which
 * the screens show as their own tab, so the strip starts with the second: strip item k is
 * categories.get(k + 1). A tap reports the category, its strip position and its name to the
 * listener; the caller moves the highlight with setSelection (-1 highlights none).
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private final Context context;
    private final List<Category> categories = new ArrayList<>();
    private final ItemClickListener listener;
    private int selection = -1;

    public CategoryAdapter(Context context, List<Category> categories, ItemClickListener listener) {
        this.context = context;
        if (categories != null && categories.size() > 1) {
            this.categories.addAll(categories.subList(1, categories.size()));
        }
        this.listener = listener;
    }

    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        final Category category = categories.get(position);
        boolean selected = position == selection;
        holder.nameTv.setText(category.getName());
        holder.nameTv.setTextColor(context.getResources().getColor(selected ? R.color.wholeColor : R.color.txt_color_normal));
        holder.lineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(category, holder.getAdapterPosition(), category.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final View lineView;

        CategoryHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.category_name_tv);
            lineView = itemView.findViewById(R.id.category_line_v);
        }
    }
}
