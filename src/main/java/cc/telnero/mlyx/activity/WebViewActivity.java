/*
 * Shows a web page whose URL, title and flags arrive as Intent extras, with pull-to-refresh, an
 * optional share bar and image upload from the page. onCreate looks up the views, then initWebView
 * configures the settings, two JavaScript bridges, the chrome and page clients, and the refresh
 * listener. Page progress and load errors end the refresh animation. Each finished page runs
 * scripts that send its HTML and meta description back through WebViewJsBridge. A page's file
 * request stores its callback in uploadMessageArray, and openFileChooser starts a picker with
 * request code 15. onActivityResult and handleFileResultArray then deliver the chosen Uris and
 * clear the callback.
 */
package cc.telnero.mlyx.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.StringUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Field;

/**
 * Desc: WebView容器类
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    private String url;
    private String title;
    /**
     * Not an extra; set from the page by WebViewJsBridge.showDescription after each page finishes.
     */
    private String description;

    /**
     * Pull-down calls webView.reload; progress of 90 or more, or a load error, ends its refresh
     * animation.
     */
    private SmartRefreshLayout refresh_srl;
    /**
     * Visible only when the caller passes showShare=true; otherwise GONE, so it takes no space.
     */
    private LinearLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // These lookups must come before initWebView, which uses all three fields right away.
        webView = (WebView) findViewById(R.id.web_view);
        refresh_srl = (SmartRefreshLayout) findViewById(R.id.refresh_srl);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_ll);

        initWebView();
    }

    /**
     * Desc: 读取Intent参数，初始化WebView、WebChromeClient、WebViewClient及下拉刷新。
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        // url and title are null when the extras are absent; refresh defaults to true and
        // showShare to false.
        Intent intent = getIntent();
        this.url = intent.getStringExtra("url");
        this.title = intent.getStringExtra("title");
        boolean refresh = intent.getBooleanExtra("refresh", true);

        boolean showShare = intent.getBooleanExtra("showShare", false);

        bottomLayout.setVisibility(showShare ? View.VISIBLE : View.GONE);

        findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ShareAppActivity1.class);
            }
        });

        // Pull-to-refresh is disabled only when the caller explicitly passes refresh=false.
        if (!refresh) {
            refresh_srl.setEnableRefresh(false);
        }

        // Starts with the extra's title; onReceivedTitle replaces it once the page reports its own
        // title.
        setToolbarTitle(title);
        // 支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持js调原生
        webView.addJavascriptInterface(this, "android");
        // The name "java_obj" is the object the onPageFinished scripts call as window.java_obj.
        webView.addJavascriptInterface(new WebViewJsBridge(), "java_obj");
        // 设置可以支持缩放(仅仅是可以支持缩放手势，实际并不会显示缩放控件)
        webView.getSettings().setSupportZoom(true);
        // 设置是否显示缩放控件(前提是可手势进行缩放)
        webView.getSettings().setBuiltInZoomControls(true);
        // Makes the WebView honour the page's viewport meta tag instead of a fixed-width layout.
        webView.getSettings().setUseWideViewPort(true);
        // 设置是否使用缓存
        webView.getSettings().setAppCacheEnabled(true);
        // 允许JS自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 开启DOM storage api
        webView.getSettings().setDomStorageEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // From API 11, settings hide the zoom buttons directly; older versions lack
        // setDisplayZoomControls, so setZoomControlGone swaps in hidden controls by reflection.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            setZoomControlGone(webView);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_"); // 4.2以前系统移除该接口
        }

        Logger.e("urlStrurlStrurlStr == " + url);
        // The loaded address is the url extra passed through StringUtil.appendToken with the value
        // from getToken, not the raw extra.
        webView.loadUrl(StringUtil.appendToken(url, getToken()));

        webView.setWebChromeClient(new WebChromeClient() {

            // Each page title the WebView reports replaces the toolbar title, including titles of
            // pages reached by links.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setToolbarTitle(title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Finishing at 90 rather than 100 stops the spinner once most of the page is in;
                // for example, progress 95 ends it and later calls repeat finishRefresh.
                if (newProgress >= 90) {
                    WebViewActivity.this.refresh_srl.finishRefresh();
                }
                super.onProgressChanged(view, newProgress);
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept for onActivityResult; returning true tells the WebView the
                // app will answer it through onReceiveValue.
                uploadMessageArray = filePathCallback;
                WebViewActivity.this.openFileChooser();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After every finished page, three javascript: URLs run in order: a page function
                // app_hide_header_footer, then the html innerHTML passed to showSource, then the
                // description meta content passed to showDescription.
                view.loadUrl("javascript:app_hide_header_footer()");
                view.loadUrl("javascript:window.java_obj.showSource(" +
                        "document.getElementsByTagName('html')[0].innerHTML);");
                view.loadUrl("javascript:window.java_obj.showDescription(" +
                        "document.querySelector('meta[name=\"description\"]').getAttribute('content'));");
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load would otherwise leave the refresh animation running, since
                // progress may never reach 90.
                WebViewActivity.this.refresh_srl.finishRefresh();
                Logger.e("onReceivedError == " +description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String resourceRequest) {
                Logger.e("resourceRequest == " + resourceRequest);

                // The default returns false, so the WebView loads every link itself; the override
                // only logs.
                return super.shouldOverrideUrlLoading(webView, resourceRequest);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Logger.e("onReceivedSslError");

                // 默认实现会取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

        // Only pull-down is used; onLoadmore below is left empty because load-more is switched
        // off.
        refresh_srl.setEnableLoadmore(false);
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            /**
             * 刷新
             */
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads whatever page is current, which may be a link target rather than the
                // first tokenised URL.
                webView.reload();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
    }

    /**
     * Its methods are called by page script on the WebView's own background thread, not the main
     * thread.
     */
    public final class WebViewJsBridge {

        @JavascriptInterface
        public void showSource(String html) {
            System.out.println("====>html=" + html);
        }

        @JavascriptInterface
        public void showDescription(String str) {
            // Overwritten with the meta description each time a page finishes loading.
            description = str;

            Logger.e("descStrdescStr == " + description);

            System.out.println("====>html=" + str);
        }
    }

    /**
     * Reflection replaces WebView's private mZoomButtonsController with one whose controls are
     * GONE. Any exception is only printed, so if the field is missing the default controls stay.
     */
    public void setZoomControlGone(View view) {
        Field mZoomButtonsController;
        try {
            mZoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsController.setAccessible(true);
            ZoomButtonsController mZoomButtonsControllerc = new ZoomButtonsController(view);
            mZoomButtonsControllerc.getZoomControls().setVisibility(View.GONE);


            try {
                mZoomButtonsController.set(view, mZoomButtonsControllerc);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Teardown order: stop loading, hide, drop child views, then destroy last, so nothing runs
        // on the view after destroy.
        super.onDestroy();

        if (webView != null) {
            webView.stopLoading();
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.getSettings().setBuiltInZoomControls(true);
            webView.destroy();
        }

    }

    /**
     * Single-Uri callback; onActivityResult answers it only when uploadMessageArray is null.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Set by onShowFileChooser and cleared after each delivery, so each chooser request is
     * answered once.
     */
    private ValueCallback<Uri[]> uploadMessageArray;

    private void openFileChooser() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("image/*");
        // Request code 15 is what onActivityResult and handleFileResultArray check for.
        startActivityForResult(Intent.createChooser(getContentIntent, "Image Chooser"), 15);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // If both callbacks are null there is nothing to answer, so the result is dropped.
        if (requestCode == 15) {
            if (null == uploadMessage && null == uploadMessageArray)
                return;
            // -1 is Activity.RESULT_OK; a cancel (resultCode 0) or a null intent gives null.
            Uri result = intent == null || resultCode != -1 ? null : intent.getData();
            if (uploadMessageArray != null) {
                handleFileResultArray(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(21)
    private void handleFileResultArray(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 15) {
            if (null == uploadMessageArray) {
                return;
            }

            // Stays null on cancel or failure, and the callback still receives that null.
            Uri[] results = null;
            // 返回失败时确保返回的Uri为null
            if (resultCode == -1 && intent != null) {
                String dataString = intent.getDataString();

                ClipData clipData = intent.getClipData();
                // With multiple selection the ClipData items are copied in order; for example,
                // three picked images give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A non-null data string takes precedence: results becomes a one-element array
                // holding it, replacing any ClipData list.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            // Cleared right after delivery so a later result is not sent to a callback that has
            // already been answered.
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }

}
