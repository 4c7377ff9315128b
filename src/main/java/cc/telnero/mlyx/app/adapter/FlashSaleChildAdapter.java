/*
 * Shows TimeGoodsBean entries as flash-sale items in a RecyclerView, each with an image, a title,
 * a struck-through reserve price, a final price and a go button. The isover string passed to the
 * constructor applies to the whole list and picks the button background for every item. Taps on
 * the go button are passed to the onItemClickListener with the bound position, so
 * setOnItemClickListener has to be called before any tap.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.model.TimeGoodsBean;
import com.symetec.okmaster.utils.GlideUtils;

import java.util.List;

public class FlashSaleChildAdapter extends RecyclerView.Adapter<FlashSaleChildAdapter.ViewHolder> {
    private List<TimeGoodsBean> lists;
    private Context context;
    private onItemClickListener listener;
    /**
     * Only the exact string "1" counts as ended; null or any other value uses the active
     * background.
     */
    private String isover;

    public interface onItemClickListener {
        void onClick(View v, int position);
    }

    public FlashSaleChildAdapter(Context context, String isover, List<TimeGoodsBean> lists) {
        this.context = context;
        this.isover = isover;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the stored context and attached by RecyclerView, not by the
        // inflater.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_flash_sale_child, parent, false));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TimeGoodsBean bean = lists.get(position);
        GlideUtils.loadImage(context, bean.getPic_url(), holder.iv, R.mipmap.ic_launcher);
        holder.tv_title.setText(bean.getTitle());
        // Both prices are prefixed with ¥. setFlags replaces the whole paint flag set with the
        // strike-through flag alone.
        holder.tv_oldprice.setText("¥" + bean.getReserve_price());
        holder.tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        holder.tv_newprice.setText("¥" + bean.getZk_final_price());
        // The handler calls the listener without a null check, so a tap before
        // setOnItemClickListener throws. It reports the position from this bind call.
        holder.tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, position);
            }
        });

        //秒抢是否已结束
        if (isover != null && isover.equals("1")) {
            // Setting the background in both branches keeps recycled holders from keeping the
            // wrong state. The null check comes before equals so a null isover does not throw.
            holder.tv_go.setBackgroundResource(R.drawable.bg_btn_flashsale_over);
        } else {
            holder.tv_go.setBackgroundResource(R.drawable.bg_btn_flashsale);
        }

    }

    @Override
    public int getItemCount() {
        // The item count is the size of the list passed to the constructor.
        return lists.size();
    }

    /**
     * The class is package-private and non-static, so only this package creates it, and each
     * instance is tied to an adapter instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_fsc_iv)
        ImageView iv;
        @BindView(R.id.item_fsc_tv_title)
        TextView tv_title;
        @BindView(R.id.item_fsc_tv_newprice)
        TextView tv_newprice;
        @BindView(R.id.item_fsc_tv_oldprice)
        TextView tv_oldprice;
        @BindView(R.id.item_fsc_tv_go)
        TextView tv_go;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
