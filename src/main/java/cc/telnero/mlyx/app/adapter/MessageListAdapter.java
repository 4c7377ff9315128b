/*
 * Shows MessageBean entries in the shared record rows, with the title in the title slot, the time
 * in the value slot and the content as the note. Row creation and count come from
 * RecordListAdapter; this class adds the binding and a long-press hook.
 */
package cc.telnero.mlyx.app.adapter;

import android.view.View;

import com.symetec.okmaster.interfaces.OnItemLongClickListener;
import com.symetec.okmaster.model.MessageBean;

import java.util.List;

/**
 * Messages of one type: title, time and content. A long press goes to the listener.
 */
public class MessageListAdapter extends RecordListAdapter<MessageBean> {
    /**
     * Called on long press with no null check, so it must be set before any row is long-pressed.
     */
    private OnItemLongClickListener listener;

    public MessageListAdapter(List<MessageBean> lists, int type) {
        super(lists);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        MessageBean bean = lists.get(position);
        holder.bind(bean.title, bean.time, bean.content);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(v, position);
                // Returning true consumes the press, so no plain click follows it.
                return true;
            }
        });
    }
}
