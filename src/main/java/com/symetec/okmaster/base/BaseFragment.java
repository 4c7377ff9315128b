package com.symetec.okmaster.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symetec.okmaster.model.ProductBean;

/**
 * Base of App B's fragments: the view is inflated from getLayoutId and bound, then initView gets
 * the fragment's arguments and initData runs. Progress dialogs and product jumps go through the
 * host BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    /**
     * The fragment's view, null before it is created and after it is destroyed.
     */
    protected View mRootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(getArguments());
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle arguments);

    protected void initData() {
    }

    public void showProgressDialog(String message) {
        ((BaseActivity) mActivity).showProgressDialog(message);
    }

    public void dismissProgressDialog() {
        ((BaseActivity) mActivity).dismissProgressDialog();
    }

    protected void jumpToTaobaoWithModel(Activity activity, ProductBean bean) {
        BaseActivity.jumpToTaobaoWithModel(activity, bean);
    }

    protected void jumpToTaobaoYouHuiQuan(Activity activity, ProductBean bean) {
        BaseActivity.jumpToTaobaoYouHuiQuan(activity, bean);
    }

    /**
     * Views stay bound until the fragment itself goes: pager pages still get visibility hints
     * after their view was destroyed.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        mRootView = null;
        super.onDestroy();
    }
}
