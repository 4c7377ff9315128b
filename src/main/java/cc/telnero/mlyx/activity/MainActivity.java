/*
 * Runs the app's four-tab main screen and its startup work. onCreate seeds a default category
 * list, registers a local broadcast receiver, builds the tab pager and bottom menu, opens any push
 * target carried by the launching intent, caches a splash image and asks the server whether an
 * update exists. Tab switches from the receiver, from uiHandler messages and from onResume all go
 * through selectTab, which shows the fragment, marks the menu item and restyles the status bar for
 * that tab id. An offered update goes through a storage-permission check to a dialog, then a
 * Retrofit download written to external storage with progress from HttpClientFactory's listener,
 * then an install intent built by openApkFile. A back press only exits if a second one follows
 * within two seconds.
 */
package cc.telnero.mlyx.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.api.ApiService;
import cc.telnero.mlyx.adapter.BottomMenuAdapter;
import cc.telnero.mlyx.adapter.TabListAdapter;
import cc.telnero.mlyx.common.AppFlags;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.net.HttpClientFactory;
import cc.telnero.mlyx.net.ProgressListener;
import cc.telnero.mlyx.fragment.tab.TabPagerManager;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.Category;
import cc.telnero.mlyx.model.ConfigData;
import cc.telnero.mlyx.model.MenuItem;
import cc.telnero.mlyx.model.UpdateInfo;
import cc.telnero.mlyx.util.CacheCleaner;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.fragment.HomeFragment;
import cc.telnero.mlyx.fragment.UserFragment;

import com.stats.agent.Analytics;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.microquation.linkedme.android.LinkedME;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MainActivity extends BaseActivity {

    private static long downloadId = 0L;
    /**
     * Static, so every instance shares it. The first back press sets it and mHandler clears it
     * 2000 ms later; exit() reads it to choose between a toast and finish().
     */
    private static boolean isExit = false;
    /**
     * Holds the activity only weakly and is handed to BottomMenuAdapter, so messages posted to it
     * can switch tabs through UiHandler.handleMessage.
     */
    private final UiHandler uiHandler = new UiHandler(this);

    /**
     * Handles DownloadManager broadcasts. On completion it resolves the downloaded file's Uri to a
     * path and passes it to installApkIfExists; on a notification click it removes the clicked
     * downloads. Being a static nested class, it reaches only the static members of MainActivity.
     */
    public static class UpdateDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            downloadId = 0;
            DownloadManager.Query query;
            DownloadManager dm = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent
                    .getAction())) {
                query = new DownloadManager.Query();
                // Defaults to 0 when the extra is absent; getUriForDownloadedFile returns null for
                // an id whose download did not succeed, which leads to the failure toast below.
                long id = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                if (null != dm.getUriForDownloadedFile(id)) {
                    // getPathFromUri turns a content Uri into a filesystem path through the DATA
                    // column, so installApkIfExists can check that the file exists before opening
                    // it.
                    installApkIfExists(context, getPathFromUri(context, dm.getUriForDownloadedFile(id)));
                    return;
                }

                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();

            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED
                    .equals(intent.getAction())) {
                // Removes every id listed in the click extra, which cancels downloads still
                // running and deletes any they finished.
                dm.remove(intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS));
                BaseActivity.showToast(context, "取消下载", Toast.LENGTH_SHORT);
            }
        }
    }

    private HomeFragment homeFragment;
    private UserFragment userFragment;
    private TabPagerManager tabManager;
    private RecyclerView bottomMenuRecycler;
    private ArrayList<Integer> tabIds;
    private BottomMenuAdapter bottomMenuAdapter;

    /**
     * Maps local broadcast actions to tab positions: user_push selects tab 3, ranking_push selects
     * tab 2, and request_init reloads the init config. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("user_push".equals(intent.getAction())) {
                selectTab(3);
            } else if ("moments_push".equals(intent.getAction())) {
                // 没有发现页标签，不做处理
            } else if ("ranking_push".equals(intent.getAction())) {
                selectTab(2);
            } else if ("request_init".equals(intent.getAction())) {
                loadInitConfig();
            }
        }
    };

    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        savedState = savedInstanceState;

        // Writes the built-in category list only when UserManager has no category JSON yet, so
        // server-supplied data already stored is kept.
        cacheCategories();

        IntentFilter filter = new IntentFilter();
        filter.addAction("user_push");
        filter.addAction("request_init");
        filter.addAction("moments_push");
        filter.addAction("ranking_push");
        // Registered before handleIntentData, because a type "3" push sends user_push or
        // ranking_push through this manager. LocalBroadcastManager delivers those on the main
        // looper after onCreate returns, when the tabs already exist.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        initTabs(savedInstanceState);

        // Runs after initTabs, so a push that switches tabs overrides the default selectTab(0)
        // rather than being overwritten by it.
        handleIntentData();
        loadSplashImage();
        checkUpdate(false);
    }

    /**
     * Acts only when both the "type" and "content" extras are non-empty; "goods_type" may be null
     * and only steers type "4" pushes.
     */
    private void handleIntentData() {
        final String type = getIntent().getStringExtra("type");
        String content = getIntent().getStringExtra("content");
        String goodsType = getIntent().getStringExtra("goods_type");

        if (!TextUtils.isEmpty(type)) {
            if (!TextUtils.isEmpty(content)) {
                openPushTarget(type, content, goodsType);
            }
        }
    }

    /**
     * Tab ids equal their positions (0 to 3), so selectTab can use a position as the id, and the
     * list's size sets the menu's column count.
     */
    private void initTabs(Bundle savedInstanceState) {
        tabIds = new ArrayList<>();
        tabIds.add(0);
        tabIds.add(1);
        tabIds.add(2);
        tabIds.add(3);

        initFragmentsAndMenu(savedInstanceState);

        // Besides showing the first fragment, this applies the home-tab status bar styling and
        // refreshes the home fragment.
        selectTab(0);
    }

    private void initFragmentsAndMenu(Bundle savedInstanceState) {
        tabManager = new TabPagerManager(getSupportFragmentManager(),
                new TabListAdapter(tabIds), R.id.container, false);
        // The initial tab and the activity's saved state are given to the manager before any tab
        // is shown.
        tabManager.setInitialTab(0);
        tabManager.onCreate(savedInstanceState);

        bottomMenuRecycler = (RecyclerView) findViewById(R.id.main_bottom_menu_rv);
        // The column count equals the tab count, so with 4 tabs the 4 menu items sit in one row.
        bottomMenuRecycler.setLayoutManager(new GridLayoutManager(this, tabIds.size()));
        bottomMenuAdapter = new BottomMenuAdapter(this,
                buildMenuItems(), uiHandler);

        // Calls buildMenuItems a second time only to log its size (4); the adapter keeps the first
        // list.
        Logger.e("makeBottomMenuText == " + buildMenuItems().size());

        bottomMenuRecycler.setAdapter(bottomMenuAdapter);
    }

    /**
     * Only shows the fragment and moves the menu highlight; the status bar, analytics and refresh
     * are handled by onTabSelected.
     */
    private void setCurrentTab(int position) {
        tabManager.showTab(position);
        bottomMenuAdapter.setSelectedPosition(position);
    }

    private void onTabSelected(int position, int tabId) {
        updateTabUi(position, tabId, "");
    }

    /**
     * executePendingTransactions returns true only when it actually ran queued fragment
     * transactions. Styling, analytics and refresh therefore happen only if the preceding showTab
     * queued one; when nothing was pending, the whole switch is skipped. tabName is not read.
     */
    private void updateTabUi(int position, int tabId, String tabName) {
        boolean executePendingTransactions = getSupportFragmentManager().executePendingTransactions();
        ImmersionBar with = ImmersionBar.k(this);
        if (executePendingTransactions) {
            switch (tabId) {
                case 0:
                    Analytics.onEvent(this, "home");
                    // From API 23 this replaces all system UI visibility flags with the
                    // light-status-bar flag alone. On API 21 and 22 it clears the translucent
                    // flags and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so setStatusBarColor takes
                    // effect. Below 21 only the chain that follows runs.
                    if (Build.VERSION.SDK_INT >= 23) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏深色文字
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(R.color.wholeColor));
                    }

                    // The same chain is used for tab ids 0, 1 and 2. The last argument is
                    // wholeColor below API 23 and white from 23 on.
                    with.V(true)
                        .aH(R.color.colorPrimaryDark)
                        .W(true)
                        .aF((Build.VERSION.SDK_INT < 23)?R.color.wholeColor:R.color.white)
                        .init();

                    // Fetched lazily on the first selection and then cached; the cast relies on
                    // position 0 holding a HomeFragment.
                    if (null == homeFragment) {
                        homeFragment = (HomeFragment) tabManager.getFragment(position);
                    }
                    if (null != homeFragment) {
                        // The home fragment is refreshed each time its tab is selected, not only
                        // the first time.
                        homeFragment.refresh();
                    }
                    break;
                case 1:
                    with.V(true)
                        .aH(R.color.colorPrimaryDark)
                        .W(true)
                        .aF((Build.VERSION.SDK_INT < 23)?R.color.wholeColor:R.color.white)
                        .init();
                    Analytics.onEvent(this, "pdd");
                    break;
                case 2:
                    with.V(true)
                        .aH(R.color.colorPrimaryDark)
                        .W(true)
                        .aF((Build.VERSION.SDK_INT < 23)?R.color.wholeColor:R.color.white)
                        .init();
                    Analytics.onEvent(this, "top");
                    break;
                case 3:
                    // Unlike tabs 0 to 2, this chain passes false to both boolean calls and a
                    // transparent colour.
                    with.V(false)
                        .aH(R.color.colorPrimaryDark)
                        .W(false)
                        .aF(R.color.transparent)
                        .init();
                    Analytics.onEvent(this, "user");
                    // Cached the same way as homeFragment; the cast relies on position 3 holding a
                    // UserFragment.
                    if (null == userFragment) {
                        userFragment = (UserFragment) tabManager.getFragment(position);
                    }
                    if (null != userFragment) {
                        userFragment.refresh();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The position indexes tabIds, so any value outside 0 to 3 throws IndexOutOfBoundsException
     * from tabIds.get. For example, selectTab(2) shows the ranking fragment and fires the "top"
     * event.
     */
    private void selectTab(int position) {
        setCurrentTab(position);
        onTabSelected(position, tabIds.get(position));
    }

    /**
     * The list order must match tabIds: item "1" sits at position 0 and item "4" at position 3, so
     * each string id is one higher than its position. Each item carries two icon resources.
     */
    private ArrayList<MenuItem> buildMenuItems() {
        ArrayList<MenuItem> menuItems = new ArrayList<>();

        MenuItem homeMenuItem = new MenuItem("1", "首页", R.mipmap.ic_tab_home, R.mipmap.ic_tab_home_un);
        menuItems.add(homeMenuItem);

        MenuItem momentsMenuItem = new MenuItem("2", "拼多多", R.mipmap.ic_tab_pdd, R.mipmap.ic_tab_pdd_un);
        menuItems.add(momentsMenuItem);

        MenuItem rankingMenuItem = new MenuItem("3", "限时疯抢", R.mipmap.ic_tab_ranking, R.mipmap.ic_tab_ranking_un);
        menuItems.add(rankingMenuItem);

        MenuItem userMenuItem = new MenuItem("4", "我的", R.mipmap.ic_tab_user, R.mipmap.ic_tab_user_un);
        menuItems.add(userMenuItem);

        return menuItems;
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts a
     * request with code 1 and returns false; the user's answer arrives in
     * onRequestPermissionsResult, which checks for that same code.
     */
    private static boolean checkStoragePermission(Activity activity) {
        final String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        final int REQUEST_EXTERNAL_STORAGE = 1;

        WeakReference<Activity> mContext = new WeakReference<>(activity);
        boolean permission = false;
        if (mContext.get() != null) {
            permission = true;
            if (ContextCompat.checkSelfPermission(mContext.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permission = false;
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        mContext.get(),
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        }
        return permission;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes to exit(), and super is skipped, so back never pops or finishes
        // the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果是返回键,退出程序
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出
    private void exit() {
        // Presses at 0 s and 1.5 s finish the activity. Presses at 0 s and 2.5 s show the toast
        // twice, because mHandler has reset the flag by 2 s.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, getResources().getString(R.string.confirmExit), Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    /**
     * Created during field initialisation on the main thread, so it posts to the main looper;
     * message 0 is the only one it acts on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * type "2" opens a URL, type "3" maps an app-scheme URI to a tab broadcast or a VIEW intent,
     * and type "4" opens goods by id. Type "1" and any other value do nothing.
     */
    private void openPushTarget(String type, String content, String goodsType) {

        switch (type) {
            case "2":
                // Only URLs with these two prefixes go to the AlibcTrade native page, using the
                // pid from UserManager's user info. Every other type "2" URL opens in
                // WebViewActivity.
                if (content.startsWith("https://s.click.taobao.com") || content.startsWith("https://www.tmall.com")) {
                    AlibcPage alibcPage = new AlibcPage(content);

                    Map<String, String> trackParams = new HashMap<>();
                    trackParams.put("isv_code", "appisvcode");
                    trackParams.put("alibaba", "阿里巴巴");

                    AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                    AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
                    alibcTaokeParams.pid = UserManager.getUserInfo().getPid();
                    AlibcTrade.show(this, alibcPage,
                            alibcShowParams,
                            alibcTaokeParams, trackParams,
                            new AlibcTradeCallback() {
                                @Override
                                public void onTradeSuccess(
                                        AlibcTradeResult alibcTradeResult) {
                                    Logger.e("alibcTradeResult == " + alibcTradeResult);
                                    //交易成功回调
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    //交易失败回调
                                    Logger.e("code == " + code + "&" + msg);
                                }
                            });
                    // Returns so the URL is not also opened in WebViewActivity; both trade
                    // callbacks only log.
                    return;
                }
                Intent intent1 = new Intent();
                intent1.setClass(this, WebViewActivity.class);
                intent1.putExtra("url", content);
                startActivity(intent1);
                break;
            case "3":
                // These three fixed URIs become local broadcasts that the receiver turns into tab
                // switches; moments_push is ignored there. Any other content is offered to the
                // system as a VIEW intent.
                if ("meiliyouxuan://User/index".equals(content)) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_push"));
                } else if ("meiliyouxuan://Item/special".equals(content)) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ranking_push"));
                } else if ("meiliyouxuan://Timeline/index".equals(content)) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("moments_push"));
                } else {
                    try {
                        startActivity(new Intent(
                                "android.intent.action.VIEW", Uri.parse(content)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "4":
                // A comma means several ids, for example "12,34". The whole string goes to
                // MoreGoodsActivity, and no login check is made on this branch.
                if (content.contains(",")) {
                    Intent intent = new Intent(this, MoreGoodsActivity.class);
                    intent.putExtra("id", content);
                    startActivity(intent);
                } else {
                    // A single-goods push needs a token; without one, LoginActivity opens instead
                    // of the details page.
                    if (TextUtils.isEmpty(getToken())) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    // The default details screen gets no "type" extra. "jingdong" and "pinduoduo"
                    // replace the intent entirely with their own activity and a matching type, and
                    // the id is added afterwards to whichever intent was chosen.
                    Intent intent = new Intent(this, GoodsDetailsActivity.class);
                    if ("jingdong".equals(goodsType)) {
                        intent = new Intent(this, JDGoodsDetailsActivity.class);
                        intent.putExtra("type", "jingdong");
                    } else if ("pinduoduo".equals(goodsType)) {
                        intent = new Intent(this, PDDGoodsDetailsActivity.class);
                        intent.putExtra("type", "pinduoduo");
                    }
                    intent.putExtra("id", content);
                    startActivity(intent);
                }
                break;
            case "1":
            default:
                break;
        }
    }

    /**
     * Loads an image only when a stored config exists, is flagged as needing refresh and has
     * app_init data. The loaded bitmap reaches bitmapTarget, which stores it back into the config.
     */
    private void loadSplashImage() {
        ConfigData configData = getAppConfig();
        if (configData != null) {
            if (configData.isNeedRefresh() && configData.getApp_init() != null) {
                ImageLoader.getInstance()
                        .load(configData.getApp_init().getImg_url())
                        .into(bitmapTarget);
            }
        }
    }

    /**
     * Kept in a field because Picasso holds Target objects only weakly; a local target could be
     * collected before the image arrives.
     */
    private Target bitmapTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            ConfigData configData = getAppConfig();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);    //参数100表示不压缩
            byte[] bitmapByte = baos.toByteArray();
            // The config is read again here rather than reusing the one from loadSplashImage, and
            // the bitmap is saved into it as Base64 text. Base64.DEFAULT inserts line breaks.
            configData.setBitmap(new String(Base64.encodeToString(bitmapByte, Base64.DEFAULT)));
            UserManager.saveConfigData(configData);
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
            Logger.e("onPrepareLoadonPrepareLoad");
        }
    };

    /**
     * isShow only controls the "already the newest version" toast when no upgrade is offered;
     * onCreate passes false, so the startup check stays silent. Errors are toasted either way.
     */
    public void checkUpdate(final boolean isShow) {
        ApiCallback apiCallback = new ApiCallback() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse<UpdateInfo>) result);
            }

            public void handleResponse(ApiResponse<UpdateInfo> response) {
                UpdateInfo updateInfo = response.getData();
                // Only the exact value "Y" counts as an upgrade; any other value, including null,
                // takes the no-update branch.
                if ("Y".equals(updateInfo.getIs_upgrade())) {
                    showUpdateDialog(updateInfo);
                } else {
                    if (isShow) {
                        showToast(getString(R.string.newlyVersion));
                    }
                }
            }

            @Override
            public void onError(String s, Throwable e) {
                showToast(e.getMessage());
            }
        };

        // The TypeToken keeps the generic ApiResponse<UpdateInfo> type, so the callback can cast
        // its Object result back to that type.
        Type type = new TypeToken<ApiResponse<UpdateInfo>>() {
        }.getType();
        request(apiCallback, type, null, false).checkVersion("2.0.4");
    }

    /**
     * Triggered by the request_init broadcast. It stores whatever data the server returns through
     * UserManager.saveConfigData.
     */
    public void loadInitConfig() {
        ApiCallback apiCallback = new ApiCallback() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse<ConfigData>) result);
            }

            public void handleResponse(ApiResponse<ConfigData> response) {
                ConfigData dataBean = response.getData();
                UserManager.saveConfigData(dataBean);
            }

            @Override
            public void onError(String s, Throwable e) {
                showToast(e.getMessage());
            }
        };

        Type type = new TypeToken<ApiResponse<ConfigData>>() {
        }.getType();
        request(apiCallback, type, null, false).getInitData();
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a finished activity reachable.
     * Message 1 selects the tab in arg1; for example, arg1 = 2 selects the ranking tab.
     */
    private static class UiHandler extends Handler {

        private final WeakReference<MainActivity> activityRef;

        public UiHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    int position = msg.arg1;
                    activity.selectTab(position);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinkedME.iE().Y(true);
        // A one-shot flag: it is cleared right after switching to the home tab, so the next resume
        // does not switch again.
        if (AppFlags.isSwitchToHome()) {
            selectTab(0);
            AppFlags.setSwitchToHome(false);
        }
        // Clipboard text is handled only when the feature is enabled, the text is non-empty and it
        // differs from the last saved link text. It is saved before handling, so the same copied
        // text is not handled again on the next resume.
        if (UserManager.isClipOpen()) {
            String clipboardText = getClipboardText();
            Logger.e("clipboardTextclipboardText == " + clipboardText);
            Logger.e("getLinkText == " + getLinkText());
            if (!TextUtils.isEmpty(clipboardText)) {
                if (TextUtils.isEmpty(getLinkText())||!clipboardText.equals(getLinkText())) {
                    saveLinkText(clipboardText);
                    handleClipboardText(clipboardText);
                }
            }
        }
    }

    /**
     * Built once and reused, so a later call keeps the title, message and buttons from the first
     * UpdateInfo.
     */
    private AlertDialog versionDialog;
    /**
     * Stays non-null while a download is running or backgrounded; it is cleared when the download
     * is cancelled, completes or fails.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the offered update while the storage permission request is outstanding.
     */
    private UpdateInfo pendingUpdateInfo;

    /**
     * Needs storage permission first. Without it, the info is parked and the dialog is shown from
     * onRequestPermissionsResult once permission is granted.
     */
    public void showUpdateDialog(final UpdateInfo info) {
        if (checkStoragePermission(this)) {
            WeakReference<Context> mContext = new WeakReference<>(this);
            if (mContext.get() != null) {
                if (versionDialog == null) {
                    versionDialog = new AlertDialog.Builder(mContext.get()).create();
                    versionDialog.setTitle(info.getVersion() + getString(R.string.updateTip));
                    versionDialog.setMessage(info.getDescription());
                    versionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.download),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downloadApk(info);

                                    showToast(getString(R.string.downloadStart));
                                }
                            });
                    // When is_force is "Y", the dialog can't be dismissed by back or outside taps
                    // and gets no cancel button, leaving only download.
                    versionDialog.setCancelable(!"Y".equals(info.getIs_force()));
                    if (!"Y".equals(info.getIs_force())) {
                        versionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                }
                // If a download is still in progress or was sent to the background, its progress
                // dialog is shown again instead of offering a second download.
                if (progressDialog != null) {
                    progressDialog.show();
                } else {
                    versionDialog.show();
                }
            }
        } else {
            pendingUpdateInfo = info;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only for this class's request code 1 with a pending update and a granted first
        // result; a denial leaves pendingUpdateInfo set.
        if (requestCode == 1 && pendingUpdateInfo != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            UpdateInfo info = pendingUpdateInfo;
            // Cleared before the retry; if permission is missing again, showUpdateDialog parks the
            // info once more.
            pendingUpdateInfo = null;
            showUpdateDialog(info);
        }
    }

    /**
     * Accepts null and swallows IOException from close, so the cleanup paths below can call it on
     * any stream without checks.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Relative to the external storage root; each download overwrites
     * <root>/meiliyouxuan/apk/meiliyouxuan.apk.
     */
    private String apkDirPath = "/meiliyouxuan/apk/";
    private String apkName = "meiliyouxuan";

    /**
     * Builds its own Retrofit instance on ApiService.baseUrl() and HttpClientFactory's client,
     * then fetches the APK asynchronously while the progress dialog and listener report bytes
     * received.
     */
    private void downloadApk(UpdateInfo info) {
        final String downloadUrl = info.getDownload_url();
        final Retrofit retrofit = new Retrofit.Builder().addConverterFactory
                (retrofit2.converter.gson.GsonConverterFactory.create())
                .baseUrl(ApiService.baseUrl())
                .client(HttpClientFactory.getClientBuilder(null).build())
                .build();
        final Call<ResponseBody> call = retrofit.create(ApiService.class).downloadFile(downloadUrl);

        // Created only when no download dialog exists. "Background" only dismisses the dialog and
        // keeps the reference, so showUpdateDialog can show it again; "Cancel" cancels the call
        // and drops the reference.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // The two numbers are in KB because onProgress divides both byte counts by 1024.
            progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
            progressDialog.setTitle("下载");
            progressDialog.setMessage("正在下载，请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);

            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            call.cancel();
                            dialog.dismiss();
                            progressDialog = null;
                        }
                    });
        }
        progressDialog.show();

        //注册一个进度监听器
        HttpClientFactory.setProgressListener(new ProgressListener() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                Log.e("是否在主线程中运行", String.valueOf(Looper.getMainLooper() == Looper.myLooper()));
                // For example, 512000 bytes read of 1024000 logs "50% done".
                Log.e("onProgress", String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                Log.e("done", "--->" + String.valueOf(done));

                if (progressDialog != null) {
                    // With the same numbers, the maximum becomes 1000 and the progress 500.
                    progressDialog.setMax((int) (contentLength / 1024));
                    progressDialog.setProgress((int) (bytesRead / 1024));
                }

                // Dropping the reference on completion lets the next showUpdateDialog offer the
                // version dialog again instead of this one.
                if (done) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        });

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                File file = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                InputStream is = null;
                try {

                    ResponseBody body = response.body();
                    if (body == null) {
                        // Retrofit gives no body for an unsuccessful response, so, for example, a
                        // 404 becomes IOException("HTTP 404") and takes the same failure path as a
                        // write error.
                        throw new IOException("HTTP " + response.code());
                    }
                    is = body.byteStream();
                    File rootFile = new File(Environment.getExternalStorageDirectory(), apkDirPath);
                    Logger.e("rootFilerootFile1 == " + rootFile.getPath());
                    if (!rootFile.exists()) {
                        Logger.e("rootFilerootFile exists");
                        // The mkdirs result is not checked; if the folder can't be created, the
                        // FileOutputStream below throws FileNotFoundException, an IOException
                        // caught below.
                        rootFile.mkdirs();
                    }
                    file = new File(rootFile, apkName + ".apk");
                    fos = new FileOutputStream(file);
                    bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    // Closing before the install call makes sure the whole file is on disk; the
                    // finally block closes the streams again through closeQuietly.
                    fos.close();
                    bis.close();
                    is.close();

                    // installApkIfExists checks that the file exists before building the install
                    // intent.
                    installApkIfExists(MainActivity.this, file.getPath());

                } catch (IOException e) {
                    Logger.e("IOExceptionIOException");
                    e.printStackTrace();
                    showToast("下载失败，请稍后重试");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    // The stream is closed before the partial file is deleted and then nulled, so
                    // the finally block skips it.
                    closeQuietly(fos);
                    fos = null;
                    if (file != null) {
                        file.delete();
                    }
                } finally {
                    closeQuietly(fos);
                    closeQuietly(bis);
                    closeQuietly(is);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast("下载失败，请稍后重试");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                Logger.e("download apk failure &" + t.getMessage());
            }
        });
    }

    /**
     * Shows the "download failed" toast when no file exists at the path; otherwise it hands the
     * file to openApkFile.
     */
    private static void installApkIfExists(Context context, String apkPath) {
        File file = new File(apkPath);
        if (file.exists()) {
            openApkFile(file, context);
        } else {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null for a null Uri and for schemes other than file or content. A Uri without a
     * scheme or with the file scheme yields its path directly; a content Uri yields the DATA
     * column of the first row, or null when there is no row or no such column.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        String pathApk = null;

        if (scheme == null) {
            pathApk = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            pathApk = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {

            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Files.FileColumns.DATA}, null,
                    null, null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    if (index > -1) {
                        pathApk = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return pathApk;
    }

    //打开下载的APK文件
    public static void openApkFile(File file, Context context) {
        // FLAG_ACTIVITY_NEW_TASK is required because this is also called with a non-Activity
        // context, such as the one UpdateDownloadReceiver receives.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //获取文件file的MIME类型
        if (Build.VERSION.SDK_INT >= 24) {

            Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".FileProvider", file);
            // Without this read grant, the installer could not open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, context.getContentResolver().getType(contentUri));

        } else {
            // Before API 24 the file Uri is passed directly, with the MIME type taken from the
            // file extension.
            String type = getMimeType(file);
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        // 跳转
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }

    }

    public static String getMimeType(File file) {
        String suffix = "";
        String name = file.getName();
        int index = name.lastIndexOf(".");
        // Takes the text after the last dot and lowercases it: "meiliyouxuan.apk" gives "apk". A
        // name without a dot gives index -1, so the whole name is used.
        suffix = name.substring(index + 1, name.length()).toLowerCase();

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Returns null for extensions MimeTypeMap does not know; "apk" maps to
        // application/vnd.android.package-archive.
        String type = mime.getMimeTypeFromExtension(suffix);
        return type;
    }

    /**
     * Stores 11 default categories, each with an id, a label and an asset icon path, as Gson JSON,
     * and only when no category JSON is saved yet.
     */
    public void cacheCategories() {
        if (!TextUtils.isEmpty(UserManager.getCategoryJson())) {
            return;
        }
        ArrayList categories = new ArrayList<>();
        categories.add(new Category("0","今日精选","cate_icon/ic_category_choice.png"));
        categories.add(new Category("26","文体车品","cate_icon/ic_category_sport.png"));
        categories.add(new Category("25","美食","cate_icon/ic_category_food.png"));
        categories.add(new Category("24","鞋包配饰","cate_icon/ic_category_shoes.png"));
        categories.add(new Category("23","居家","cate_icon/ic_category_family.png"));
        categories.add(new Category("22","美妆","cate_icon/ic_category_beauty.png"));
        categories.add(new Category("21","母婴","cate_icon/ic_category_child.png"));
        categories.add(new Category("20","女装","cate_icon/ic_category_women.png"));
        categories.add(new Category("29","内衣","cate_icon/ic_category_underclothes.png"));
        categories.add(new Category("27","数码家电","cate_icon/ic_category_digital.png"));
        categories.add(new Category("30","男装","cate_icon/ic_category_man.png"));
        UserManager.saveCategories(new Gson().toJson(categories));
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate before super.onDestroy, so no broadcast
        // reaches a destroyed activity.
        CacheCleaner.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
