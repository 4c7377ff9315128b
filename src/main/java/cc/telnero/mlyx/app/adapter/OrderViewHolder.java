/*
 * Holds the seven views of item_order_card, bound by ButterKnife in the constructor. bind fills
 * six of them from ready-made strings and loads the picture; tvAction is left to the adapter,
 * which sets its visibility and click.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.utils.GlideUtils;

/**
 * An order row of item_order_card, shared by the points orders and the Taobao orders.
 */
public class OrderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_order_no)
    TextView tvOrderNo;
    @BindView(R.id.item_order_state)
    TextView tvState;
    @BindView(R.id.item_order_pic)
    ImageView ivPic;
    @BindView(R.id.item_order_title)
    TextView tvTitle;
    @BindView(R.id.item_order_info)
    TextView tvInfo;
    @BindView(R.id.item_order_note)
    TextView tvNote;
    @BindView(R.id.item_order_action)
    TextView tvAction;

    public OrderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bind(String orderNo, String state, String picUrl, String title, String info, String note) {
        // Only the order number gets a prefix; the other texts are shown as passed.
        tvOrderNo.setText("订单号：" + orderNo);
        tvState.setText(state);
        // The launcher icon goes to GlideUtils together with the picture URL.
        GlideUtils.loadImage(itemView.getContext(), picUrl, ivPic, R.mipmap.ic_launcher);
        tvTitle.setText(title);
        tvInfo.setText(info);
        tvNote.setText(note);
    }
}
