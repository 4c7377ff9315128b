/*
 * Shows the goods of one topic passed in the "data" intent extra and lets a logged-in user whose
 * level is not "0" copy the topic link or share a generated poster. loadTopic fills the list,
 * which has a banner header. Sharing runs as a chain: the share URL is taken from topicDetail or
 * fetched; up to six goods picture URLs go into picIterator; the cover and then each picture load
 * one at a time through two Picasso targets. When the queue is empty, a background thread renders,
 * compresses and saves the poster, then posts message 9 so the handler shares the file.
 */
package cc.telnero.mlyx.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.GoodsAdapter2;
import cc.telnero.mlyx.adapter.ShareImageAdapter;
import cc.telnero.mlyx.adapter.SharePlatformAdapter;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.Goods;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.SharePlatform;
import cc.telnero.mlyx.model.TopicDetail;
import cc.telnero.mlyx.model.TopicShare;
import cc.telnero.mlyx.net.ApiCallback;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class PddTopicGoodsActivity extends BaseActivity {

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.choice_rv)
    RecyclerView choice_rv;
    @BindView(R.id.share_platform_rv)
    RecyclerView share_platform_rv;
    @BindView(R.id.share_ll)
    LinearLayout share_ll;

    private View headerView;
    private ImageView bannerIv;
    private Goods topicInfo;
    private GoodsAdapter2 goodsAdapter;
    private ArrayList<GoodsItem> goodsList;
    private TopicDetail topicDetail;

    /**
     * Paging state cleared by resetList; onLoadmore and handler message 1 check hasNext and
     * isLoading before calling loadTopic.
     */
    private int pageIndex = 1;
    private boolean hasNext = true;
    private boolean isLoading = false;
    private ProgressDialog progressDialog;
    /**
     * Poster inputs built up by the image chain: the cover comes from coverCallback and the goods
     * bitmaps from goodsPicCallback. shareBitmap is the rendered poster; loadCoverImage clears it
     * so each share renders a new one.
     */
    private Bitmap topicCoverBitmap;
    private ArrayList<Bitmap> goodsBitmaps;
    private Bitmap shareBitmap;
    private String shareUrl;
    /**
     * Raw iterator over at most six picture URLs; loadNextGoodsPic advances it once per finished
     * load and calls toString on each element.
     */
    private Iterator picIterator;
    private String platform;
    /**
     * Created during construction, so its messages are handled on the main thread where the
     * activity was built.
     */
    private ActivityHandler handler = new ActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdd_topic);
        init();
    }

    private void init() {
        ButterKnife.bind(this);

        // The passed topic supplies the banner URL, the topic id for both requests and the poster
        // title.
        topicInfo = (Goods) getIntent().getSerializableExtra("data");

        // Both pull gestures start disabled, but the listener stays attached for whenever they are
        // enabled.
        refresh_srl.setEnableLoadmore(false);
        refresh_srl.setEnableRefresh(false);
        //设置事件监听
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Even when no load starts, finishLoadmore is called so the footer does not keep
                // spinning.
                if (hasNext && !isLoading) {
                    loadTopic();
                } else {
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared first because loadTopic appends with addAll, so a refresh
                // would otherwise duplicate every item.
                resetList();
                loadTopic();
            }
        });

        goodsList = new ArrayList<>();
        // The header must exist before the adapter is built, because the adapter receives
        // headerView.
        initHeader();
        goodsAdapter = new GoodsAdapter2(this, headerView, goodsList, null);
        goodsAdapter.setItemLayout(R.layout.item_goods_vertical);
        choice_rv.setLayoutManager(new LinearLayoutManager(this));
        choice_rv.setAdapter(goodsAdapter);
        // While the share panel is open, a touch on the list only hides the panel and returns true
        // to consume the event. Otherwise it returns false and the RecyclerView handles the touch.
        choice_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                if (share_ll.getVisibility() == View.VISIBLE) {
                    share_ll.setVisibility(View.GONE);
                    result = true;
                }

                return result;
            }
        });

        // Three columns hold the three platforms from buildSharePlatforms in one row.
        share_platform_rv.setLayoutManager(new GridLayoutManager(this, 3));
        SharePlatformAdapter platformAdapter = new SharePlatformAdapter(buildSharePlatforms(), shareListener);
        share_platform_rv.setAdapter(platformAdapter);

        loadTopic();
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.copy_tv)
    public void copy() {
        // If no detail has loaded yet, the tap retries loadTopic instead of copying. Otherwise a
        // missing token sends the user to login, level "0" opens the invite dialog, and everyone
        // else copies the cached link or fetches it. The empty platform name tells loadShareTopic
        // to copy.
        if (topicDetail != null) {
            if (TextUtils.isEmpty(getToken())) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if ("0".equals(UserManager.getUserInfo().getLevel())) {
                showInviteDialog();
            } else {
                String url = topicDetail.getTopic_share_url();
                if (TextUtils.isEmpty(url)) {
                    loadShareTopic("");
                } else {
                    copyShareLink(url);
                }
            }
        } else {
            loadTopic();
        }
    }

    @OnClick(R.id.share_tv)
    public void share() {
        if (!TextUtils.isEmpty(getToken())) {
            if ("0".equals(UserManager.getUserInfo().getLevel())) {
                showInviteDialog();
            } else {
                // The same login and level checks apply; the button itself just toggles the
                // platform panel.
                int temp = share_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                share_ll.setVisibility(temp);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_pdd_topic_header, null);
        bannerIv = (ImageView) headerView.findViewById(R.id.topic_banner_iv);
        if (topicInfo != null && !TextUtils.isEmpty(topicInfo.getPic_url())) {
            ImageLoader.getInstance().load(topicInfo.getPic_url()).into(bannerIv);
        }
    }

    private void resetList() {
        pageIndex = 1;
        hasNext = true;
        isLoading = false;
        goodsList.clear();
        goodsAdapter.setData(goodsList);
    }

    private void copyShareLink(String url) {
        copyToClipboard(url);
        Snackbar snackbar = Snackbar.make(refresh_srl, "链接复制成功，快去分享给朋友吧！", Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundResource(R.color.colorPrimary);
        snackbar.show();
        snackbar.setAction("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
    }

    private void shareToPlatform(String url, String platform) {
        // One dialog is created lazily and reused; the poster thread and onResume both dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("正在加载图片...");
        progressDialog.show();

        this.shareUrl = url;
        this.platform = platform;
        // Takes the first six item pictures, e.g. 10 items give 6 URLs and 4 items give 4.
        ArrayList<String> picList = new ArrayList<>();
        for (GoodsItem item : topicDetail.getItems()) {
            if (picList.size() < 6) {
                picList.add(item.getPic_url());
            } else {
                break;
            }
        }
        picIterator = picList.iterator();

        if (picIterator != null) {
            loadCoverImage();
        }
    }

    private void loadTopic() {
        request(new ApiCallback<ApiResponse<TopicDetail>>() {
            @Override
            public void onSuccess(ApiResponse<TopicDetail> data) {
                // Stores the detail, whose share URL and items the share paths use, and appends
                // the page's items to the list; failures are ignored.
                topicDetail = data.getData();
                ArrayList<GoodsItem> list = data.getData().getItems();
                goodsList.addAll(list);
                goodsAdapter.setData(goodsList);
            }

            @Override
            public void onFailure(String code, Throwable data) {
            }
        }, new TypeToken<ApiResponse<TopicDetail>>() {
        }.getType(), refresh_srl, true).getPddTopicDetail(getToken(), topicInfo.getTopic_id());
    }

    private void loadShareTopic(String platformName) {
        request(new ApiCallback<ApiResponse<TopicShare>>() {
            @Override
            public void onSuccess(ApiResponse<TopicShare> data) {
                // An empty name means the call came from copy(), so the fetched URL is copied;
                // otherwise it starts the poster share for that platform.
                if (TextUtils.isEmpty(platformName)) {
                    copyShareLink(data.getData().getTopic_share_url());
                } else {
                    shareToPlatform(data.getData().getTopic_share_url(), platformName);
                }
            }

            @Override
            public void onFailure(String code, Throwable data) {
            }
        }, new TypeToken<ApiResponse<TopicShare>>() {
        }.getType(), null, false).getPddTopicShareUrl(getToken(), topicInfo.getTopic_id());
    }

    /**
     * Held in a field, so the target stays strongly reachable while loading. Success or failure
     * both continue to the goods pictures. A failed cover leaves topicCoverBitmap at its previous
     * value.
     */
    private Target coverCallback = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            topicCoverBitmap = bitmap;
            loadNextGoodsPic();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            loadNextGoodsPic();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Loaded pictures are appended in queue order and failed ones are skipped, e.g. 6 URLs with
     * one failure give 5 bitmaps for the grid.
     */
    private Target goodsPicCallback = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            goodsBitmaps.add(bitmap);
            loadNextGoodsPic();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            loadNextGoodsPic();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    private ItemClickListener<SharePlatform> shareListener = new ItemClickListener<SharePlatform>() {
        @Override
        public void onItemClick(SharePlatform data, int position, String flag) {
            // The panel closes first. With no detail loaded, the tap only reloads the topic, so
            // the user must tap a platform again to share.
            share_ll.setVisibility(View.GONE);

            if (topicDetail != null) {
                String topicShareUrl = topicDetail.getTopic_share_url();
                if (TextUtils.isEmpty(topicShareUrl)) {
                    loadShareTopic(data.getAlias());
                } else {
                    shareToPlatform(topicShareUrl, data.getAlias());
                }
            } else {
                loadTopic();
            }
        }
    };

    private void loadCoverImage() {
        // Resets the per-share state before the first load; the goods pictures follow from the
        // cover callback.
        goodsBitmaps = new ArrayList<>();
        shareBitmap = null;
        ImageLoader.getInstance().load(topicInfo.getPic_url()).into(coverCallback);
    }

    private void loadNextGoodsPic() {
        // Only one picture load is in flight at a time, since each target callback calls back here
        // for the next.
        if (picIterator.hasNext()) {
            ImageLoader.getInstance().load(picIterator.next().toString()).into(goodsPicCallback);

        } else {
            // The file path is created on the calling thread before the render thread starts.
            final String fileUrl = FileUtils.createImagePath();
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    if (shareBitmap == null) {
                        // Renders the poster from the bitmaps gathered so far, plus a QR code for
                        // shareUrl.
                        shareBitmap = createShareImage(shareUrl);
                    }

                    // Compresses to JPEG at quality 50 and decodes the bytes back, so the saved
                    // file holds the reduced-quality image.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    shareBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    int len = bos.toByteArray().length;
                    Bitmap bitmap =
                            BitmapFactory.decodeByteArray(bos.toByteArray(), 0,
                                    len);

                    saveBitmap(bitmap, fileUrl);

                    // The dialog is dismissed either way; if no file was written, no share message
                    // is sent.
                    progressDialog.dismiss();
                    if (!new File(fileUrl).exists()) {
                        return;
                    }

                    Message message = Message.obtain();
                    message.obj = fileUrl;
                    // What 9 tells the handler to share the file at the path carried in obj.
                    message.what = 9;
                    handler.sendMessage(message);
                }
            }.start();
        }
    }

    private ArrayList<SharePlatform> buildSharePlatforms() {
        ArrayList<SharePlatform> shareData = new ArrayList<>();
        // The third argument is the platform name constant, which later reaches shareContent as
        // the platform alias.
        shareData.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechat, getString(R.string.share_platform_wechat), Wechat.NAME));
        shareData.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechatmoments, getString(R.string.share_platform_wechat_moments), WechatMoments.NAME));
        shareData.add(new SharePlatform(R.drawable.ssdk_oks_classic_qq, getString(R.string.share_platform_qq), QQ.NAME));
        return shareData;
    }

    private Bitmap createShareImage(String shareUrl) {
        // Inflates the poster layout off screen, fills the cover, the goods grid, the title and
        // the QR code, then measures and lays it out by hand, since it is never attached to a
        // window.
        View shareView = LayoutInflater.from(this).inflate(R.layout.view_pdd_topic_share, null);
        ImageView shareImg = (ImageView) shareView.findViewById(R.id.share_img_iv);
        ImageView qrImg = (ImageView) shareView.findViewById(R.id.share_img_qr_iv);
        TextView titleTv = (TextView) shareView.findViewById(R.id.share_img_title_tv);
        RecyclerView gridRv = (RecyclerView) shareView.findViewById(R.id.share_img_rv);

        int width = getDisplayMetrics().widthPixels;
        // Banner height is width / 2.13, e.g. 1080 px wide gives 507 px.
        int height = (int) (width / 2.13);
        ViewGroup.LayoutParams params = shareImg.getLayoutParams();
        params.width = width;
        params.height = height;
        shareImg.setLayoutParams(params);
        shareImg.setImageBitmap(topicCoverBitmap);

        gridRv.setLayoutManager(new GridLayoutManager(this, 3));
        ShareImageAdapter shareImageAdapter = new ShareImageAdapter(this, goodsBitmaps);
        gridRv.setAdapter(shareImageAdapter);

        titleTv.setText(topicInfo.getTopic_name());

        if (!TextUtils.isEmpty(shareUrl)) {
            Bitmap qrBitmap = QrCodeUtils.createQrCode(shareUrl, (int) getResources().getDimension(R.dimen.px230));
            qrImg.setImageBitmap(qrBitmap);
        }

        int screenWidth = getDisplayMetrics().widthPixels;
        int imgW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12 * 3, getResources().getDisplayMetrics());
        // Cell width is screen width minus 36dp of spacing, divided by 3, and two rows are
        // assumed. Six pictures in three columns need at most two. E.g. 1080 px at density 3:
        // (1080 − 108) / 3 = 324, times 2 = 648.
        int gridViewH = (screenWidth - imgW) / 3 * 2;
        int titleH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12 + 7, getResources().getDisplayMetrics());
        int marginH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());

        // Adds grid, title (19dp), banner, two 18dp margins and 116dp for the rest. At density 3
        // that is 648 + 57 + 507 + 54 + 54 + 348 = 1668 px.
        int totalHeight = gridViewH + titleH + height + marginH + marginH
                + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 116, getResources().getDisplayMetrics());
        Logger.e("totalHeight ==  " + totalHeight);

        //绘制
        shareView.setDrawingCacheEnabled(true);
        // Both dimensions are EXACTLY, so the poster is exactly screen width by totalHeight
        // whatever its content asks for.
        shareView.measure(View.MeasureSpec.makeMeasureSpec(getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(totalHeight, View.MeasureSpec.EXACTLY));

        shareView.layout(0, 0, shareView.getMeasuredWidth(),
                shareView.getMeasuredHeight());

        shareView.buildDrawingCache();

        // The returned bitmap is the view's drawing cache built just above.
        return shareView.getDrawingCache();
    }

    /**
     * 保存bitmap到本地
     */
    private void saveBitmap(Bitmap bm, String picName) {
        try {
            // A FileNotFoundException is only printed; the caller then checks whether the file
            // exists to decide whether to share.
            FileUtils.saveBitmap(bm, picName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two message codes: 1 loads the next page when allowed, and 9 shares the saved poster
     * path with the chosen platform.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<PddTopicGoodsActivity> activityRef;

        public ActivityHandler(PddTopicGoodsActivity activity) {
            // The weak reference keeps a queued message from holding a finished activity in
            // memory.
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PddTopicGoodsActivity activity = activityRef.get();
            if (msg.what == 1) {
                if (activity.hasNext && !activity.isLoading) {
                    activity.loadTopic();
                }
            } else if (msg.what == 9) {
                activity.shareContent("", "", msg.obj.toString(), "", activity.platform, false);
            }
        }
    }

    private void showInviteDialog() {
        // Shown to level "0" users: the invite button opens ShareAppActivity1, and the other
        // button only closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        View explainView = LayoutInflater.from(this).inflate(R.layout.view_leader_profit_explain, null);
        TextView contentText = (TextView) explainView.findViewById(R.id.profit_explain_content_tv);
        TextView titleTv = (TextView) explainView.findViewById(R.id.profit_explain_title_tv);
        TextView shareTv = (TextView) explainView.findViewById(R.id.share_tv);

        shareTv.setText("去邀请");
        titleTv.setText("提示");
        contentText.setText("仅V1推广员以上级别才可获得分享奖励，邀请注册成功一人即可升级，现在是否去邀请好友？");
        explainView.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        explainView.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PddTopicGoodsActivity.this, ShareAppActivity1.class));
                dialog.dismiss();
            }
        });
        dialog.setView(explainView);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a leftover "loading" dialog when the user returns, e.g. from the sharing app.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
