/*
 * Shows a web page in a WebView, taking the address and title from the launching Intent, and adds
 * pull-to-refresh and a share panel. onCreate binds the views, then initViews reads the extras,
 * builds the share grid, sets up the WebView, loads the page with the user token appended and
 * installs the clients. When a page finishes, injected scripts send the page HTML and its meta
 * description back through the HtmlBridge object, and the description is stored in a field. A
 * page's file upload request goes from onShowFileChooser, which stores the callback, through
 * openFileChooser to onActivityResult, which hands back the picked URIs and clears the callback.
 */
package cc.telnero.mlyx.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.SharePlatformAdapter;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.SharePlatform;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.StringUtil;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PddMallWebViewActivity extends BaseActivity{
    private WebView webView;
    private SmartRefreshLayout refresh_srl;
    private String url;
    private String title;
    /**
     * Set from a WebView thread by HtmlBridge.showDescription after a page finishes loading; it is
     * null until the first page reports a description.
     */
    private String description;
    private LinearLayout bottomLayout;
    private RecyclerView share_platform_rv;
    private LinearLayout share_ll;
    /**
     * Pending upload callbacks from the page. Each is set to null once it has been answered, so a
     * chooser result that arrives with neither callback pending is ignored.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdd_mall_web_view);
        webView = findViewById(R.id.web_view);
        refresh_srl = findViewById(R.id.refresh_srl);
        bottomLayout = findViewById(R.id.bottom_ll);
        share_platform_rv = findViewById(R.id.share_platform_rv);
        share_ll = findViewById(R.id.share_ll);
        // Must run after the findViewById calls above, because initViews dereferences every one of
        // those fields.
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initViews() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");;
        // Defaults to true when the extra is absent; only an explicit false turns off
        // pull-to-refresh below.
        boolean refresh =  intent.getBooleanExtra("refresh", true);
        findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty token sends the user to login. A logged-in user at level "0" gets the
                // invite prompt instead, and every other level toggles the share panel.
                if (TextUtils.isEmpty(getToken())) {
                    startActivity(new Intent(PddMallWebViewActivity.this, LoginActivity.class));
                } else {
                    UserInfo userInfo = UserManager.getUserInfo();
                    if ("0".equals(userInfo.getLevel())) {
                        showLeaderProfitDialog();
                    } else {
                        share_ll.setVisibility(share_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
        if(!refresh){
            refresh_srl.setEnableRefresh(false);
        }
        setToolbarTitle(title);
        //分享弹窗部分
        share_platform_rv.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the fixed list of three platforms and shareClickListener, a field
        // initialised at construction, so it is already non-null here.
        SharePlatformAdapter sharePlatformAdapter = new SharePlatformAdapter(buildShareItems(), shareClickListener);
        share_platform_rv.setAdapter(sharePlatformAdapter);
        //分享弹窗 done
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Two bridge objects are exposed to page script, named "android" and "java_obj". On API 17
        // and later, script can call only methods annotated with @JavascriptInterface, such as the
        // two in HtmlBridge.
        webView.addJavascriptInterface(this, "android");
        webView.addJavascriptInterface(new HtmlBridge(), "java_obj");
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        //设置滚动条的样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // From API 11, pinch zoom stays on but the on-screen zoom buttons are hidden. Older
        // versions hide them through reflection in setZoomControlGone instead.
        if (Build.VERSION.SDK_INT >= 11)
            webView.getSettings().setDisplayZoomControls(false);
        else
            setZoomControlGone(webView);
        // Below API 17 the platform WebView registers this bridge object by itself, so removing it
        // leaves only the two objects added above.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        Logger.log("urlStrurlStrurlStr == " + url);
        webView.loadUrl(StringUtil.appendToken(url, getToken()));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setToolbarTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 90 or more counts as loaded so the refresh spinner stops early.
                // finishRefresh can run several times per load, for example at 90 and again at
                // 100.
                if (newProgress >= 90)
                    refresh_srl.finishRefresh();
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                // Returning true means the app takes charge of the callback, which must be
                // answered once. handleFileChooserResult does this, passing null when the user
                // cancels.
                filePathCallbacks = callback;
                PddMallWebViewActivity.this.openFileChooser();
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
                // Each call runs script in the loaded page. The first calls a page-defined
                // function to hide its header and footer, and the next two send the full HTML and
                // the meta description back through java_obj. If the page has no description meta
                // tag, getAttribute is called on null and throws in the page, so showDescription
                // is not called and the field keeps its previous value.
                view.loadUrl("javascript:app_hide_header_footer()");
                view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
                view.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"description\"]').getAttribute('content'));");
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Stops the spinner here because onProgressChanged may never reach 90 for a failed
                // load.
                refresh_srl.finishRefresh();
                Logger.log("onReceivedError == " + description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String surl) {
                Logger.log("resourceRequest == " + surl);
                // Only logs the address; the super call lets the WebView load it in place.
                return super.shouldOverrideUrlLoading(view, surl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时取消加载
                Logger.log("onReceivedSslError");
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Load-more is disabled, so only onRefresh has any effect and the empty onLoadmore is
        // never needed.
        refresh_srl.setEnableLoadmore(false);
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Hides the share panel and reloads the current page. The spinner is stopped later
                // by onProgressChanged or onReceivedError.
                share_ll.setVisibility(View.GONE);
                webView.reload();
            }
        });
    }

    /**
     * Replaces the WebView's private mZoomButtonsController with a new controller whose zoom
     * controls are hidden. If the field is missing or access fails, the stack trace is printed and
     * the default buttons stay. It is called only below API 11.
     */
    public void setZoomControlGone(View view) {
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController;
            mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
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
        super.onDestroy();
        // Stops loading, detaches child views and destroys the WebView; after destroy the instance
        // must not be used again.
        if (webView != null) {
            webView.stopLoading();
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.getSettings().setBuiltInZoomControls(true);
            webView.destroy();
        }
    }

    /**
     * Its methods are called from page script on a WebView background thread, not the UI thread,
     * so showDescription writes the description field off the main thread.
     */
    public final class HtmlBridge {
        @android.webkit.JavascriptInterface
        public void showSource(String html) {
            System.out.println("====>html=" + html);
        }

        @android.webkit.JavascriptInterface
        public void showDescription(String str) {
            description = str;
            Logger.log("descStrdescStr == " + description);
            System.out.println("====>html=" + str);
        }
    }

    /**
     * Lets onActivityResult pick out the chooser result from any other activity result sent to
     * this screen.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 15;

    private void openFileChooser() {
        // Asks only for openable image content, whatever accept types the page requested.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent destIntent = Intent.createChooser(intent, "Image Chooser");
        startActivityForResult(destIntent, REQUEST_CODE_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && (filePathCallback != null || filePathCallbacks != null)) {
            // The result is null when the user cancels or the chooser returns no data.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback takes priority; the single-URI callback is used only when it is
            // the one pending.
            if (filePathCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || filePathCallbacks == null)
            return;
        // Stays null when the result is not OK or the intent is null, and the WebView treats a
        // null value as a cancelled pick.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                // A multi-select pick arrives as ClipData, with one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string replaces any ClipData list. For example, three clip items plus a
                // data string yield a one-element array holding the parsed data string.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallbacks.onReceiveValue(results);
        filePathCallbacks = null;
    }

    /**
     * Hides the panel, then shares the title, description, logo and URL from the user's
     * getPdd_info record, along with the alias of the platform that was tapped.
     */
    private ItemClickListener<SharePlatform> shareClickListener = new ItemClickListener<SharePlatform>() {
        @Override
        public void onItemClick(SharePlatform sharePlatform, int position, String s) {
            UserInfo userInfo = UserManager.getUserInfo();
            share_ll.setVisibility(View.GONE);
            shareLink(userInfo.getPdd_info().getPdd_mall_title(), userInfo.getPdd_info().getPdd_mall_desc(),
                    userInfo.getPdd_info().getPdd_logo_url(), userInfo.getPdd_info().getPdd_mall_url(), sharePlatform.getAlias());
        }
    };

    /**
     * Builds a dialog with a custom view and relabels its title and buttons. "know_tv" only
     * dismisses the dialog, while "share_tv" opens ShareAppActivity1 and then dismisses it.
     */
    private void showLeaderProfitDialog() {
        UserManager.getUserInfo();
        final AlertDialog profitDialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        View explainView = LayoutInflater.from(this).inflate(R.layout.view_leader_profit_explain, null);
        TextView explainTv = explainView.findViewById(R.id.profit_explain_content_tv);
        TextView explain_title_tv = explainView.findViewById(R.id.profit_explain_title_tv);
        TextView share_tv = explainView.findViewById(R.id.share_tv);
        share_tv.setText("去邀请");
        explain_title_tv.setText("提示");
        explainTv.setText("仅V1推广员以上级别才可获得分享奖励，邀请注册成功一人即可升级，现在是否去邀请好友？");
        explainView.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profitDialog.dismiss();
            }
        });
        explainView.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PddMallWebViewActivity.this, ShareAppActivity1.class));
                profitDialog.dismiss();
            }
        });
        profitDialog.setView(explainView);
        profitDialog.show();
    }

    /**
     * The order here sets the grid order. With a span of three, all three platforms sit in a
     * single row.
     */
    private ArrayList<SharePlatform> buildShareItems() {
        ArrayList<SharePlatform> sharePlatforms = new ArrayList<>();
        sharePlatforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechat, getString(R.string.share_platform_wechat),
                Wechat.NAME));
        sharePlatforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechatmoments, getString(R.string.share_platform_wechat_moments),
                WechatMoments.NAME));
        sharePlatforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_qq, getString(R.string.share_platform_qq),
                QQ.NAME));
        return sharePlatforms;
    }
}
