/*
 * Keeps the chosen picture positions in a list that tapping a cell updates. Each cell's check mark
 * is read from that list on bind. The listener is told about every tap, including taps on picture
 * 0, which cannot be unselected.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.listener.ItemClickListener;

/**
 * The pictures to share, each with a check mark. Picture 0 is the main picture: it starts selected
 * and stays selected. A tap on another picture selects or unselects it, then reports the address,
 * its position and "" to the listener. getSelectedPositions keeps the order of selection.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageHolder> {

    private final Context context;
    private final List<String> urls;
    private final ItemClickListener listener;
    /**
     * Holds positions in the order they were picked. getSelectedPositions returns this same list,
     * not a copy.
     */
    private final ArrayList<Integer> selectedPositions = new ArrayList<>();

    public ImageSelectAdapter(Context context, List<String> urls, ItemClickListener listener) {
        this.context = context;
        this.urls = urls == null ? new ArrayList<String>() : urls;
        this.listener = listener;
        // The main picture is preselected only when there is at least one picture.
        if (!this.urls.isEmpty()) {
            selectedPositions.add(0);
        }
    }

    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image_select_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        final String url = urls.get(position);
        GoodsViewHolder.loadImage(url, holder.imageIv);
        holder.selectCb.setChecked(selectedPositions.contains(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at tap time instead of the one captured at
                // bind.
                int position = holder.getAdapterPosition();
                // Position 0 is never removed or added again, but the listener below still hears
                // about the tap.
                if (position != 0) {
                    // Boxing makes remove() delete the value instead of the element at that index:
                    // with [0, 3] selected, tapping 3 leaves [0], whereas remove(3) as an int
                    // would look for a fourth element.
                    Integer boxed = position;
                    if (selectedPositions.contains(boxed)) {
                        selectedPositions.remove(boxed);
                    } else {
                        selectedPositions.add(boxed);
                    }
                    // Rebinding just this cell updates its check mark from the new list.
                    notifyItemChanged(position);
                }
                // The url is the one captured when the cell was bound.
                listener.onItemClick(url, position, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageIv;
        final CheckBox selectCb;

        ImageHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.select_image_iv);
            selectCb = itemView.findViewById(R.id.select_cb);
        }
    }
}
