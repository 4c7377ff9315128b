/*
 * Binds a list of Order objects to rows inflated from item_order_adapter. onCreateViewHolder
 * builds an OrderHolder that looks up its seven views once, and onBindViewHolder fills them from
 * the order at that position. Money values get the RMBSymbol prefix before going into their format
 * strings, and the status key passes through statusName. setData swaps the whole list and redraws
 * every row, and the caller's Handler learns through a message with what 1 that the user has
 * reached the end.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.model.Order;

/**
 * The order list: picture, order number, title, paid amount, estimated commission, status
 * ("paid" and "settle" by name, others as sent) and time. The list handed in is kept, not copied.
 * Binding the last row sends message 1 to the handler (if any) to ask for the next page.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    private final Context context;
    private final Handler handler;
    /**
     * Replaced by reference in setData; it is never null, because both writers turn null into an
     * empty list.
     */
    private List<Order> orders;

    public OrderAdapter(Context context, List<Order> orders, Handler handler) {
        this.context = context;
        this.orders = orders == null ? new ArrayList<Order>() : orders;
        this.handler = handler;
    }

    public void setData(List<Order> orders) {
        this.orders = orders == null ? new ArrayList<Order>() : orders;
        // The full refresh rebinds every visible row, so if the last row is on screen it binds
        // again and sends message 1 once more.
        notifyDataSetChanged();
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_order_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        Order order = orders.get(position);
        String symbol = context.getString(R.string.RMBSymbol);
        GoodsViewHolder.loadImage(order.getPic_url(), holder.picIv);
        holder.snTv.setText(context.getString(R.string.adapter_order_sn, order.getOrder_sn()));
        holder.titleTv.setText(order.getTitle());
        // Example: a money value of 12.5 becomes the symbol followed by 12.5, and that string
        // fills the adapter_order_money format.
        holder.moneyTv.setText(context.getString(R.string.adapter_order_money, symbol + order.getMoney()));
        holder.commissionTv.setText(context.getString(R.string.adapter_order_commission, symbol + order.getCommission()));
        holder.statusTv.setText(statusName(order.getStatus()));
        holder.timeTv.setText(order.getCreate_time());
        // The check runs on every bind of the last position, so scrolling away and back, or a
        // refresh, repeats the message and the Handler has to cope with repeats. An empty list
        // binds no row and sends nothing.
        if (position == getItemCount() - 1 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The constant is on the left of equals, so a null status falls through and is returned as
     * null, which setText shows as empty text.
     */
    private String statusName(String status) {
        if ("paid".equals(status)) {
            return context.getString(R.string.adapter_order_paid);
        } else if ("settle".equals(status)) {
            return context.getString(R.string.adapter_order_settle);
        }
        return status;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        final ImageView picIv;
        final TextView snTv;
        final TextView titleTv;
        final TextView moneyTv;
        final TextView commissionTv;
        final TextView statusTv;
        final TextView timeTv;

        /**
         * The views are found once per inflated row, so recycled rows only set their contents when
         * bound.
         */
        OrderHolder(View itemView) {
            super(itemView);
            picIv = itemView.findViewById(R.id.order_pic_iv);
            snTv = itemView.findViewById(R.id.order_sn_tv);
            titleTv = itemView.findViewById(R.id.order_title_tv);
            moneyTv = itemView.findViewById(R.id.order_money_tv);
            commissionTv = itemView.findViewById(R.id.order_commission_tv);
            statusTv = itemView.findViewById(R.id.order_status_tv);
            timeTv = itemView.findViewById(R.id.order_time_tv);
        }
    }
}
