/*
 * Sets the title, value and note fields of RecordViewHolder from an item_record_row view and
 * clears them on unbind. ButterKnife.bind in the holder's constructor runs this constructor, for
 * both the RecyclerView adapters and the ListView adapter.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class RecordViewHolder_ViewBinding implements Unbinder {
  private RecordViewHolder target;

  @UiThread
  public RecordViewHolder_ViewBinding(RecordViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or holds a view of another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_record_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_record_value, "field 'tvValue'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.item_record_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
    target.tvNote = null;
  }
}
