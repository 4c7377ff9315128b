package cc.telnero.mlyx.app.adapter;

import android.content.Context;

import com.symetec.okmaster.model.MyIntegralBean;

import java.util.List;

/**
 * The latest points records on the my-points screen, shown like the full record list.
 */
public class MyIntegralAdapter extends IntegralInfoAdapter {

    public MyIntegralAdapter(Context context, List<MyIntegralBean.PointsBean> lists) {
        super(context, lists);
    }
}
