package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.List;

import cc.telnero.mlyx.model.GoodsItem;

/**
 * The goods grid of the 9.9 screen: the caller's header, then the same goods cells, paging and
 * taps as GoodsAdapter4's featured-goods grid.
 */
public class CouponGridAdapter extends GoodsAdapter4 {

    public CouponGridAdapter(Context context, View headerView, List<GoodsItem> data, Handler handler) {
        super(context, headerView, data, handler);
    }
}
