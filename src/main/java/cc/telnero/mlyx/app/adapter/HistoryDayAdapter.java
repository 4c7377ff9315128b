/*
 * Turns one day's ProductBean list into item_history_goods rows with picture, title, price and a
 * check box, reading each box's state from chosenIds on every bind. In mode 1 a tap edits that
 * same chosenIds list in place and rebinds the row, so the caller that passed the list sees the
 * selection directly, without a callback. In any other mode the tap goes to the listener, if one
 * was set.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.utils.GlideUtils;

import java.util.List;

/**
 * The goods browsed on one day. In mode 0 a tap opens the goods through the listener; in mode 1
 * a tap checks or unchecks the record, whose id is kept in the shared chosen-id list.
 */
public class HistoryDayAdapter extends RecyclerView.Adapter<HistoryDayAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied, so changes the caller makes show up on the next bind once a
     * notify call is made.
     */
    private List<ProductBean> lists;
    private int mode;
    /**
     * Owned by the caller and changed here in mode 1; membership is tested with String equals on
     * the bean IDs.
     */
    private List<String> chosenIds;
    private OnHistoryProductClickListener listener;

    public interface OnHistoryProductClickListener {
        void onItemClick(ProductBean bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_history_check)
        CheckBox cbChosen;
        @BindView(R.id.item_history_pic)
        ImageView ivPic;
        @BindView(R.id.item_history_title)
        TextView tvTitle;
        @BindView(R.id.item_history_price)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public HistoryDayAdapter(List<ProductBean> lists, int mode, List<String> chosenIds) {
        this.lists = lists;
        this.mode = mode;
        this.chosenIds = chosenIds;
    }

    public void setOnItemClickListener(OnHistoryProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductBean bean = lists.get(position);
        GlideUtils.loadImage(holder.itemView.getContext(), bean.getPict_url(), holder.ivPic, R.mipmap.ic_launcher);
        holder.tvTitle.setText(bean.getTitle());
        // The discount price wins when present; a null or empty getYouhui falls back to
        // getZk_final_price_wap, so a youhui of "9.9" shows ¥9.9 whatever the other price is.
        holder.tvPrice.setText("¥" + (TextUtils.isEmpty(bean.getYouhui()) ? bean.getZk_final_price_wap() : bean.getYouhui()));
        holder.cbChosen.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        // Set on every bind, even while the box is hidden, because a recycled holder may still
        // carry another row's check.
        holder.cbChosen.setChecked(chosenIds.contains(bean.getID()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    // remove returns false only when the id was absent, so one call both unchecks
                    // a chosen record and detects an unchosen one to add; an id is therefore never
                    // added twice.
                    if (!chosenIds.remove(bean.getID())) {
                        chosenIds.add(bean.getID());
                    }
                    // Rebinding reruns the contains check above, which redraws the box in its new
                    // state.
                    notifyItemChanged(position);
                } else if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
