/*
 * Binds a list of items as text tags in a RecyclerView; subclasses supply each tag's text through
 * getName. The selected index lives in seletePos, which callers can preset with setSeletePos and
 * which a tap overwrites. Each bind compares the row's position with it to set the view's selected
 * state. A tap first moves the selection and refreshes every row, then calls the optional
 * ClickListener with the tapped view and position.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.telnero.mlyx.R;

import java.util.List;

/**
 * Grid of name tags with one selected tag. A tap selects the tag, then tells the listener.
 */
public abstract class TagGridAdapter<T> extends RecyclerView.Adapter<TagGridAdapter.Holder> {
    private Context context;
    private List<T> lists;
    private ClickListener listener;
    /**
     * -1 matches no position, so no tag starts selected until setSeletePos or a tap sets one.
     */
    private int seletePos = -1;

    public interface ClickListener {
        void onClick(View v, int pos);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    TagGridAdapter(Context context, List<T> lists) {
        this.context = context;
        this.lists = lists;
    }

    protected abstract String getName(T item);

    public void setSeletePos(int seletePos) {
        this.seletePos = seletePos;
    }

    public void setOnClick(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_tag_name, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The item layout's root must be a TextView, or this cast throws.
        TextView tv = (TextView) holder.itemView;
        tv.setText(getName(lists.get(position)));
        tv.setSelected(position == seletePos);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletePos = position;
                // The full refresh rebinds every row, so the old tag loses its selected state and
                // the new one gains it.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
