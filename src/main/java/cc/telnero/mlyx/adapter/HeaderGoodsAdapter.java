package cc.telnero.mlyx.adapter;

import android.content.Context;

import java.util.List;

import cc.telnero.mlyx.model.GoodsItem;

/**
 * The first goods of the good-goods screen, in its header: the same small cells as HotItemAdapter.
 */
public class HeaderGoodsAdapter extends HotItemAdapter {

    public HeaderGoodsAdapter(Context context, List<GoodsItem> data) {
        super(context, data);
    }

    public void setNewData(List<GoodsItem> data) {
        setData(data);
    }
}
