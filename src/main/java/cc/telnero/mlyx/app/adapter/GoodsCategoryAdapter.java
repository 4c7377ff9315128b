/*
 * Plugs CategoryBean into TagGridAdapter by answering its getName hook with the category's name;
 * all list handling lives in the superclass.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Context;

import com.symetec.okmaster.model.CategoryBean;

import java.util.List;

/**
 * Category tags by name.
 */
public class GoodsCategoryAdapter extends TagGridAdapter<CategoryBean> {

    public GoodsCategoryAdapter(Context context, List<CategoryBean> lists) {
        super(context, lists);
    }

    @Override
    protected String getName(CategoryBean item) {
        return item.getName();
    }
}
