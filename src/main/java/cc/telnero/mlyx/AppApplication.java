/*
 * Sets up the process-wide Application. On creation it publishes itself through a static accessor,
 * prepares shared preferences and a global context, then sets library-wide defaults and starts the
 * third-party SDKs. Control runs onCreate, then init, then initKepler, in one pass on the main
 * thread. The Baichuan trade and Kepler SDKs start asynchronously and their callbacks only log, so
 * startup never waits on them. The refresh header and footer creators are static defaults, so they
 * shape every SmartRefreshLayout built afterwards.
 */
package cc.telnero.mlyx;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import cc.telnero.mlyx.activity.MiddleActivity;
import cc.telnero.mlyx.common.Constants;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.SpUtil;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AppApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance() returns null until the platform has created the
     * Application.
     */
    private static AppApplication instance;
    public boolean initDone = false;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so getInstance() is non-null for the rest of startup and after it.
        instance = this;
        // Preferences and the global context are set before init(), so both are ready before any
        // SDK setup begins.
        SpUtil.init(getApplicationContext());
        Constants.appContext = getApplicationContext();
        init();
    }

    private void init() {
        // A static default: it applies to every SmartRefreshLayout that has no header of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs each time a header is created, so every layout gets these primary colors
                // unless it sets its own later.
                layout.setPrimaryColorsId(R.color.wholeColor, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        // Initialization runs asynchronously and both outcomes are only logged, so a failure does
        // not stop startup.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Logger.e("AlibcTradeSDK onSuccess");
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.e("code == " + code + " &" + msg);
            }
        });
        com.a.b.a_2.b(this, 1, null);
        com.a.b.a_2.av(true);
        com.a.a.c.a(this, com.a.a.c.a_2.E_UM_NORMAL);

        //极光推送
        JPushInterface.init(this);

        com.microquation.linkedme.android.a_2.N(this);
        com.microquation.linkedme.android.a_2.iE().Y(false);
        com.microquation.linkedme.android.a_2.iE().bA(MiddleActivity.class.getName());

        initKepler();
    }


    /**
     * Starts the Kepler SDK asynchronously with its key and secret. Success and failure are only
     * logged, and the failure log asks to check the library's resource references and whether the
     * package name and signing certificate match the registration.
     */
    private void initKepler() {
        KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY",
                "YOUR_KEPLER_APP_SECRET",
                new AsyncInitListener() {

                    @Override
                    public void onSuccess() {
                        Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
                    }

                    @Override
                    public void onFailure() {
                        Log.e("Kepler", "Kepler asyncInitSdk " + "授权失败，" +
                                "请检查lib 工程资源引用" + "；包名,签名证书是否和注册一致");
                    }
                });
    }


}
