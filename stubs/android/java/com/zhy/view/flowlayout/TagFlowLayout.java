// Stand-in for the zhy flowlayout library, which the registry does not serve: a FlowLayout of the
// adapter's tags. A click toggles a tag's selection (shown with setSelected; any number may be
// selected) and hands the set of selected positions to the OnSelectListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new TreeSet<>();
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        selected.clear();
        addTags(adapter);
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    private void toggle(int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        getChildAt(position).setSelected(selected.contains(position));
        if (onSelectListener != null) {
            onSelectListener.onSelected(new TreeSet<>(selected));
        }
    }
}
