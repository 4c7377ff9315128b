/*
 * Shows the signed-in user's invitation posters and lets the user share them to a platform or save
 * them to the gallery. Share info is requested from the server and compared with what was stored
 * before, to decide whether cached poster files can be reused. The share URL comes from storage or
 * from a new deep link. Posters are then read from cached files or downloaded one at a time, each
 * drawn with a QR code of the share URL and the invite code, saved to disk, and shown in a pager
 * over a blurred background. A local broadcast clears all cached state and starts over.
 */
package cc.telnero.mlyx.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.ViewPagerAdapter;
import cc.telnero.mlyx.adapter.SharePlatformAdapter;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.ShareInfo;
import cc.telnero.mlyx.model.SharePlatform;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.util.CacheCleaner;
import cc.telnero.mlyx.util.FileUtils;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.QrCodeUtils;
import cc.telnero.mlyx.ui.widget.ViewPagerIndicator;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ShareAppActivity1 extends BaseActivity {

    @BindView(R.id.share_app_qr_iv)
    ImageView share_app_qr_iv;
    @BindView(R.id.share_bg_iv)
    ImageView share_bg_iv;
    @BindView(R.id.share_app_custom_iv)
    ImageView share_app_custom_iv;
    @BindView(R.id.share_app_code_tv)
    TextView share_app_code_tv;
    @BindView(R.id.share_app_platform_rv)
    RecyclerView share_app_platform_rv;
    @BindView(R.id.share_platform_ll)
    LinearLayout share_platform_ll;
    @BindView(R.id.image_vp)
    ViewPager image_vp;
    @BindView(R.id.image_vpi)
    ViewPagerIndicator image_vpi;
    @BindView(R.id.profit_tips_tv)
    TextView profit_tips_tv;
    @BindView(R.id.share_app_tips_tv)
    TextView share_app_tips_tv;

    /**
     * Created and registered with the app id in init before any other setup.
     */
    private IWXAPI wxApi;

    /**
     * Last share info from the server. It stays null until the first successful response, so every
     * reader goes through getShareInfo or runs only after that response.
     */
    private ShareInfo shareInfo;
    /**
     * Text encoded in every QR code and passed to the preview screen. It comes from the stored
     * share URL, a newly created deep link, or the download URL when link creation fails.
     */
    private String shareUrl;
    /**
     * Remote image URLs whose load has started; the last entry is removed when its load fails.
     */
    private ArrayList<String> loadingPaths = new ArrayList<>();
    /**
     * Composed posters in load order. The pager index maps directly into this list, which
     * onPageSelected relies on.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Local files of posters saved in this session, in the same order as bitmaps; they are stored
     * through UserManager once every load has finished.
     */
    private ArrayList<String> savedPaths = new ArrayList<>();
    /**
     * Walks the server's image URL list. Loads are chained through it, so only one download runs
     * at a time and bitmaps keep the server's order.
     */
    private Iterator imageIterator;
    /**
     * True when posters must be rebuilt from the network instead of decoded from cached files. It
     * also picks savedPaths over the stored paths when a page is tapped.
     */
    private boolean hasUpdateCache = false;

    // 在用做保存到相册时，记录当前图片位置
    private int currentPosition = 0;

    /**
     * Size of the most recently scaled page bitmap, applied to the pager's layout params in
     * showImagePager.
     */
    private int imageHeight, imageWidth;
    /**
     * Passes the platform alias and the adapter's extra data to sharePlatform, where the extra
     * data is used as the save name.
     */
    private ItemClickListener<SharePlatform> platformListener = new ItemClickListener<SharePlatform>() {
        @Override
        public void onItemClick(SharePlatform platform, int position, String extraData) {
            sharePlatform(platform.getAlias(), extraData);
        }
    };

    /**
     * Opens the preview for the stored path at the clicked index, together with the share info and
     * the current share URL.
     */
    private ItemClickListener imageClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object o, int position, String extraData) {
            Intent intent = new Intent(ShareAppActivity1.this, ImagePreviewActivity.class);
            intent.putExtra("path", UserManager.getImagePaths().get(position));
            intent.putExtra("data", shareInfo);
            intent.putExtra("url", shareUrl);
            startActivity(intent);

        }
    };

    /**
     * After the invite code changes, clearing the stored paths JSON and share URL makes the next
     * response look uncached. updateCacheFlag then sees an empty old JSON and sets hasUpdateCache,
     * and the empty URL forces a new deep link, so every poster is redrawn with the new code.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update_invite_code".equals(intent.getAction())) {
                bitmaps.clear();
                loadingPaths.clear();
                savedPaths.clear();
                UserManager.setSavedPathsJson("");
                UserManager.setShareUrl("");

                // The code has now been customised, so the button switches to copy mode.
                share_app_custom_iv.setImageResource(R.mipmap.ic_copy);
                share_app_tips_tv.setText("点此复制邀请码");

                requestShareInfo();
            }

        }
    };
    private boolean isSharing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app1);

        init();
    }

    private void init() {
        Runtime.getRuntime().gc();
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.shareApp));
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // With no token the user is sent to login and the activity finishes. finish() does not
        // return from this method, so the setup below still runs in this call.
        if (TextUtils.isEmpty(getToken())) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("type", "share");
            startActivity(intent);
            finish();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("update_invite_code");
        // Registered for the activity's whole lifetime; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Four columns, one row for the four entries built by createPlatformList.
        share_app_platform_rv.setLayoutManager(new GridLayoutManager(this, 4));
        SharePlatformAdapter adapter = new SharePlatformAdapter(createPlatformList(), platformListener);
        share_app_platform_rv.setAdapter(adapter);
        UserInfo info = UserManager.getUserInfo();
        // An update_invite_time of "0" puts the button in edit mode, where customCode opens
        // CustomCodeActivity. Any other value, including one that changes later, gives copy mode.
        if ("0".equals(info.getUpdate_invite_time())) {
            share_app_custom_iv.setImageResource(R.mipmap.ic_edit);
        }else {
            share_app_tips_tv.setText("点此复制邀请码");
            share_app_custom_iv.setImageResource(R.mipmap.ic_copy);
        }


        // The profit tip is shown only when the user's level is exactly "1".
        profit_tips_tv.setVisibility("1".equals(info.getLevel()) ? View.VISIBLE : View.GONE);

        // Runs on every creation; getShareInfo also calls it again while no response has arrived
        // yet.
        requestShareInfo();

    }

    /**
     * When nothing has loaded yet, this starts another asynchronous request but still returns
     * null. Callers return early, and the user has to tap again after the response arrives.
     */
    private ShareInfo getShareInfo() {
        if (shareInfo == null) {
            requestShareInfo();
        }
        return shareInfo;
    }

    @OnClick(R.id.share_app_custom_iv)
    public void customCode() {
        // The mode is read again from the stored user info, not from the icon, so it follows the
        // latest saved value.
        if ("0".equals(UserManager.getUserInfo().getUpdate_invite_time())) {
            openActivity(CustomCodeActivity.class);
        } else {
            if (getShareInfo() == null) {
                return;
            }
            copyToClipboard(shareInfo.getInvite_code());
            showToast("邀请码已复制");
        }
    }

    @OnClick(R.id.share_select_ll)
    public void selectApp() {
        HashMap<String, String> events = new HashMap<>();
        events.put("action", "share_app");
        // Logs the share action before checking the share info, so taps made before the data
        // arrives are still counted.
        com.a.a.c.b(ShareAppActivity1.this, "user_share_app", events);
        if (getShareInfo() == null) {
            return;
        }
        share_platform_ll.setVisibility(View.VISIBLE);

    }

    /**
     * Decodes the stored poster at currentPosition, writes it to a new file, and inserts that file
     * into the media store. saveBitmap swallows write errors, so the file check below is the only
     * failure signal; on failure it returns with no toast.
     */
    public void saveToGallery() {
        HashMap<String, String> events = new HashMap<>();
        events.put("action", "save_pic");
        com.a.a.c.b(ShareAppActivity1.this, "user_share_app", events);
        ArrayList<String> paths = UserManager.getImagePaths();
        if (getShareInfo() == null || paths == null) {
            return;
        }
        String fileName = FileUtils.createImagePath();
        Bitmap bitmapShare = BitmapFactory.decodeFile(paths.get(currentPosition));
        saveBitmap(bitmapShare, fileName);
        if (!new File(fileName).exists()) {
            return;
        }
        insertImage(this, fileName);

        showToast("保存成功！");
    }

    /**
     * Rebuilds every page from scratch on each call. It runs once after the first poster, so
     * something appears early, and again after all posters have loaded. Each page is scaled to 70%
     * of the screen width, and that also sets imageWidth and imageHeight, so the pager takes the
     * size of the last bitmap.
     */
    private void showImagePager(List<Bitmap> bitmaps) {
        image_vp.removeAllViews();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            ImageView image_item_iv = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_image, null);
            image_item_iv.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            Bitmap bitmap = scaleBitmap(bitmaps.get(i));
            image_item_iv.setImageBitmap(bitmap);

            image_item_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the platform panel is open, a tap on a page only closes it and does
                    // not open the preview.
                    if (share_platform_ll.getVisibility() == View.VISIBLE) {
                        share_platform_ll.setVisibility(View.GONE);
                    } else {
                        // After a rebuild the preview uses this session's saved files, otherwise
                        // the stored list. That list can differ in length from the bitmaps the
                        // pages were built from, so the index is checked first.
                        ArrayList<String> paths = hasUpdateCache ? savedPaths : UserManager.getImagePaths();
                        if (paths == null || index >= paths.size()) {
                            return;
                        }
                        Intent intent = new Intent(ShareAppActivity1.this, ImagePreviewActivity.class);
                        intent.putExtra("path", paths.get(index));
                        intent.putExtra("data", shareInfo);
                        intent.putExtra("url", shareUrl);
                        startActivity(intent);
                    }

                }
            });
            views.add(image_item_iv);
        }

        if (!bitmaps.isEmpty()) {
            // The first poster also provides the initial blurred background.
            showBackground(Bitmap.createBitmap(bitmaps.get(0)));
        }

        ViewGroup.LayoutParams params = image_vp.getLayoutParams();
        params.height = imageHeight;
        params.width = imageWidth;
        image_vp.setLayoutParams(params);

        ViewPagerAdapter adapter = new ViewPagerAdapter(views);

        image_vp.setAdapter(adapter);
        image_vpi.setDotColors(getResources().getColor(R.color.tededed), getResources().getColor(R.color.wholeColor));
        image_vpi.setIndicatorSize(30, 30);
        image_vpi.setIndicatorMargin(16);
        image_vpi.setupWithViewPager(image_vp);

        image_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition later selects the file for sharing and saving. The background is
                // blurred from a mutable copy because blurBitmap writes into the bitmap it
                // receives, which would otherwise overwrite the poster in bitmaps.
                currentPosition = position;
                Bitmap source = ShareAppActivity1.this.bitmaps.get(currentPosition);
                showBackground(source.copy(source.getConfig(), true));
                share_platform_ll.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Logger.log("setImageData == " + System.currentTimeMillis());


    }

    /**
     * Decides whether cached posters can be reused. Example: the stored JSON is ["a","b"], the
     * server returns the same list, and every stored image file exists, so hasUpdateCache becomes
     * false. If the stored JSON is empty, the lists differ, or any file is missing, the flag
     * becomes true and the new JSON is stored. A null list is serialised as "".
     */
    private void updateCacheFlag(ArrayList<String> newPaths) {
        String oldPathsJson = UserManager.getSavedPathsJson();
        String newPathsJson = newPaths != null ? new Gson().toJson(newPaths) : "";
        ArrayList<String> imagePaths = UserManager.getImagePaths();

        boolean cacheExisted = false;
        if (imagePaths != null && imagePaths.size() != 0) {
            cacheExisted = true;
            for (int i = 0; i < imagePaths.size(); i++) {
                if (!new File(imagePaths.get(i)).exists()) {
                    cacheExisted = false;
                }
            }
        }

        if (!TextUtils.isEmpty(oldPathsJson) && oldPathsJson.equals(newPathsJson) && cacheExisted) {
            hasUpdateCache = false;
        } else {
            hasUpdateCache = true;
            UserManager.setSavedPathsJson(newPathsJson);
        }

    }

    /**
     * Decodes the stored files in order. It needs a non-null stored list, which the cache check
     * only accepts when that list is non-empty.
     */
    private void loadCachedImages() {
        ArrayList<String> paths = UserManager.getImagePaths();
        for (int i = 0; i < paths.size(); i++) {
            bitmaps.add(BitmapFactory.decodeFile(paths.get(i)));
        }
        showImagePager(bitmaps);
    }

    /**
     * The rebuild path starts the chained download after CacheCleaner.clear. The cached path
     * decodes files and shows the share button at once; the rebuild path shows it in
     * onAllImagesLoaded.
     */
    private void prepareImages() {
        if (hasUpdateCache) {
            CacheCleaner.clear();
            loadNextImage();
        } else {
            loadCachedImages();
            share_select_ll.setVisibility(View.VISIBLE);
        }
    }

    private void showQrCode() {
        // A fixed 200 by 200 QR code of shareUrl, separate from the per-poster QR codes drawn in
        // composePoster.
        Bitmap bitmapQr = QrCodeUtils.createQrCode(shareUrl, 200, 200);
        share_app_qr_iv.setImageBitmap(bitmapQr);
    }

    private void showBackground(Bitmap bitmapQr) {
        // The given bitmap is blurred in place and shown as the background.
        share_bg_iv.setImageBitmap(blurBitmap(this, bitmapQr));
    }

    @BindView(R.id.share_select_ll)
    LinearLayout share_select_ll;

    /**
     * updateCacheFlag must run before prepareImages reads hasUpdateCache, and the iterator must be
     * set before loadNextImage uses it. Errors are ignored, so a failed request leaves the screen
     * empty and shareInfo null.
     */
    private void requestShareInfo() {
        TypeToken<ApiResponse<ShareInfo>> typeToken = new TypeToken<ApiResponse<ShareInfo>>() {
        };
        request(new ApiCallback<ApiResponse<ShareInfo>>() {
            @Override
            public void onSuccess(ApiResponse<ShareInfo> response) {
                updateCacheFlag(response.getData().getImg_data());

                shareInfo = response.getData();
                share_app_code_tv.setText(response.getData().getInvite_code());
                Logger.log("hasUpdateCachehasUpdateCache == " + hasUpdateCache);
                Logger.log("hasUpdateCachehas111 == " + UserManager.getShareUrl());
                imageIterator = response.getData().getImg_data().iterator();
                // With no stored URL, poster preparation waits for the deep link callback.
                // Otherwise it starts right away with the stored URL.
                if (TextUtils.isEmpty(UserManager.getShareUrl())) {
                    createDeepLink(response.getData().getInvite_code());
                } else {
                    shareUrl = UserManager.getShareUrl();
                    prepareImages();
                    showQrCode();
                }
            }

            @Override
            public void onError(String message, Throwable tr) {

            }
        }, typeToken.getType()).getShareAppInfo(getToken());
    }

    /**
     * Builds a deep link carrying the invite code. The callback receives the link or an error. On
     * success the link is stored and reused by later requests. On failure the download URL is used
     * but not stored, so the next request tries again. hasUpdateCache is overwritten with the
     * success flag, so a new link always rebuilds the posters, whose QR codes embed shareUrl.
     */
    public void createDeepLink(final String inviteCode) {
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.ch(inviteCode);
        linkProperties.cf("Share");
        linkProperties.ce("LinkedME");
        linkProperties.ce("Demo");
        linkProperties.cg("Live");

        linkProperties.cj("https://linkedme.cc/h5/feature");
        linkProperties.ae("LinkedME", "Demo111");
        linkProperties.ae("View", "detail");

        LMUniversalObject lm = new LMUniversalObject();
        lm.bB("标题");
        lm.a(this, linkProperties, new com.microquation.linkedme.android.c.b() {

            @Override
            public void a(String linkObject, com.microquation.linkedme.android.f.a_2 error) {
                hasUpdateCache = error == null;
                if (error == null) {
                    shareUrl = linkObject;
                    UserManager.setShareUrl(linkObject);
                    Logger.log("创建深度链接成功！创建的深度链接为：" + linkObject);
                } else {
                    shareUrl = shareInfo.getDownload_url();
                    Logger.log("创建深度链接失败！失败原因：" + error.getMessage());
                }
                // Both the header QR code and the posters read shareUrl, which is set just above.
                showQrCode();
                prepareImages();

            }
        });
    }

    /**
     * The aliases must match the cases in sharePlatform's switch; the list order is the grid
     * order.
     */
    private ArrayList<SharePlatform> createPlatformList() {
        ArrayList<SharePlatform> platformList = new ArrayList<>();
        platformList.add(
                new SharePlatform(R.drawable.ssdk_oks_classic_wechat, getString(R.string.share_platform_wechat),
                        "wechat"));
        platformList.add(
                new SharePlatform(R.drawable.ssdk_oks_classic_wechatmoments,
                        getString(R.string.share_platform_wechat_moments), "wechat_moments"));
        platformList.add(
                new SharePlatform(R.drawable.ssdk_oks_classic_qq, getString(R.string.share_platform_qq), "qq"));
        platformList.add(
                new SharePlatform(R.mipmap.icon_share_platform_save, getString(R.string.share_platform_save), "save"));
        return platformList;
    }

    /**
     * Without storage permission it only requests it with code 1 and returns, so the user has to
     * pick the platform again. WeChat and QQ clear the save name, while Moments keeps it and is
     * the only case that passes true as the last argument. "save" goes to the gallery, and an
     * unknown alias shares with an empty platform name.
     */
    private void sharePlatform(String platformCode, String saveName) {
        ArrayList<String> paths = UserManager.getImagePaths();
        if (-1 == currentPosition || paths == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            String platformName = "";
            switch (platformCode) {
                case "wechat":
                    saveName = "";
                    platformName = Wechat.NAME;
                    break;
                case "wechat_moments":
                    platformName = WechatMoments.NAME;
                    break;
                case "qq":
                    saveName = "";
                    platformName = QQ.NAME;
                    break;

                case "save":
                    saveToGallery();
                    return;

                default:
                    break;
            }
            shareContent("", saveName, paths.get(currentPosition), "", platformName, WechatMoments.NAME.equals(platformName));

        }
    }

    /**
     * Persists this session's poster files so the next launch can reuse them, then rebuilds the
     * pager with every poster.
     */
    private void onAllImagesLoaded() {
        share_select_ll.setVisibility(View.VISIBLE);
        UserManager.saveImagePaths(savedPaths);
        showImagePager(bitmaps);
    }

    /**
     * Starts exactly one download; the target calls this again when it finishes, which keeps the
     * loads in sequence. Each image is resized to 540 by 960 before composition.
     */
    private void loadNextImage() {
        if (imageIterator != null && imageIterator.hasNext()) {
            final String path = (String) imageIterator.next();
            loadingPaths.add(path);
            Logger.log("onBitmapLoaded start == " + System.currentTimeMillis());
            ImageLoader.getInstance().load(path).resize(540, 960).into(bitmapTarget);
        }
    }

    /**
     * Every position comes from the share info as a percentage of the poster size. Example: height
     * 960 with invite_height "10" gives textSize 96 and fontSize 96/2/2+48 = 72. Width 540 with
     * code_width "30" gives a 162px QR code, code_left "10" puts it at x 54 and code_top "70" at y
     * 672. A non-numeric field throws NumberFormatException.
     */
    private Bitmap composePoster(Bitmap bitmap) {
        // 邀请码区域高度
        int textSize = (int) (bitmap.getHeight() * (Float.parseFloat(shareInfo.getInvite_height())) / 100);
        int halfTextSize = textSize / 2;
        int fontSize = textSize / 2 / 2 + halfTextSize;

        // A blank bitmap of the same size and config; the source is drawn first so the QR code and
        // text land on top.
        Bitmap roundRectBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap qrBitmap = QrCodeUtils.createQrCode(shareUrl,
                (int) (bitmap.getWidth() * (Float.parseFloat(shareInfo.getCode_width()) / 100)),
                (int) (bitmap.getWidth() * (Float.parseFloat(shareInfo.getCode_width()) / 100)));
        Canvas canvas = new Canvas(roundRectBitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);

        float qrLeft = bitmap.getWidth() * (Float.parseFloat(shareInfo.getCode_left())) / 100;
        float qrTop = bitmap.getHeight() * (Float.parseFloat(shareInfo.getCode_top())) / 100;
        canvas.drawBitmap(qrBitmap, qrLeft, qrTop, paint);

        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // 邀请码在其区域内水平居中
        float codeLeft = bitmap.getWidth() * (Float.parseFloat(shareInfo.getInvite_left())) / 100
                + (bitmap.getWidth() * (Float.parseFloat(shareInfo.getInvite_width())) / 100) / 2;
        float codeTop = bitmap.getHeight() * (Float.parseFloat(shareInfo.getInvite_top())) / 100 + fontSize;
        canvas.drawText(shareInfo.getInvite_code(),
                codeLeft, codeTop, paint);

        return roundRectBitmap;
    }

    /**
     * Write errors are only printed, so callers have to check that the file exists.
     */
    private void saveBitmap(Bitmap bitmap, String saveName) {
        try {
            FileUtils.saveBitmap(bitmap, saveName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the inserted image URI, or "" when the file cannot be read.
     */
    private String insertImage(Context context, String fileName) {
        String uri = "";
        try {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), fileName, "picture",
                    getString(R.string.app_name));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Kept in a final field because Picasso holds targets weakly; a local target could be
     * collected before its callback runs.
     */
    private final Target bitmapTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Logger.log("onBitmapLoaded == " + System.currentTimeMillis());
            Bitmap newBitmap = composePoster(bitmap);
            String fileName = FileUtils.createImagePath();
            saveBitmap(newBitmap, fileName);
            // Posters are added only when their file was written, which keeps bitmaps and
            // savedPaths the same length and order.
            if (new File(fileName).exists()) {
                bitmaps.add(newBitmap);
                savedPaths.add(fileName);
            }
            // Shows the pager as soon as the first poster is ready instead of waiting for all of
            // them.
            if (bitmaps.size() == 1) {
                showImagePager(bitmaps);
            }
            if (imageIterator.hasNext()) {
                loadNextImage();
            } else {
                Logger.log("onBitmapLoaded finish == " + System.currentTimeMillis());
                onAllImagesLoaded();
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // A failed URL is dropped and the chain continues, so one bad image does not stop the
            // rest. If the last image fails, the pager is still rebuilt with what did load.
            loadingPaths.remove(loadingPaths.size() - 1);
            if (imageIterator.hasNext()) {
                loadNextImage();
            } else {
                onAllImagesLoaded();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so broadcasts stop reaching a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onPause() {
        releaseResources();
        super.onPause();
    }

    /**
     * Scales to 70% of the screen width and keeps the aspect ratio. Example: on a 1080px-wide
     * screen, newWidth is 756, a 540 by 960 poster gets scale 1.4, and newHeight is 1344. It also
     * records that size for the pager's layout.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        int newWidth = (int) (getDisplayMetrics().widthPixels * 0.7);
        float scaleWidth = (float) newWidth / oldWidth;
        int newHeight = (int) (oldHeight * scaleWidth);
        imageHeight = newHeight;
        imageWidth = newWidth;
        Logger.log("newWidth == " + newWidth);
        Logger.log("newHeight == " + newHeight);
        Matrix matrix = new Matrix();
        float scaleHeight = (float) newHeight / (float) oldHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
        int blurWidth = bitmap.getWidth();
        int blurHeight = bitmap.getHeight();
        return bitmap;
    }

    /**
     * Blurs with radius 15, writes the result back into the given bitmap and returns that same
     * object, so callers that must keep the original pass a copy. A new RenderScript context is
     * created and destroyed on each call.
     */
    private static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        RenderScript rs = RenderScript.create(context);
        Logger.log("scale size:" + bitmap.getWidth() + "*" + bitmap.getHeight());
        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(15f);
        script.forEach(output);
        output.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }
}
