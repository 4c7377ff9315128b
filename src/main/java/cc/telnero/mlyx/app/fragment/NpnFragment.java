/*
 * Shows product categories as scrollable tabs over a pager. initData asks the presenter for the
 * category list, and the presenter answers through showCategory. showCategory builds one
 * CommonFragment page per category and wires the pager to the tab strip.
 */
package cc.telnero.mlyx.app.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.CategoryPageAdapter;
import cc.telnero.mlyx.app.presenter.NpnPresenter;
import cc.telnero.mlyx.app.view.NpnView;

import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CategoryBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NpnFragment extends BaseMvpFragment<NpnView, NpnPresenter> implements NpnView{

    @BindView(R.id.tl_type)
    TabLayout tlType;
    @BindView(R.id.vp_type)
    ViewPager vpType;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_npn;
    }

    @Override
    protected void initView(Bundle arguments) {

    }

    @Override
    public NpnPresenter initPresenter() {
        return new NpnPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.getCategoryList();
    }

    @Override
    public void showCategory(HttpRespond<List<CategoryBean>> data) {
        // Only a result of 1 builds pages. Any other result leaves the pager without an adapter
        // and the tabs empty.
        if (data.result == 1){
            List<Fragment> fragmentList = new ArrayList<>();
            // For example, three categories give three pages. Each page gets type 2, its category
            // id, and its children serialized to JSON under "two_level_json".
            for (int i = 0; i < data.data.size(); i++) {
                CommonFragment commonFragment = new CommonFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("id", data.data.get(i).getID());
                Gson gson = new Gson();
                String json = gson.toJson(data.data.get(i).getChildren());
                bundle.putString("two_level_json", json);
                commonFragment.setArguments(bundle);
                fragmentList.add(commonFragment);
            }
            // The adapter receives data.data and fragmentList, which share the same index. It uses
            // the child fragment manager, so this fragment owns the pages.
            CategoryPageAdapter categoryPageAdapter = new CategoryPageAdapter(getChildFragmentManager(), data.data, fragmentList);
            vpType.setAdapter(categoryPageAdapter);
            // Scrollable mode keeps long category lists from squeezing the tabs.
            tlType.setTabMode(TabLayout.MODE_SCROLLABLE);
            tlType.setupWithViewPager(vpType);
        }
    }
}
