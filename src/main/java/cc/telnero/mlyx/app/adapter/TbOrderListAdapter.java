/*
 * Shows Taobao order beans as cards through the shared OrderViewHolder and opens
 * TbOrderDetailActivity on a tap. Each bind fills the card from one bean and hides the card's
 * action view, so these cards offer no action button.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.TbOrderDetailActivity;

import com.symetec.okmaster.model.TbOrderBean;

import java.util.List;

/**
 * Taobao orders with the points they bring. A tap opens the order's detail.
 */
public class TbOrderListAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    private List<TbOrderBean> lists;

    public TbOrderListAdapter(List<TbOrderBean> lists) {
        this.lists = lists;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_card, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final TbOrderBean bean = lists.get(position);
        holder.bind(bean.orderNo, bean.stateText, bean.picUrl, bean.productName,
                "付款：¥" + bean.payment, "返" + bean.userIntegral + "积分");
        // Hidden on each bind, so a recycled card never shows the action view.
        holder.tvAction.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), TbOrderDetailActivity.class);
                // The bean's id goes under the key order_id, and the detail activity must read
                // that same key.
                intent.putExtra("order_id", bean.id);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
