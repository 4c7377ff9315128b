/*
 * Binds one row per message type into item_record_row through RecordListAdapter, using the same
 * title, time and content slots as the message list. A tap starts MyMessageActivity from the row's
 * own context, passing the bean's type under "message_type".
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Intent;
import android.view.View;

import cc.telnero.mlyx.app.activity.MyMessageActivity;

import com.symetec.okmaster.model.MessageBean;

import java.util.List;

/**
 * Message types. A tap opens the messages of that type.
 */
public class MessageTypeAdapter extends RecordListAdapter<MessageBean> {

    public MessageTypeAdapter(List<MessageBean> lists) {
        super(lists);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        // Final so the click handler reads the type of the bean bound to this row.
        final MessageBean bean = lists.get(position);
        holder.bind(bean.title, bean.time, bean.content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MyMessageActivity.class);
                intent.putExtra("message_type", bean.type);
                v.getContext().startActivity(intent);
            }
        });
    }
}
