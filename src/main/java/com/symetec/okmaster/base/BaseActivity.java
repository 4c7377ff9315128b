/*
 * Provides the shared screen lifecycle and two static ways to open a product page. Each jump first
 * posts a view record for the product in the background, then asks the trade SDK to open the page
 * natively. When the SDK reports a failure, the same URL opens in HtmlActivity instead. Each
 * screen creates one ProgressDialog on first use and reuses it. onDestroy closes that dialog,
 * unbinds the views and drops the screen from ActivityManager.
 */
package com.symetec.okmaster.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.telnero.mlyx.app.activity.HtmlActivity;
import cc.telnero.mlyx.app.presenter.JsonBody;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;
import com.symetec.okmaster.utils.ActivityManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Base of App B's screens. onCreate runs initCreate, sets the layout of getLayoutId, binds the
 * views, colours the status bar (getStatusBarBackground: a colour resource, 0 keeps the theme's;
 * isLightMode: dark status-bar icons), then runs initView and initData. Every screen is tracked by
 * ActivityManager until it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by the bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Null until the first showProgressDialog; later calls reuse this same dialog with a new
     * message.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so the screen stays in ActivityManager's list for its whole life until
        // onDestroy removes it.
        ActivityManager.add(this);
        // Runs before setContentView, so subclasses can prepare state that initView and initData
        // then use; BaseMvpActivity makes its presenter here.
        initCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because it looks up the annotated views in the
        // layout that was just set.
        unbinder = ButterKnife.bind(this);
        if (getStatusBarBackground() != 0) {
            // ContextCompat turns the colour resource id into the colour value the window needs.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarBackground()));
        }
        if (isLightMode()) {
            // This replaces the decor view's whole set of visibility flags with only the
            // light-status-bar flag, so any flag set earlier is cleared.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Runs after binding, so subclasses can already use their bound view fields; initData
        // comes last.
        initView();
        initData();
    }

    /**
     * An empty hook; it runs before any layout exists, so overrides must not touch views.
     */
    public void initCreate(Bundle savedInstanceState) {
    }

    protected abstract int getStatusBarBackground();

    protected abstract boolean isLightMode();

    /**
     * The layout resource given to setContentView; it must contain every view the subclass binds.
     */
    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows this screen's single dialog with message and creates it on the first call; a call
     * while it is shown only changes the text.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was made or it is already hidden, so onDestroy can call it every
     * time.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens the product's page (its click_url) in the trade app, or in HtmlActivity when that fails.
     */
    public static void jumpToTaobaoWithModel(Activity activity, ProductBean bean) {
        // The record is sent before the page opens and does not depend on it; a failed record is
        // only logged and never stops the jump.
        submitRecord(activity, bean);
        // The same click_url is also the fallback, so a failed native open shows that address in
        // HtmlActivity.
        openTradePage(activity, new AlibcPage(bean.getClick_url()), bean.getClick_url());
    }

    /**
     * Opens the product's coupon page (its coupon_click_url) like jumpToTaobaoWithModel.
     */
    public static void jumpToTaobaoYouHuiQuan(Activity activity, ProductBean bean) {
        submitRecord(activity, bean);
        // Follows the same path as jumpToTaobaoWithModel, but both the trade page and the fallback
        // use coupon_click_url.
        openTradePage(activity, new AlibcPage(bean.getCoupon_click_url()), bean.getCoupon_click_url());
    }

    /**
     * Tells the server the signed-in user viewed the product, for the browsing history.
     */
    private static void submitRecord(Activity activity, ProductBean bean) {
        // The value stored under user_token is cast to String and sent to identify the user.
        String token = (String) SPUtils.get(activity, "user_token", "");
        // Subscribed on the io scheduler with no observeOn, so both callbacks run off the main
        // thread; the returned subscription is not stored, so closing the screen does not cancel
        // the request.
        RetrofitFactory.getInstance().getApiService().submitRecord(JsonBody.of(token, "id", bean.getID()))
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<HttpRespond>() {
                    // The server's answer is ignored.
                    @Override
                    public void accept(HttpRespond respond) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("BaseActivity", "record failed", throwable);
                    }
                });
    }

    /**
     * Opens page in the trade app; if that fails, opens fallbackUrl in HtmlActivity.
     */
    public static void openTradePage(final Activity activity, AlibcBasePage page, final String fallbackUrl) {
        // OpenType.Native asks the SDK to open the page in the trade app; the taoke params and the
        // extra map are left empty.
        AlibcTrade.show(activity, page, new AlibcShowParams(OpenType.Native, false),
                new AlibcTaokeParams(), new HashMap<String, String>(), new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {
                    }

                    // The SDK's failure code and message are not used; any failure opens
                    // fallbackUrl.
                    @Override
                    public void onFailure(int code, String msg) {
                        // The intent starts from the caller's activity, so the web page opens on
                        // top of it with the URL in the extra_url extra.
                        Intent intent = new Intent(activity, HtmlActivity.class);
                        intent.putExtra("extra_url", fallbackUrl);
                        activity.startActivity(intent);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy so it does not outlive its screen.
        dismissProgressDialog();
        unbinder.unbind();
        ActivityManager.remove(this);
        super.onDestroy();
    }
}
