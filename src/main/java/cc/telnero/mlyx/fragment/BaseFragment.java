/*
 * Base for fragments that inflate a layout chosen by the subclass and then hand the new view to
 * the subclass for setup. It also keeps the host as a BaseActivity and exposes the user's token
 * and info from UserManager.
 */
package cc.telnero.mlyx.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.activity.BaseActivity;
import cc.telnero.mlyx.model.UserInfo;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity baseActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        baseActivity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    public String getToken() {
        String token = UserManager.getToken();
        // A missing token becomes an empty string, so callers never receive null here.
        return null == token ? "" : token;
    }

    public UserInfo getUserInfo() {
        return UserManager.getUserInfo();
    }

}
