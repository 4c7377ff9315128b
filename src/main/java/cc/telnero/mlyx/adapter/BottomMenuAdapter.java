/*
 * Renders MenuItem rows from item_bottom_menu_adapter and passes taps to the handler. It does not
 * act on a tap itself. The highlight lives only in selectedPosition, and a tap does not change it:
 * whoever handles message 1 must call setSelectedPosition for the highlight to move. Until then
 * the first entry is the highlighted one.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.model.MenuItem;

/**
 * The main screen's bottom menu. A tap sends message 1 with the tapped position in arg1 to the
 * handler, which switches the tab; the selected entry shows its selected icon and the accent
 * colour.
 */
public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.MenuHolder> {

    private final Context context;
    private final List<MenuItem> menuItems;
    private final Handler handler;
    /**
     * Starts at 0, so the first entry shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public BottomMenuAdapter(Context context, List<MenuItem> menuItems, Handler handler) {
        this.context = context;
        this.menuItems = menuItems;
        this.handler = handler;
    }

    public void setSelectedPosition(int position) {
        // Every row is redrawn, because both the old and the new selected row change their icon
        // and colour.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_menu_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, int position) {
        MenuItem item = menuItems.get(position);
        boolean selected = position == selectedPosition;
        holder.iconIv.setImageResource(selected ? item.getSelectedIcon() : item.getNormalIcon());
        holder.nameTv.setText(item.getName());
        holder.nameTv.setTextColor(context.getResources().getColor(selected ? R.color.wholeColor : R.color.txt_color_normal));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage takes a pooled Message aimed at this handler, and sendToTarget
                // queues it. The tab switch therefore runs later on the handler's thread, not
                // inside onClick. arg1 is read at tap time, so it can be -1 while the row is being
                // removed.
                Message message = handler.obtainMessage(1);
                message.arg1 = holder.getAdapterPosition();
                message.sendToTarget();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; onBindViewHolder is then never called, so it needs no null
        // check.
        return menuItems == null ? 0 : menuItems.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView nameTv;

        MenuHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.menu_icon_iv);
            nameTv = itemView.findViewById(R.id.menu_name_tv);
        }
    }
}
