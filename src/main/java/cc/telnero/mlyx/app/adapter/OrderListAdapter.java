/*
 * Binds OrderBean items into item_order_card rows through OrderViewHolder, turning the numeric
 * state into a label and the cash, points and count into one line. The whole row opens
 * OrderDetailActivity, while the action text opens ExpressActivity; both go through open with the
 * order's id.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.ExpressActivity;
import cc.telnero.mlyx.app.activity.OrderDetailActivity;

import com.symetec.okmaster.model.OrderBean;

import java.util.List;

/**
 * Points orders. A tap opens the order's detail; shipped and received orders also offer their
 * delivery tracking.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    /**
     * Indexed by OrderBean.state, so only states 0, 1 and 2 have labels.
     */
    private static final String[] STATES = {"待发货", "已发货", "已签收"};
    private List<OrderBean> lists;

    public OrderListAdapter(List<OrderBean> lists) {
        this.lists = lists;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_card, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final OrderBean bean = lists.get(position);
        // Example: state 1 gives "已发货"; state 3 or -1 falls outside the array and gives "状态未知".
        String state = bean.state >= 0 && bean.state < STATES.length ? STATES[bean.state] : "状态未知";
        // With price 0 the cash part is dropped, giving e.g. "200积分  X2"; any other price is
        // written as ¥, the price and "+" before the points.
        String pay = (bean.price != 0 ? "¥" + bean.price + "+" : "") + bean.integral + "积分  X" + bean.num;
        holder.bind(bean.orderNo, state, bean.picUrl, bean.title, pay, bean.time);
        // Only shipped (1) and received (2) orders show the tracking action; the listener is set
        // in every case, but a GONE view takes no clicks.
        holder.tvAction.setVisibility(bean.state == 1 || bean.state == 2 ? View.VISIBLE : View.GONE);
        holder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(v, ExpressActivity.class, bean.id);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(v, OrderDetailActivity.class, bean.id);
            }
        });
    }

    /**
     * Both screens are started from the tapped view's context and get the id under "order_id".
     */
    private static void open(View v, Class<?> screen, int orderId) {
        Intent intent = new Intent(v.getContext(), screen);
        intent.putExtra("order_id", orderId);
        v.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
