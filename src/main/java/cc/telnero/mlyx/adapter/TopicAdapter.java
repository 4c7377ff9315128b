/*
 * Binds topic entries, held as Goods objects, to rows inflated from item_topic_adapter, showing
 * the picture through GoodsViewHolder.loadImage. The name is shown as given, and the goods count
 * fills the adapter_topic_num format. setNewData replaces the list and redraws every row. Each
 * bind sets a fresh click listener that opens TopicActivity for that row's topic.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.content.Intent;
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

/**
 * The topics in the good-goods screen's header: picture, name and goods count. A tapped topic
 * opens its TopicActivity with the topic id as "data".
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

    private final Context context;
    private List<Goods> data;

    public TopicAdapter(Context context, List<Goods> data) {
        this.context = context;
        // A null list becomes empty, so the header then shows no topics.
        this.data = data == null ? new ArrayList<Goods>() : data;
    }

    public void setNewData(List<Goods> data) {
        this.data = data == null ? new ArrayList<Goods>() : data;
        notifyDataSetChanged();
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        // Declared final so the click listener can capture the topic bound to this row.
        final Goods topic = data.get(position);
        GoodsViewHolder.loadImage(topic.getPic_url(), holder.picIv);
        holder.nameTv.setText(topic.getTopic_name());
        holder.numTv.setText(context.getString(R.string.adapter_topic_num, topic.getItem_num()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's Context starts the activity, so it should be an Activity
                // context, because FLAG_ACTIVITY_NEW_TASK is not set here.
                Intent intent = new Intent(context, TopicActivity.class);
                // TopicActivity reads the id under the key "data", using whatever type getTopic_id
                // returns.
                intent.putExtra("data", topic.getTopic_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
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
