package cc.telnero.mlyx.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.api.ApiDispatcher;
import cc.telnero.mlyx.api.ApiService;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.ConfigData;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.SpUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the app's screens: server requests, the title bar, toasts, the clipboard and sharing.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Key of the clipboard text the app last handled (SpUtil, default file).
     */
    private static final String LINK_TEXT_KEY = "sp_link_text";

    private ProgressDialog loadingDialog;
    private int loadingCount = 0;

    // ---- requests ----

    /**
     * Like request(callback, type, null, true): a loading dialog shows while the call runs.
     */
    public <T> ApiService request(ApiCallback<T> callback, Type type) {
        return request(callback, type, null, true);
    }

    /**
     * Returns the API; the method called on it sends the request. The reply is parsed into type
     * and given to callback on the main thread (see ApiDispatcher): code "success" to onSuccess,
     * anything else, and a failed connection ("网络异常"), to onError. When the call ends,
     * refreshLayout (if any) finishes its refresh and load-more; showLoading puts up a loading
     * dialog for the time of the call.
     */
    public <T> ApiService request(final ApiCallback<T> callback, Type type,
                                  final SmartRefreshLayout refreshLayout, final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        return ApiDispatcher.create(type, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                endRequest(refreshLayout, showLoading);
                callback.onSuccess((T) result);
            }

            @Override
            public void onError(String code, Throwable throwable) {
                endRequest(refreshLayout, showLoading);
                callback.onError(code, throwable);
            }
        });
    }

    /**
     * The same as request(callback, type) for a callback with onFailure.
     */
    public <T> ApiService request(cc.telnero.mlyx.net.ApiCallback<T> callback, Type type) {
        return request(callback, type, null, true);
    }

    /**
     * The same as request(callback, type, refreshLayout, showLoading) for a callback with
     * onFailure, which gets what onError would.
     */
    public <T> ApiService request(final cc.telnero.mlyx.net.ApiCallback<T> callback, Type type,
                                  SmartRefreshLayout refreshLayout, boolean showLoading) {
        return request(new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String code, Throwable throwable) {
                callback.onFailure(code, throwable);
            }
        }, type, refreshLayout, showLoading);
    }

    private void endRequest(SmartRefreshLayout refreshLayout, boolean showLoading) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        if (showLoading) {
            hideLoading();
        }
    }

    private void showLoading() {
        loadingCount++;
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        loadingCount = Math.max(0, loadingCount - 1);
        if (loadingCount == 0) {
            releaseResources();
        }
    }

    /**
     * Takes down the loading dialog.
     */
    public void releaseResources() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    // ---- user and configuration ----

    /**
     * The signed-in user's token, "" when signed out.
     */
    public String getToken() {
        String token = UserManager.getToken();
        return null == token ? "" : token;
    }

    /**
     * The stored server configuration, or null before it first arrived.
     */
    public ConfigData getAppConfig() {
        return UserManager.getConfigData();
    }

    // ---- screen helpers ----

    public void showToast(String msg) {
        showToast(this, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Shows title in the title bar (R.id.title_tv); its back button (R.id.back_iv) closes the
     * screen unless the screen handles it itself.
     */
    public void setToolbarTitle(String title) {
        View titleView = findViewById(R.id.title_tv);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        } else {
            setTitle(title);
        }
        View back = findViewById(R.id.back_iv);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    // ---- clipboard ----

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The clipboard's text, "" when it holds none.
     */
    public String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).coerceToText(this);
        return text == null ? "" : text.toString().trim();
    }

    /**
     * The clipboard text the app last handled, so the same text is not offered twice.
     */
    public String getLinkText() {
        Object text = SpUtil.get(this, LINK_TEXT_KEY);
        return text instanceof String ? (String) text : "";
    }

    public void saveLinkText(String text) {
        SpUtil.put(this, LINK_TEXT_KEY, text);
    }

    /**
     * Offers to search the goods for text found on the clipboard.
     */
    public void handleClipboardText(final String text) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("是否搜索剪贴板中的内容？")
                .setMessage(text)
                .setPositiveButton("搜索", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(BaseActivity.this, SearchActivity.class);
                        intent.putExtra("key", text);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // ---- sharing ----

    /**
     * Shares to a ShareSDK platform (Wechat.NAME, WechatMoments.NAME or QQ.NAME): a web page when
     * url is set, else the image at imagePath with text. showPasteTip tells the user the text was
     * copied to paste it there (WeChat Moments takes no text).
     */
    public void shareContent(String title, String text, String imagePath, String url, String platform,
                             boolean showPasteTip) {
        Platform target = ShareSDK.getPlatform(platform);
        if (target == null) {
            Logger.e("share: unknown platform " + platform);
            showToast("分享失败");
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImagePath(imagePath);
        params.setUrl(url);
        params.setShareType(TextUtils.isEmpty(url) ? Platform.SHARE_IMAGE : Platform.SHARE_WEBPAGE);
        if (showPasteTip) {
            showToast("文案已复制，分享时粘贴即可");
        }
        share(target, params);
    }

    /**
     * Shares a web page to a ShareSDK platform (Wechat.NAME, WechatMoments.NAME or QQ.NAME): url
     * as the link, with title, text and the picture at imageUrl.
     */
    public void shareLink(String title, String text, String imageUrl, String url, String platform) {
        Platform target = ShareSDK.getPlatform(platform);
        if (target == null) {
            Logger.e("share: unknown platform " + platform);
            showToast("分享失败");
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        params.setShareType(Platform.SHARE_WEBPAGE);
        share(target, params);
    }

    /**
     * Shares images with text; shareType "1" WeChat friends, "2" WeChat Moments, "3" QQ.
     */
    public void shareToPlatform(ArrayList<String> images, String text, String shareType) {
        String name = "1".equals(shareType) ? Wechat.NAME
                : "2".equals(shareType) ? WechatMoments.NAME
                : "3".equals(shareType) ? QQ.NAME : null;
        Platform target = ShareSDK.getPlatform(name);
        if (target == null) {
            Logger.e("share: unknown share type " + shareType);
            showToast("分享失败");
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(text);
        params.setImageArray(images.toArray(new String[images.size()]));
        if (!images.isEmpty()) {
            params.setImagePath(images.get(0));
        }
        params.setShareType(Platform.SHARE_IMAGE);
        share(target, params);
    }

    private void share(Platform target, Platform.ShareParams params) {
        target.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                toastOnUiThread("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
                Logger.e("share " + platform.getName() + ": " + error);
                toastOnUiThread("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toastOnUiThread("取消分享");
            }
        });
        target.share(params);
    }

    private void toastOnUiThread(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }
}
