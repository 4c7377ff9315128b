package cc.telnero.mlyx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.listener.ItemClickListener;

/**
 * The share choices of a goods page, as a panel at the bottom of a full-screen popup. Each choice
 * goes to the listener as onItemClick(null, position, tag): "content" (share the goods' pictures
 * and text, position 0) or "cancel" (position 1). A tap outside the panel closes the popup.
 */
public class ShareDialog extends PopupWindow {

    public ShareDialog(Context context, final ItemClickListener<Object> listener) {
        super(LayoutInflater.from(context).inflate(R.layout.dialog_share_goods, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setOutsideTouchable(true);
        View root = getContentView();
        root.findViewById(R.id.share_dialog_content_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(null, 0, "content");
            }
        });
        root.findViewById(R.id.share_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(null, 1, "cancel");
            }
        });
        root.findViewById(R.id.share_dialog_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
