/*
 * Holds a list by reference, creates every row from item_record_row as a RecordViewHolder and
 * reports the list's size as the count. Subclasses add only onBindViewHolder, reading the item
 * from lists.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.telnero.mlyx.R;

import java.util.List;

/**
 * Base of the lists shown in item_record_row rows. The list is kept by reference.
 */
public abstract class RecordListAdapter<T> extends RecyclerView.Adapter<RecordViewHolder> {
    protected List<T> lists;

    /**
     * Package-private, so only adapters in this package can extend it.
     */
    RecordListAdapter(List<T> lists) {
        this.lists = lists;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_row, parent, false));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
