package cc.telnero.mlyx.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;

/**
 * A row of item_record_row: a title with a value on its right, and a note line below. Shared by
 * the record, message, promotion, express and problem lists.
 */
public class RecordViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_record_title)
    TextView tvTitle;
    @BindView(R.id.item_record_value)
    TextView tvValue;
    @BindView(R.id.item_record_note)
    TextView tvNote;

    public RecordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bind(CharSequence title, CharSequence value, CharSequence note) {
        tvTitle.setText(title);
        tvValue.setText(value);
        tvNote.setText(note);
    }
}
