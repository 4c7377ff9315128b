/*
 * Lays out a header and then either topic rows or a single empty row, with getItemViewType
 * choosing per position. Positions are offset by one throughout: topic i sits at adapter position
 * i + 1, and both listeners receive getAdapterPosition() - 1 so the index matches the data list.
 * Share buttons go through bindShare, which checks the login token and user level from UserManager
 * at tap time before picking a listener. The handler receives message 1 for paging and message 3
 * from the empty row.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.Goods;
import cc.telnero.mlyx.model.UserInfo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The PDD topic list: the caller's header at position 0, then one row per topic with its picture,
 * name, goods count and share actions. An empty list shows a single "tap to refresh" row, which
 * sends message 3 to the handler; binding the last topic sends message 1 to ask for the next page.
 *
 * A tapped row reports the topic to the goods listener with action "". A share action ("copy" or
 * the platform name) goes to the share listener; without a login the login screen opens instead,
 * and a level "0" user gets action "show_dialog" on the goods listener.
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TOPIC = 1;
    private static final int TYPE_EMPTY = 2;

    private final Context context;
    private final View headerView;
    private final Handler handler;
    /**
     * Both listeners are called without null checks, so they must be set for rows that can be
     * tapped.
     */
    private final ItemClickListener goodsListener;
    private final ItemClickListener shareListener;
    /**
     * Never null, because the constructor and setData replace null with an empty list. The list
     * passed in is kept, not copied.
     */
    private List<Goods> data;

    public GoodsAdapter(Context context, View headerView, List<Goods> data, Handler handler,
                        ItemClickListener goodsListener, ItemClickListener shareListener) {
        this.context = context;
        this.headerView = headerView;
        this.data = data == null ? new ArrayList<Goods>() : data;
        this.handler = handler;
        this.goodsListener = goodsListener;
        this.shareListener = shareListener;
    }

    public void setData(List<Goods> data) {
        this.data = data == null ? new ArrayList<Goods>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Every position after the header has the same type. It is the empty row when data is
        // empty (then position 1 is the only one), otherwise a topic row.
        return data.isEmpty() ? TYPE_EMPTY : TYPE_TOPIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        } else if (viewType == TYPE_EMPTY) {
            // The empty row needs nothing but this text, which is set once here, so an anonymous
            // holder is enough. Its click is wired in onBindViewHolder.
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_adapter_empty, parent, false);
            ((TextView) view.findViewById(R.id.empty_tv)).setText(R.string.adapter_topic_empty);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header view is supplied complete by the caller and needs no binding.
        if (position == 0) {
            return;
        }
        // Any non-topic holder after position 0 is the empty row. Tapping it sends message 3 so
        // the screen can reload; nothing is sent when there is no handler.
        if (!(holder instanceof TopicHolder)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handler != null) {
                        handler.sendEmptyMessage(3);
                    }
                }
            });
            return;
        }
        // With three topics, position 1 maps to data[0] and position 3 maps to data[2]. Position 3
        // also equals getItemCount() - 1, so binding it sends the paging message.
        final Goods topic = data.get(position - 1);
        TopicHolder topicHolder = (TopicHolder) holder;
        GoodsViewHolder.loadImage(topic.getPic_url(), topicHolder.picIv);
        topicHolder.nameTv.setText(topic.getTopic_name());
        topicHolder.numTv.setText(context.getString(R.string.adapter_topic_num, topic.getItem_num()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty action string marks a plain row tap, as opposed to "show_dialog" sent
                // from bindShare.
                goodsListener.onItemClick(topic, holder.getAdapterPosition() - 1, "");
            }
        });
        // Each of the four buttons gets its own action, either "copy" or a ShareSDK platform name,
        // which the share listener receives unchanged.
        bindShare(topicHolder.copyTv, holder, topic, "copy");
        bindShare(topicHolder.wechatTv, holder, topic, Wechat.NAME);
        bindShare(topicHolder.momentsTv, holder, topic, WechatMoments.NAME);
        bindShare(topicHolder.qqTv, holder, topic, QQ.NAME);
        // This check runs on every bind of the last row, so scrolling it away and back sends
        // message 1 again for the same page.
        if (position == getItemCount() - 1 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    private void bindShare(View view, final RecyclerView.ViewHolder holder, final Goods topic, final String action) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and reduced by one for the header, so it
                // indexes the data list even after rows have moved.
                int position = holder.getAdapterPosition() - 1;
                // An empty or null token means no login, so the login screen opens and neither
                // listener is called.
                if (TextUtils.isEmpty(UserManager.getToken())) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                UserInfo user = UserManager.getUserInfo();
                // A user at level "0" gets the dialog action instead of sharing. Null user info or
                // any other level goes on to share.
                if (user != null && "0".equals(user.getLevel())) {
                    goodsListener.onItemClick(topic, position, "show_dialog");
                } else {
                    shareListener.onItemClick(topic, position, action);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the header plus the topics, or the header plus the one empty row. An empty
        // list gives 2, and three topics give 4.
        return 1 + (data.isEmpty() ? 1 : data.size());
    }

    /**
     * Holds one topic row's picture, text and four share buttons, looked up once for each inflated
     * view.
     */
    static class TopicHolder extends RecyclerView.ViewHolder {
        final ImageView picIv;
        final TextView nameTv;
        final TextView numTv;
        final TextView copyTv;
        final TextView wechatTv;
        final TextView momentsTv;
        final TextView qqTv;

        TopicHolder(View itemView) {
            super(itemView);
            picIv = itemView.findViewById(R.id.topic_pic_iv);
            nameTv = itemView.findViewById(R.id.topic_name_tv);
            numTv = itemView.findViewById(R.id.topic_num_tv);
            copyTv = itemView.findViewById(R.id.share_copy_tv);
            wechatTv = itemView.findViewById(R.id.share_wechat_tv);
            momentsTv = itemView.findViewById(R.id.share_moments_tv);
            qqTv = itemView.findViewById(R.id.share_qq_tv);
        }
    }
}
