/*
 * Shows ProblemBean questions in record rows, with the answer in the note line, and keeps
 * per-position fold state in a SparseBooleanArray. A tap flips that position's flag and rebinds
 * the row, and the bind reads the flag to show or hide the note.
 */
package cc.telnero.mlyx.app.adapter;

import android.util.SparseBooleanArray;
import android.view.View;

import com.symetec.okmaster.model.ProblemBean;

import java.util.List;

/**
 * Questions with their answers folded; a tap on a question unfolds or folds its answer.
 */
public class ProblemListAdapter extends RecordListAdapter<ProblemBean> {
    /**
     * Missing keys read as false, so every answer starts folded.
     */
    private SparseBooleanArray unfolded = new SparseBooleanArray();

    public ProblemListAdapter(List<ProblemBean> lists) {
        super(lists);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        ProblemBean bean = lists.get(position);
        // The value slot gets an empty string so a reused row keeps no old value.
        holder.bind(bean.title, "", bean.content);
        // Set on each bind because a reused holder may have been unfolded for another position.
        holder.tvNote.setVisibility(unfolded.get(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag: an absent key reads false and becomes true on the first tap.
                unfolded.put(position, !unfolded.get(position));
                notifyItemChanged(position);
            }
        });
    }
}
