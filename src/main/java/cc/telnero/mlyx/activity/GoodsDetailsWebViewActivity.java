/*
 * Shows, in a WebView, the page whose address comes from the launching Intent's "url" extra, and
 * puts each page's own title into title_tv. onCreate inflates the layout and hands all WebView
 * setup to initWebView. initWebView configures settings, starts the load, and installs two
 * clients: a chrome client for titles, and a view client that filters navigation and runs a page
 * script after each load. onDestroy tears the WebView down.
 */
package cc.telnero.mlyx.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.util.Logger;

import java.lang.reflect.Field;

public class GoodsDetailsWebViewActivity extends BaseActivity {

  private WebView webView;
  private TextView title_tv;

  private String url;
  private String title;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_web_view);
    webView = findViewById(R.id.web_view);
    title_tv = findViewById(R.id.title_tv);
    setToolbarTitle("商品详情");


    initWebView();
  }

  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
  @TargetApi(16)
  private void initWebView() {
    findViewById(R.id.tip_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    Intent incomingIntent = this.getIntent();
    url = incomingIntent.getStringExtra("url");
    title = incomingIntent.getStringExtra("title");
    webView.getSettings().setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      webView.addJavascriptInterface(this, "android");
    }
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setBuiltInZoomControls(true);//显示放大缩小 controler
    webView.getSettings().setAppCacheEnabled(true);


    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    webView.getSettings().setDomStorageEnabled(true);

    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

    // From API 11 on, a setting hides the on-screen zoom buttons while pinch zoom stays enabled.
    // Older releases lack that setting, so setZoomControlGone hides them through reflection
    // instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      webView.getSettings().setDisplayZoomControls(false);

    } else {

      setZoomControlGone(webView);
    }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      //Bug反射漏洞
      webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }
    Logger.e("urlStrurlStrurlStr == " + url);
    webView.loadUrl(url);//打开该url内容
    // title_tv is overwritten every time a page reports its title.
    WebChromeClient webChromeClient = new WebChromeClient() {
      @Override
      public void onReceivedTitle(final WebView view, final String title) {
        super.onReceivedTitle(view, title);
        title_tv.setText(title);
      }
    };
    webView.setWebChromeClient(webChromeClient);
    // 通过这个类来监听webview的各种状态
    WebViewClient webViewClient = new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        Logger.e("onPageFinishedonPageFinishedonPageFinished");
        // After every finished page, including ones reached through links, a javascript: URL calls
        // app_hide_header_footer. The loaded page itself must define that function, and no result
        // comes back to the Java side.
        view.loadUrl("javascript:app_hide_header_footer()");
        super.onPageFinished(view, url);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.e("onReceivedError == " + description);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String resourceRequest) {
        Logger.e("resourceRequest == " + resourceRequest);
        if (!resourceRequest.startsWith("http") && !resourceRequest.startsWith("https")) {//屏蔽 除http以外的其他请求
          return true;
        }
        return super.shouldOverrideUrlLoading(view, resourceRequest);
      }

      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest resourceRequest) {
        Logger.e("resourceRequest == " + resourceRequest);
        // Same filter for the request-object overload, after converting the request's Uri to a
        // string.
        String resUrl = resourceRequest.getUrl().toString();
        if (!resUrl.startsWith("http") && !resUrl.startsWith("https")) {//屏蔽 除http以外的其他请求
          return true;
        }
        return super.shouldOverrideUrlLoading(view, resourceRequest);
      }


      @Override
      public void onLoadResource(WebView view, String resourceUrl) {
        super.onLoadResource(view, resourceUrl);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.e("onReceivedSslError");
        // 证书出错时取消加载
        super.onReceivedSslError(view, handler, error);
      }

    };

    webView.setWebViewClient(webViewClient);
  }


  /**
   * 屏蔽放大,缩小按钮
   */
  public void setZoomControlGone(View view) {
    // Replaces WebView's private mZoomButtonsController field with a new controller whose zoom
    // controls are already GONE, so the buttons never appear. It is only called below API 11. If
    // the field is absent or access is refused, the exception is printed and the WebView keeps its
    // default controls.
    Field mField;
    try {
      mField = WebView.class.getDeclaredField("mZoomButtonsController");
      mField.setAccessible(true);
      ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
      mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
      try {
        mField.set(view, mZoomButtonsController);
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
    Logger.e("onPauseonPauseonPauseonPause");
    webView.reload();
    super.onPause();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // After super.onDestroy, the WebView is stopped, hidden, emptied of child views and destroyed,
    // after which it must not be used again.
    if (webView != null) {
      webView.stopLoading();
      webView.setVisibility(View.GONE);
      webView.removeAllViews();
      webView.getSettings().setBuiltInZoomControls(true);
      webView.destroy();
    }
  }

}
