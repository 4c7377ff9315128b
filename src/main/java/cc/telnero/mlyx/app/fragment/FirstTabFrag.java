/*
 * Builds the home tab strip by asking the presenter for the top-level categories. It then fills a
 * ViewPager with a HomeFragment in slot 0 and one CommonFragment for each remaining category,
 * linked to a scrollable TabLayout. The male/female toggle passes its choice to the HomeFragment,
 * a drop-down grid jumps to any category page, and reselecting a category tab reopens its
 * second-level grid. categoryList and fragmentList are shared with CategoryPageAdapter and filled
 * in place, so the adapter only needs notifying at the end of showCategory.
 */
package cc.telnero.mlyx.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.MyMessageActivity;
import cc.telnero.mlyx.app.activity.SearchAllActivity;
import cc.telnero.mlyx.app.adapter.CategoryPageAdapter;
import cc.telnero.mlyx.app.adapter.GoodsCategoryAdapter;
import cc.telnero.mlyx.app.presenter.FirstTabPresent;
import cc.telnero.mlyx.app.view.FirstTabView;

import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CategoryBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FirstTabFrag extends BaseMvpFragment<FirstTabView, FirstTabPresent> implements FirstTabView, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tl_type)
    TabLayout tlType;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.vp_type)
    ViewPager vpType;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.gray_layout)
    View gray_layout;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;

    /**
     * Null until categories arrive, which is why the sex handlers check it.
     */
    private HomeFragment homeFragment;

    private List<CategoryBean> categoryList;

    private List<Fragment> fragmentList;

    private CategoryPageAdapter adapter;

    /**
     * Rebuilt each time the popup opens.
     */
    RecyclerView rv_CategoryMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first_tab;
    }

    @Override
    protected void initView(Bundle arguments) {
        // Male is the default, and showCategory reads this selection when it creates the
        // HomeFragment.
        tvMale.setSelected(true);
        tvMale.setBackgroundResource(R.drawable.shape_bg_white_sex);
    }

    @OnClick(R.id.tv_search)
    public void onSearchClicked() {
        startActivity(new Intent(getContext(), SearchAllActivity.class));
    }


    @Override
    protected void initData() {

        categoryList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        // The adapter holds the two lists, which start empty and are filled by showCategory.
        adapter = new CategoryPageAdapter(getChildFragmentManager(), categoryList, fragmentList);
        vpType.setAdapter(adapter);
        tlType.setTabMode(TabLayout.MODE_SCROLLABLE);
        tlType.setupWithViewPager(vpType);
        tlType.addOnTabSelectedListener(this);

        mPresenter.getCategpryList();
    }

    @Override
    public FirstTabPresent initPresenter() {
        return new FirstTabPresent();
    }

    @OnClick(R.id.ll_more)
    public void onClick() {
        showPopWindow();
    }

    @OnClick(R.id.tv_male)
    public void onMaleClick() {
        tvMale.setSelected(true);
        tvFemale.setSelected(false);
        tvMale.setBackgroundResource(R.drawable.shape_bg_white_sex);
        tvFemale.setBackgroundColor(Color.TRANSPARENT);
        // 分类未加载完成时首页还未创建
        if (homeFragment != null) {
            homeFragment.refreshGoodList("男");
        }
    }

    @OnClick(R.id.tv_female)
    public void onFemaleClick() {
        tvMale.setSelected(false);
        tvFemale.setSelected(true);
        tvFemale.setBackgroundResource(R.drawable.shape_bg_white_sex);
        tvMale.setBackgroundColor(Color.TRANSPARENT);
        if (homeFragment != null) {
            homeFragment.refreshGoodList("女");
        }
    }

    @OnClick(R.id.iv_message)
    public void onMsgClick() {
        startActivity(new Intent(getContext(), MyMessageActivity.class));
    }


    private void showPopWindow() {
        final PopupWindow window = new PopupWindow(getActivity());
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setWidth(width);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        // 添加下面这句，点击屏幕其他部分及Back键时弹出框才会消失
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_category_more, null);
        window.setContentView(view);//为PopupWindow设置所显示的内容
        window.showAsDropDown(ll_more);//为PopupWindow设置位置
        gray_layout.setVisibility(View.VISIBLE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                gray_layout.setVisibility(View.GONE);
            }
        });

        rv_CategoryMore = (RecyclerView) window.getContentView().findViewById(R.id.rv_category_more);
        rv_CategoryMore.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The grid lists every category, including index 0, whose page is the HomeFragment. This
        // keeps each grid position equal to a pager position.
        GoodsCategoryAdapter categoryAdapter = new GoodsCategoryAdapter(getActivity(), categoryList);
        rv_CategoryMore.setAdapter(categoryAdapter);
        // Highlights the category of the page shown now.
        categoryAdapter.setSeletePos(vpType.getCurrentItem());
        categoryAdapter.notifyDataSetChanged();
        categoryAdapter.setOnClick(new GoodsCategoryAdapter.ClickListener() {
            @Override
            public void onClick(View v, int pos) {
                window.dismiss();
                // Grid position equals page index because fragmentList and categoryList line up
                // one to one.
                vpType.setCurrentItem(pos);
            }
        });
    }

    @Override
    public void showCategory(HttpRespond<List<CategoryBean>> respond) {
        if (respond.result == 1) {
            categoryList.clear();
            categoryList.addAll(respond.data);

            // HomeFragment takes the first category's slot, and that category's children are not
            // passed on.
            homeFragment = new HomeFragment();
            Bundle b = new Bundle();
            // The sex chosen so far is handed over as an argument.
            b.putString("sex", tvMale.isSelected() ? "男" : "女");
            homeFragment.setArguments(b);
            fragmentList.add(homeFragment);

            // Starts at 1, so n categories give the home page plus n−1 category pages, n in total.
            // Example: 5 categories give one HomeFragment and 4 CommonFragments.
            for (int i = 1; i < categoryList.size(); i++) {
                CommonFragment commonFragment = new CommonFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("id", categoryList.get(i).getID());
                // Children are serialized with Gson. An empty list becomes "[]", which
                // CommonFragment treats as having no grid.
                bundle.putString("two_level_json", new Gson().toJson(categoryList.get(i).getChildren()));
                commonFragment.setArguments(bundle);

                fragmentList.add(commonFragment);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Position 0 is the HomeFragment. Every later position holds a CommonFragment, as built in
        // showCategory, so the cast matches.
        if (tab.getPosition() > 0) {//首页过滤
            CommonFragment fragment = (CommonFragment) fragmentList.get(tab.getPosition());
            fragment.showTwoLevel();
        }
    }
}
