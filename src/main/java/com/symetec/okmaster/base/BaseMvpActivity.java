package com.symetec.okmaster.base;

import android.os.Bundle;

/**
 * A screen with a presenter: initPresenter makes it in initCreate, before the layout, initView and
 * initData; it is attached to this screen (its view V) then and detached when the screen is
 * destroyed.
 */
public abstract class BaseMvpActivity<V, P extends BasePresent<V>> extends BaseActivity {

    protected P mPresenter;

    public abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = initPresenter();
        mPresenter.attach((V) this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }
}
