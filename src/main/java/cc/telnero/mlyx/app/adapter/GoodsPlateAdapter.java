/*
 * Plugs PlateBean into TagGridAdapter by answering its getName hook with the plate's name; all
 * list handling lives in the superclass.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Context;

import com.symetec.okmaster.model.PlateBean;

import java.util.List;

/**
 * Channel (plate) tags by name.
 */
public class GoodsPlateAdapter extends TagGridAdapter<PlateBean> {

    public GoodsPlateAdapter(Context context, List<PlateBean> lists) {
        super(context, lists);
    }

    @Override
    protected String getName(PlateBean item) {
        return item.getName();
    }
}
