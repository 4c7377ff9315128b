/*
 * Shows a paged list of PDD topics with pull-to-refresh and load-more, a header with mall share
 * and preview buttons, and a three-item share panel, and builds a share poster for a chosen topic.
 * loadGoodsPage requests the page numbered by pageNo, and apiCallback filters the result, appends
 * it and sets hasNext. A topic share runs shareClickListener, fetchTopicForShare,
 * fetchTopicShareUrl when needed, and then either a clipboard copy or prepareShareImages. The
 * image chain loads the main picture and then each item picture, builds the poster on a background
 * thread and posts message 9 to the handler, which calls shareToPlatform. Login and logout
 * broadcasts reset the list and reload the user profile.
 */
package cc.telnero.mlyx.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.activity.BaseActivity;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.activity.PddMallWebViewActivity;
import cc.telnero.mlyx.activity.PddTopicGoodsActivity;
import cc.telnero.mlyx.activity.ShareAppActivity1;
import cc.telnero.mlyx.adapter.GoodsAdapter;
import cc.telnero.mlyx.adapter.SharePlatformAdapter;
import cc.telnero.mlyx.adapter.ShareImageAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.Goods;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.SharePlatform;
import cc.telnero.mlyx.model.TopicDetail;
import cc.telnero.mlyx.model.TopicShare;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.util.FileUtils;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.QrCodeUtils;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class PDDFragment extends BaseFragment {
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.list_rv)
    RecyclerView list_rv;
    @BindView(R.id.share_platform_rv)
    RecyclerView share_platform_rv;
    @BindView(R.id.share_ll)
    LinearLayout share_ll;

    private Activity activity;
    private GoodsAdapter goodsAdapter;
    private ArrayList<Goods> goodsList;
    /**
     * Number of the next page to request; loadGoodsPage sends it and then advances it, and
     * onFailure steps it back.
     */
    private int pageNo = 1;
    /**
     * True only when the last page had 20 or more topics, counted before filtering; it gates
     * load-more.
     */
    private boolean hasNext = false;
    /**
     * Set while a page request is in flight so that load-more and handler message 1 don't send a
     * second one; both callbacks clear it.
     */
    private boolean loading = false;
    /**
     * Topic whose share button was tapped last; the detail request, the share-URL request and the
     * poster title all read it.
     */
    private Goods selectedGoods;
    private TopicDetail topicDetail;
    private ArrayList<Bitmap> shareImages;
    private Bitmap mainBitmap;
    /**
     * Walks the item image URLs, at most six, one at a time; only loadNextImage advances it.
     */
    private Iterator imageIterator;
    private String shareUrl;
    private Bitmap composedBitmap;
    private ProgressDialog progressDialog;
    private IWXAPI wxApi;
    /**
     * Action string from the share click, later passed to shareContent as the platform.
     */
    private String platform;
    /**
     * Holds the fragment weakly and is also given to the adapter; what 1 loads more, 3 refreshes,
     * 9 shares a saved poster.
     */
    private final FragmentHandler handler = new FragmentHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_pdd;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Binding must come first, because every later step uses the @BindView fields.
        ButterKnife.bind(this, view);
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("user_exit");
        // Registered here and unregistered in onDestroy; both actions lead to reloadAfterLogin.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        goodsList = new ArrayList<>();
        list_rv.setLayoutManager(new LinearLayoutManager(activity));
        goodsAdapter = new GoodsAdapter(activity, createHeaderView(), goodsList, handler, goodsClickListener, shareClickListener);
        list_rv.setAdapter(goodsAdapter);
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for another page only when the last one was full and nothing is loading;
                // otherwise finishLoadmore is called on the layout and no request is sent.
                if (hasNext && !loading) {
                    loadGoodsPage();
                } else {
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // While the share panel is open, a touch on the list only closes it, and returning true
        // keeps the list from scrolling or handling a click.
        list_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (share_ll.getVisibility() == View.VISIBLE) {
                    share_ll.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        // Three columns, so the three platforms from buildSharePlatforms fill one row.
        share_platform_rv.setLayoutManager(new GridLayoutManager(activity, 3));
        SharePlatformAdapter sharePlatformAdapter = new SharePlatformAdapter(buildSharePlatforms(), platformClickListener);
        share_platform_rv.setAdapter(sharePlatformAdapter);
        // The first load sends page 1 and leaves pageNo at 2.
        loadGoodsPage();
        // The profile is fetched only for a logged-in user whose cached info has no PDD data.
        if (!TextUtils.isEmpty(getToken()) && UserManager.getUserInfo().getPdd_info() == null){
            fetchUserProfile();
        }
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_pdd_header, null);
        view.findViewById(R.id.pdd_mall_share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three cases: with no token it opens login, at level "0" it shows the
                // invite dialog, and otherwise it toggles the share panel.
                if (TextUtils.isEmpty(getToken())) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else if ("0".equals(UserManager.getUserInfo().getLevel())) {
                    showInviteDialog();
                } else {
                    share_ll.setVisibility(share_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.pdd_mall_preview_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mall_url;
                // Without login or PDD data it opens a fixed mall URL and starts a profile fetch,
                // so a later tap can use the user's own mall URL.
                if (TextUtils.isEmpty(getToken()) || getUserInfo().getPdd_info() == null) {
                    mall_url = "https://mall.example/pdd";
                    fetchUserProfile();
                } else {
                    mall_url = getUserInfo().getPdd_info().getPdd_mall_url();
                }
                Intent intent = new Intent(activity, PddMallWebViewActivity.class);
                intent.putExtra("url", mall_url);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Clears the list and shows the empty list before requesting page 1; hasNext stays false until
     * the response arrives.
     */
    private void refresh() {
        goodsList.clear();
        goodsAdapter.setData(goodsList);
        pageNo = 1;
        hasNext = false;
        loadGoodsPage();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("login_success".equals(intent.getAction()) || "user_exit".equals(intent.getAction())) {
                reloadAfterLogin();
            }
        }
    };

    /**
     * Unlike refresh, this sets hasNext to true and skips setData; the list shows again when
     * apiCallback calls setData.
     */
    private void reloadAfterLogin() {
        goodsList.clear();
        pageNo = 1;
        hasNext = true;
        fetchUserProfile();
        loadGoodsPage();
    }

    private void loadGoodsPage() {
        // loading is set before the request goes out; the post-increment sends the current number,
        // so pageNo 1 sends "1" and leaves 2.
        loading = true;
        ((BaseActivity) activity).request(apiCallback, new TypeToken<ApiResponse<ArrayList<Goods>>>() {
        }.getType(), refresh_srl, false).getPddTopics(getToken(), String.valueOf(pageNo++));
    }

    private ApiCallback<ApiResponse<ArrayList<Goods>>> apiCallback = new ApiCallback<ApiResponse<ArrayList<Goods>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<Goods>> response) {
            // The size is taken before filtering, so 20 topics with 5 dropped still give hasNext
            // true.
            hasNext = response.getData() != null && response.getData().size() >= 20;
            loading = false;
            // Only topics with at least 6 items are shown
            ArrayList<Goods> validateGoods = new ArrayList<>();
            // Null data counts as an empty page; item_num is parsed as an int, and topics with
            // fewer than 6 items are dropped.
            for (Goods goods : response.getData() != null ? response.getData() : new ArrayList<Goods>()) {
                if (Integer.parseInt(goods.getItem_num()) >= 6) {
                    validateGoods.add(goods);
                }
            }
            goodsList.addAll(validateGoods);
            goodsAdapter.setData(goodsList);
        }

        @Override
        public void onFailure(String message, Throwable cause) {
            loading = false;
            // Undoes the increment from loadGoodsPage so the next attempt asks for the same page.
            pageNo--;
        }
    };

    /**
     * Builds the upgrade prompt: know_tv only closes it, and share_tv opens ShareAppActivity1 and
     * then closes it.
     */
    private void showInviteDialog() {
        AlertDialog inviteDialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle).create();
        View explainView = LayoutInflater.from(activity).inflate(R.layout.view_leader_profit_explain, null);
        TextView content_tv = (TextView) explainView.findViewById(R.id.profit_explain_content_tv);
        TextView title = (TextView) explainView.findViewById(R.id.profit_explain_title_tv);
        TextView actionTv = (TextView) explainView.findViewById(R.id.share_tv);
        actionTv.setText("去邀请");
        title.setText("提示");
        content_tv.setText("仅V1推广员以上级别才可获得分享奖励，邀请注册成功一人即可升级，现在是否去邀请好友？");
        explainView.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inviteDialog.dismiss();
            }
        });
        explainView.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ShareAppActivity1.class));
                inviteDialog.dismiss();
            }
        });
        inviteDialog.setView(explainView);
        inviteDialog.show();
    }

    private ItemClickListener goodsClickListener = new ItemClickListener<Goods>() {
        @Override
        public void onItemClick(Goods data, int position, String action) {
            // The action "show_dialog" shows the invite prompt; any other action opens the topic's
            // goods, with the Goods passed as extra "data".
            if ("show_dialog".equals(action)) {
                showInviteDialog();
            } else {
                Intent intent = new Intent(activity, PddTopicGoodsActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        }
    };

    /**
     * List order sets the grid positions; each alias is the ShareSDK platform NAME that shareLink
     * later receives.
     */
    private ArrayList<SharePlatform> buildSharePlatforms() {
        ArrayList<SharePlatform> platforms = new ArrayList<>();
        platforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechat, getString(R.string.share_platform_wechat), Wechat.NAME));
        platforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechatmoments, getString(R.string.share_platform_wechat_moments), WechatMoments.NAME));
        platforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_qq, getString(R.string.share_platform_qq), QQ.NAME));
        return platforms;
    }

    private ItemClickListener<SharePlatform> platformClickListener = new ItemClickListener<SharePlatform>() {
        @Override
        public void onItemClick(SharePlatform data, int position, String action) {
            UserInfo userInfo = getUserInfo();
            // Without PDD data the tap only starts a profile fetch, and nothing is shared until a
            // later tap after the profile is saved.
            if (userInfo.getPdd_info() == null){
                fetchUserProfile();
            }else {
                ((BaseActivity) activity).shareLink(
                        userInfo.getPdd_info().getPdd_mall_title(),
                        userInfo.getPdd_info().getPdd_mall_desc(),
                        userInfo.getPdd_info().getPdd_logo_url(),
                        userInfo.getPdd_info().getPdd_mall_url(),
                        data.getAlias()
                );
            }
        }
    };

    private void copyToClipboard(String text) {
        ((BaseActivity) activity).copyToClipboard(text);
        Toast.makeText(activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    private ItemClickListener shareClickListener = new ItemClickListener<Goods>() {
        @Override
        public void onItemClick(Goods data, int position, String action) {
            // selectedGoods is set before the permission check, so the later requests use this
            // topic; the action string chooses copy or a platform.
            selectedGoods = data;
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // If storage permission is missing, this tap requests it with code 1 and shows a
                // tip instead of sharing.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                Toast.makeText(activity, getString(R.string.getFilePermissionTip), Toast.LENGTH_SHORT).show();
            } else {
                fetchTopicForShare(action);
            }
        }
    };

    private void fetchTopicForShare(final String type) {
        // The progress dialog appears only for image shares; it is created once and reused on
        // later shares.
        if (!"copy".equals(type)) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
            progressDialog.setMessage("正在加载图片...");
            progressDialog.show();
        }
        ((BaseActivity) activity).request(new ApiCallback<ApiResponse<TopicDetail>>() {
            @Override
            public void onSuccess(ApiResponse<TopicDetail> response) {
                topicDetail = response.getData();
                // An empty share URL in the detail leads to a second request for it; otherwise the
                // URL is used directly for copy or images.
                if (TextUtils.isEmpty(topicDetail.getTopic_share_url())) {
                    fetchTopicShareUrl(type);
                } else {
                    if ("copy".equals(type)) {
                        copyToClipboard(response.getData().getTopic_share_url());
                    } else {
                        prepareShareImages(response.getData().getTopic_share_url(), type);
                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable cause) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, cause.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, new TypeToken<ApiResponse<TopicDetail>>() {
        }.getType(), refresh_srl, true)
                .getPddTopicDetail(getToken(), selectedGoods.getTopic_id());
    }

    /**
     * Uses the same copy-or-images branch as fetchTopicForShare; topicDetail from the earlier
     * request still supplies the item pictures.
     */
    private void fetchTopicShareUrl(final String type) {
        ((BaseActivity) activity).request(new ApiCallback<ApiResponse<TopicShare>>() {
            @Override
            public void onSuccess(ApiResponse<TopicShare> response) {
                if ("copy".equals(type)) {
                    copyToClipboard(response.getData().getTopic_share_url());
                } else {
                    prepareShareImages(response.getData().getTopic_share_url(), type);
                }
            }

            @Override
            public void onFailure(String message, Throwable cause) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, cause.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, new TypeToken<ApiResponse<TopicShare>>() {
        }.getType(), null, false).getPddTopicShareUrl(getToken(), selectedGoods.getTopic_id());
    }

    /**
     * Collects the first six item picture URLs, so nine items give six URLs and four give four.
     */
    private void prepareShareImages(String shareUrl, String type) {
        this.shareUrl = shareUrl;
        platform = type;
        ArrayList<String> urlList = new ArrayList<>();
        for (GoodsItem topicItem : topicDetail.getItems()) {
            if (urlList.size() >= 6) {
                break;
            }
            urlList.add(topicItem.getPic_url());
        }
        imageIterator = urlList.iterator();
        if (imageIterator != null) {
            startLoadingImages();
        }
    }

    private void startLoadingImages() {
        // Each run starts a new bitmap list; the main picture loads first, and its target starts
        // the item chain.
        shareImages = new ArrayList<>();
        ImageLoader.getInstance().load(selectedGoods.getPic_url()).into(mainImageTarget);
    }

    /**
     * Success and failure both move on to loadNextImage, so one failed picture doesn't stop the
     * poster; on failure mainBitmap is left unchanged.
     */
    private Target mainImageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            mainBitmap = bitmap;
            loadNextImage();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            loadNextImage();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Appends each item bitmap in load order, while failed items are skipped and the chain goes
     * on.
     */
    private Target listImageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            shareImages.add(bitmap);
            loadNextImage();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            loadNextImage();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Loads pictures strictly one after another; once the iterator is empty it builds the poster
     * off the main thread, compresses it to JPEG at quality 50, decodes it back and saves it to a
     * new path. Message 9 is posted only if the file exists, so the share runs on the handler's
     * thread.
     */
    private void loadNextImage() {
        if (imageIterator.hasNext()) {
            ImageLoader.getInstance().load(imageIterator.next().toString()).into(listImageTarget);
        } else {
            final String imageUrl = FileUtils.createImagePath();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    composedBitmap = createShareBitmap(shareUrl);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    composedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
                    int size = os.toByteArray().length;
                    saveShareBitmap(BitmapFactory.decodeByteArray(os.toByteArray(), 0, size), imageUrl);
                    progressDialog.dismiss();
                    if (!new File(imageUrl).exists()) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = imageUrl;
                    message.what = 9;
                    handler.sendMessage(message);
                }
            }.start();
        }
    }

    /**
     * Shares only the saved image file; title, text and URL are empty strings, and platform is the
     * action from the share click.
     */
    private void shareToPlatform(String file) {
        ((BaseActivity) activity).shareContent("", "", file, "", platform, false);
    }

    /**
     * Inflates the poster layout without attaching it, sizes the banner to the screen width by
     * width/2.13 (1080 gives 507), fills a three-column grid with the item bitmaps and draws a QR
     * code of the share URL. It then measures the view at exact sizes, lays it out and returns its
     * drawing cache.
     */
    private Bitmap createShareBitmap(String shareUrl) {
        View imageView = LayoutInflater.from(activity).inflate(R.layout.view_pdd_topic_share, null);
        ImageView mainImageIv = (ImageView) imageView.findViewById(R.id.share_img_iv);
        ImageView qrIv = (ImageView) imageView.findViewById(R.id.share_img_qr_iv);
        TextView title_tv = (TextView) imageView.findViewById(R.id.share_img_title_tv);
        RecyclerView list_rv = (RecyclerView) imageView.findViewById(R.id.share_img_rv);

        DisplayMetrics metrics = getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = (int) (width / 2.13);
        ViewGroup.LayoutParams imageParams = mainImageIv.getLayoutParams();
        imageParams.width = width;
        imageParams.height = height;
        mainImageIv.setLayoutParams(imageParams);
        mainImageIv.setImageBitmap(mainBitmap);

        list_rv.setLayoutManager(new GridLayoutManager(activity, 3));
        ShareImageAdapter imageAdapter = new ShareImageAdapter(activity, shareImages);
        list_rv.setAdapter(imageAdapter);
        title_tv.setText(selectedGoods.getTopic_name());
        if (!TextUtils.isEmpty(shareUrl)) {
            Bitmap qrUrl = QrCodeUtils.createQrCode(shareUrl, (int) getResources().getDimension(R.dimen.px230));
            qrIv.setImageBitmap(qrUrl);
        }
        // Total height: two grid rows, the banner, top and bottom paddings and the QR area
        int imageColumneNum = (metrics.widthPixels - (int) TypedValue.applyDimension(1, 36, getResources().getDisplayMetrics())) / 3;
        int rvHeight = 2 * imageColumneNum + (int) TypedValue.applyDimension(1, 19, getResources().getDisplayMetrics());
        int paddingTopBottom = (int) TypedValue.applyDimension(1, 9 * 2, getResources().getDisplayMetrics());
        int qrHeight = (int) TypedValue.applyDimension(1, 116, getResources().getDisplayMetrics());
        int totalHeight = rvHeight + height + paddingTopBottom + paddingTopBottom + qrHeight;
        Logger.e("totalHeight ==  " + totalHeight);
        imageView.setDrawingCacheEnabled(true);
        imageView.measure(View.MeasureSpec.makeMeasureSpec(getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(totalHeight, View.MeasureSpec.EXACTLY));
        imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        imageView.buildDrawingCache();
        return imageView.getDrawingCache();
    }

    /**
     * A FileNotFoundException is only printed; loadNextImage then checks that the file exists
     * before sharing.
     */
    private void saveShareBitmap(Bitmap bitmap, String file) {
        try {
            FileUtils.saveBitmap(bitmap, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the full metrics of the default display, which give the poster width and the banner
     * size.
     */
    public DisplayMetrics getDisplayMetrics() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * The weak reference keeps queued messages from holding the fragment alive.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<PDDFragment> fragmentRef;

        public FragmentHandler(PDDFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PDDFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case 1:
                    // Uses the same guard as onLoadmore, so no request is sent while one is
                    // pending or after the last page.
                    if (fragment.hasNext && !fragment.loading) {
                        fragment.loadGoodsPage();
                    }
                    break;
                case 3:
                    fragment.refresh();
                    break;
                case 9:
                    fragment.shareToPlatform(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs only with a token; on success the new profile replaces the cached one in UserManager,
     * and failures are ignored.
     */
    private void fetchUserProfile() {
        if (!TextUtils.isEmpty(getToken())) {
            baseActivity.request(new ApiCallback<ApiResponse<UserInfo>>() {
                @Override
                public void onSuccess(ApiResponse<UserInfo> response) {
                    UserManager.saveUserInfo(response.getData());
                }

                @Override
                public void onFailure(String message, Throwable cause) {

                }
            }, new TypeToken<ApiResponse<UserInfo>>(){
            }.getType(), null, false).getUserInfo(getToken());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including a queued share, before the receiver is unregistered.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }
}
