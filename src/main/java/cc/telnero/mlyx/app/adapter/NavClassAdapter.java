/*
 * Shows each NavBean as an icon and a name from item_nav_class. A tap starts
 * ScreeningResultActivity with the class name as the title and a Bundle of filter values under
 * "data", in which only classid carries a value. The list is held by reference, so the count
 * follows later changes once the adapter is notified.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.ScreeningResultActivity;

import com.symetec.okmaster.model.NavBean;
import com.symetec.okmaster.utils.GlideUtils;

import java.util.List;

/**
 * Home navigation classes as icon and name. A tap opens the goods of that class, titled with its
 * name.
 */
public class NavClassAdapter extends RecyclerView.Adapter<NavClassAdapter.ViewHolder> {
    private List<NavBean> lists;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_nav_icon)
        ImageView ivIcon;
        @BindView(R.id.item_nav_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public NavClassAdapter(List<NavBean> lists) {
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NavBean bean = lists.get(position);
        // The launcher icon is handed to GlideUtils together with the picture URL.
        GlideUtils.loadImage(holder.itemView.getContext(), bean.picUrl, holder.ivIcon, R.mipmap.ic_launcher);
        holder.tvName.setText(bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyword, low and high are sent as empty strings, so the screen receives every
                // filter key, with the class id as the only one set.
                Bundle bundle = new Bundle();
                bundle.putString("keyword", "");
                bundle.putString("low", "");
                bundle.putString("high", "");
                bundle.putString("classid", bean.id);
                Intent intent = new Intent(v.getContext(), ScreeningResultActivity.class);
                // The title travels as its own extra, beside the filter bundle.
                intent.putExtra("extra_title", bean.name);
                intent.putExtra("data", bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
