/*
 * Fragment with layout id 0 and an empty initViews, so it sets up no views of its own.
 */
package cc.telnero.mlyx.fragment;

import android.os.Bundle;
import android.view.View;

public class SearchFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }
}
