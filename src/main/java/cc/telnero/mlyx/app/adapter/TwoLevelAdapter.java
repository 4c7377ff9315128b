/*
 * Adapts category children to the tag grid. Each tag's text comes from getName, and the base
 * ClickListener is narrowed to a listener that takes only the position.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Context;
import android.view.View;

import com.symetec.okmaster.model.CategoryBean;

import java.util.List;

/**
 * Sub-category tags of one category.
 */
public class TwoLevelAdapter extends TagGridAdapter<CategoryBean.ChildrenBean> {

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public TwoLevelAdapter(Context context, List<CategoryBean.ChildrenBean> lists) {
        super(context, lists);
    }

    /**
     * Replaces any listener set earlier. The listener must not be null, since the wrapper calls it
     * with no check.
     */
    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnClick(new ClickListener() {
            @Override
            public void onClick(View v, int pos) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    protected String getName(CategoryBean.ChildrenBean item) {
        return item.getName();
    }
}
