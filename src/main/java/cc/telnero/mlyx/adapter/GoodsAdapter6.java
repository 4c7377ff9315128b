/*
 * Maps one flat position range onto three sources: position 0 is the caller's header view,
 * positions 1 to topics.size() are topics, and each later position is a goods entry at its
 * position minus 1 + topics.size(). getItemViewType, onBindViewHolder and getItemCount all use
 * this same arithmetic, so topics and data are only replaced through methods that call
 * notifyDataSetChanged. Goods cells are drawn and opened through GoodsViewHolder, and topic cells
 * borrow its image loading.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.content.Intent;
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
import cc.telnero.mlyx.activity.TopicActivity;
import cc.telnero.mlyx.model.Goods;
import cc.telnero.mlyx.model.GoodsItem;

/**
 * The home feed grid: the caller's header at position 0, then the topics given to setTopics, then
 * the goods, one cell each. The goods list handed in is kept, not copied. Binding the last goods
 * sends message 1 to the handler (if any) to ask for the next page. A tapped topic opens its
 * TopicActivity, a tapped goods its detail screen.
 */
public class GoodsAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and checked again in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TOPIC = 1;
    private static final int TYPE_GOODS = 2;

    private final Context context;
    private final View headerView;
    private final Handler handler;
    /**
     * May be the caller's own list, which addData and clear then change in place.
     */
    private List<GoodsItem> data;
    /**
     * Starts empty, so the position arithmetic holds before setTopics is ever called.
     */
    private List<Goods> topics = new ArrayList<>();

    public GoodsAdapter6(Context context, View headerView, List<GoodsItem> data, Handler handler) {
        this.context = context;
        this.headerView = headerView;
        // A null list becomes an empty one so that size, addAll and clear never meet null.
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        this.handler = handler;
    }

    public void setData(List<GoodsItem> data) {
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<GoodsItem> list) {
        // An empty page changes nothing, so nothing is bound again and the last row asks for no
        // further page.
        if (list == null || list.isEmpty()) {
            return;
        }
        // If the caller passes the list this adapter already holds, its new items are already in
        // it, and adding them again would show each one twice, so only a redraw follows.
        if (list != data) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the feed: goods and topics; the header stays.
     */
    public void clear() {
        data.clear();
        // Topics are dropped by taking a new empty list, so a list handed to setTopics keeps its
        // contents.
        topics = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setTopics(List<Goods> topics) {
        this.topics = topics == null ? new ArrayList<Goods>() : topics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With 3 topics, positions 1 to 3 are topics and position 4 onward are goods; with no
        // topics every position after 0 is goods.
        return position <= topics.size() ? TYPE_TOPIC : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The same header view is handed to each new header holder, which first removes it
            // from any former parent.
            return new HeaderViewHolder(headerView);
        } else if (viewType == TYPE_TOPIC) {
            return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_adapter6_topic, parent, false));
        }
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_adapter6, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicHolder) {
            // Subtracting 1 skips the header, so position 1 is topic 0.
            final Goods topic = topics.get(position - 1);
            TopicHolder topicHolder = (TopicHolder) holder;
            GoodsViewHolder.loadImage(topic.getPic_url(), topicHolder.picIv);
            topicHolder.nameTv.setText(topic.getTopic_name());
            topicHolder.numTv.setText(context.getString(R.string.adapter_topic_num, topic.getItem_num()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicActivity.class);
                    intent.putExtra("data", topic.getTopic_id());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof GoodsViewHolder) {
            // With 3 topics, position 4 gives data index 4 - 1 - 3 = 0.
            final GoodsItem item = data.get(position - 1 - topics.size());
            ((GoodsViewHolder) holder).bind(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsViewHolder.openDetails(context, item, null, null);
                }
            });
            // Only a goods row can ask for the next page, so a feed with no goods never sends the
            // message. Binding the last row again, for example after scrolling back to it, sends
            // it again.
            if (position == getItemCount() - 1 && handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header always counts, so the count is never below 1.
        return 1 + topics.size() + data.size();
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final ImageView picIv;
        final TextView nameTv;
        final TextView numTv;

        TopicHolder(View itemView) {
            super(itemView);
            picIv = itemView.findViewById(R.id.topic_pic_iv);
            nameTv = itemView.findViewById(R.id.topic_name_tv);
            numTv = itemView.findViewById(R.id.topic_num_tv);
        }
    }
}
