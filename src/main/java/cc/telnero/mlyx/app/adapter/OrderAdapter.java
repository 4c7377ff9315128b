/*
 * Lists sort names for a ListView, reusing the row view when one is offered and recoloring it on
 * every getView. The select index decides which single row gets the highlight color.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.telnero.mlyx.R;

/**
 * Sort names of the sort popup; the row at the selected position is highlighted, -1 highlights
 * none.
 */
public class OrderAdapter extends BaseAdapter {
    private Context context;
    private String[] orders;
    /**
     * -1 matches no position, so no row is highlighted until setSelect is called.
     */
    private int select = -1;

    public OrderAdapter(Context context, String[] orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Only stores the index; row colors change when the ListView next calls getView, for example
     * after notifyDataSetChanged.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public int getCount() {
        return orders.length;
    }

    @Override
    public Object getItem(int position) {
        return orders[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_name, parent, false);
        }
        // The cast requires the root of item_sort_name to be a TextView.
        TextView tv = (TextView) convertView;
        tv.setText(orders[position]);
        // Both colors are set explicitly because a reused view may carry the highlight of another
        // row.
        tv.setTextColor(context.getResources().getColor(position == select ? R.color.wholeColor : R.color.txt_color_black));
        return tv;
    }
}
