/*
 * Shows a paged list of moments in a pull-to-refresh RecyclerView and turns a tapped item into a
 * share built around a composed image. Pages come from loadMoments, which is started by the first
 * load, load-more, pull-to-refresh, the login and exit broadcasts, and message 1 on
 * MomentsHandler, which the adapter holds. resetList clears paging state and advances
 * listGeneration so replies to older requests are ignored. Sharing runs a storage permission
 * check, a goods detail fetch, a load of the first picture into shareTarget, then composition,
 * saving and sharing; each failure along the way falls back to sharing the plain pictures.
 */
package cc.telnero.mlyx.fragment;

import android.Manifest;
import android.app.Activity;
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.BaseActivity;
import cc.telnero.mlyx.adapter.MomentsAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsDetail2;
import cc.telnero.mlyx.model.GoodsDetail3;
import cc.telnero.mlyx.util.FileUtils;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.QrCodeUtils;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;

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

/**
 * 朋友圈
 */
public class MomentsFragment extends BaseFragment {

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.moments_rv)
    RecyclerView moments_rv;

    /**
     * Set in onAttach and used as the Context for views, broadcasts and permissions, and cast to
     * BaseActivity for requests, clipboard and sharing.
     */
    private Activity activity;

    /**
     * 分页参数
     */
    private final int pageSize = 10;
    /**
     * Next page number to request; loadMoments sends it and then post-increments it, so the first
     * request sends 1 and leaves 2.
     */
    private int pageIndex = 1;
    /**
     * Set to false once a page comes back null or empty, after which load-more and the handler
     * stop requesting.
     */
    private boolean hasNext = true;
    /**
     * 是否正在获取数据
     */
    private boolean loading = false;
    /**
     * Advanced by resetList so responses to requests sent before it are ignored.
     */
    private int listGeneration = 0;

    /**
     * Backing list shared with the adapter; pages are appended in arrival order and only resetList
     * empties it.
     */
    private ArrayList<GoodsDetail3> moments;
    private MomentsAdapter momentsAdapter;
    /**
     * Handed to the adapter, which can post message 1 to ask for the next page.
     */
    private final MomentsHandler handler = new MomentsHandler(this);

    /**
     * Item picked for sharing, kept across the permission dialog so onRequestPermissionsResult can
     * resume with it.
     */
    private GoodsDetail3 goods;
    /**
     * Detail for goods, read by composeShareImage for sale count, prices, title, shop type and
     * share URL.
     */
    private GoodsDetail2 goodsDetail;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // 注册接收刷新列表广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("user_exit");
        // Both actions reload the list from page 1; the receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);

        moments = new ArrayList<>();
        moments_rv.setLayoutManager(new LinearLayoutManager(activity));
        momentsAdapter = new MomentsAdapter(activity, moments, handler, shareListener);
        moments_rv.setAdapter(momentsAdapter);

        // 设置下拉刷新和加载更多
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Only asks for the next page when more may exist and none is in flight; otherwise
                // finishLoadmore is called on the layout instead.
                if (hasNext && !loading) {
                    loadMoments();
                } else {
                    // Nothing is requested on this path, so the load-more indicator is closed
                    // directly.
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset first so the request goes out for page 1 and any reply from before the
                // reset is dropped.
                resetList();
                loadMoments();
            }
        });

        loadMoments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_moments;
    }

    /**
     * 重置列表
     */
    private void resetList() {
        // Example: a page-3 request sent at generation 0 returns after a refresh moved it to 1, so
        // its callback returns early and appends nothing stale.
        listGeneration++;
        pageIndex = 1;
        hasNext = true;
        moments.clear();
        momentsAdapter.setData(moments);
    }

    /**
     * 获取朋友圈
     */
    private void loadMoments() {
        // Set before sending so load-more and the handler do not start a second request meanwhile.
        loading = true;
        // Captured per request and compared against the current value in both callbacks.
        final int generation = listGeneration;

        ApiCallback callback = new ApiCallback() {

            @Override
            public void onSuccess(Object response) {
                onResponse((ApiResponse<ArrayList<GoodsDetail3>>) response);
            }

            public void onResponse(ApiResponse<ArrayList<GoodsDetail3>> response) {
                if (generation != listGeneration) return;
                loading = false;
                // A null or empty page ends paging; any non-empty page keeps it open.
                hasNext = (response.getData() != null && response.getData().size() > 0);
                if (response.getData() != null) {
                    moments.addAll(response.getData());
                }
                // The adapter receives the same list object after every page.
                momentsAdapter.setData(moments);
            }

            @Override
            public void onFailure(String statusMsg, Throwable e) {
                if (generation != listGeneration) return;
                loading = false;
                // Undoes the post-increment so the next attempt asks for the same page again.
                pageIndex--;
            }
        };
        ((BaseActivity)activity).request(callback, new TypeToken<ApiResponse<ArrayList<GoodsDetail3>>>() {
                }.getType(), refresh_srl, false)
                .getMoments(getToken(), String.valueOf(pageIndex++));
    }

    private ItemClickListener shareListener = new ItemClickListener() {

        @Override
        public void onItemClick(Object object, int position, String tag) {
            // Stored before the permission check because the grant path returns later through
            // onRequestPermissionsResult.
            goods = (GoodsDetail3) object;

            // 检查读写权限
            if (!(ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                // 没有授权，申请权限
                Toast.makeText(activity, "请打开文件读取权限", Toast.LENGTH_SHORT).show();
                // Request code 10 is the one onRequestPermissionsResult looks for.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            } else {
                // 读写权限申请成功操作
                loadGoodsDetail();
            }
        }
    };

    /**
     * 加载分享商品详情
     */
    private void loadGoodsDetail() {
        // Fetches detail for goods; a mall_platform of "taobao" is sent as "app", other values
        // pass through unchanged.
        if (goods != null) {
            ApiCallback callback = new ApiCallback() {

                @Override
                public void onSuccess(Object response) {
                    onResponse((ApiResponse<GoodsDetail2>) response);
                }

                public void onResponse(ApiResponse<GoodsDetail2> response) {
                    goodsDetail = response.getData();

                    // Loads the first picture as a square with the screen width on both sides,
                    // e.g. 1080×1080 on a 1080-pixel-wide screen, and delivers it to shareTarget.
                    ImageLoader.getInstance().load(goods.getPics().get(0))
                            .resize(getScreenMetrics().widthPixels, getScreenMetrics().widthPixels)
                            .into(shareTarget);
                }

                @Override
                public void onFailure(String statusMsg, Throwable e) {
                    // Cleared so no detail from a previously shared item remains.
                    goodsDetail = null;

                    shareFallback();
                }
            };
            ((BaseActivity)activity).request(callback, new TypeToken<ApiResponse<GoodsDetail2>>() {}.getType())
                    .fetchGoodsDetail(getToken(), goods.getNum_iid(), "taobao".equals(goods.getMall_platform()) ? "app" : goods.getMall_platform(),
                            null);

        }
    }


    private Target shareTarget = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // Re-encodes the download as JPEG at quality 50 and decodes it back, so the composed
            // image uses the compressed pixels; options holds that JPEG's byte count.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            int options = baos.toByteArray().length;

            // Path for the composed image; saveBitmap only logs write errors, so the file's
            // existence is checked afterward.
            String fileName = FileUtils.createImagePath();
            Bitmap shareBitmap = composeShareImage(BitmapFactory.decodeByteArray(baos.toByteArray(), 0, options));

            saveBitmap(shareBitmap, fileName);
            // If the file was not written, the plain pictures are shared instead.
            if (!new File(fileName).exists()) {
                shareFallback();
                return;
            }

            // Copy of the item's pictures with the first replaced by the local file path, e.g. [a,
            // b, c] becomes [path, b, c].
            ArrayList<String> pics = new ArrayList<>();
            pics.addAll(goods.getPics());
            pics.remove(0);
            pics.add(0, fileName);

            // 分享商品到朋友圈时第一张图片换成本地合成的图片
            ((BaseActivity) activity).copyToClipboard(goods.getContent());
            ((BaseActivity) activity).shareToPlatform(pics, goods.getContent(), "2");
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Image load failure falls back to sharing the plain pictures.
            shareFallback();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * 商品详情或图片加载失败时回退为普通分享
     */
    private void shareFallback() {
        ((BaseActivity)activity).shareToPlatform(goods.getPics(), goods.getContent(), "2");
    }

    /**
     * 生成分享图片
     */
    private Bitmap composeShareImage(Bitmap image) {
        // Inflated without a parent, so its size comes only from the explicit measure and layout
        // below.
        View shareLayout = LayoutInflater.from(activity).inflate(R.layout.view_goods_share_new, null);

        ImageView goodsIv = (ImageView) shareLayout.findViewById(R.id.share_goods_iv);
        ImageView fromIv = (ImageView) shareLayout.findViewById(R.id.share_goods_from_iv);
        ImageView qrIv = (ImageView) shareLayout.findViewById(R.id.share_goods_qr_iv);
        TextView sellNumTv = (TextView) shareLayout.findViewById(R.id.share_goods_sale_tv);
        TextView titleTv = (TextView) shareLayout.findViewById(R.id.share_goods_title_tv);
        PriceFontTextView priceTv = (PriceFontTextView) shareLayout.findViewById(R.id.share_goods_price_tv);
        TextView priceOldTv = (TextView) shareLayout.findViewById(R.id.share_goods_old_price_tv);
        TextView couponMoneyTV = (TextView) shareLayout.findViewById(R.id.goods_details_coupon_money);
        TextView priceStrTv = (TextView) shareLayout.findViewById(R.id.share_goods_price_str_tv);

        goodsIv.setImageBitmap(image);
        sellNumTv.setText(goodsDetail.getSale_num() + "人已购买");
        // A sale count of "0" hides the line entirely.
        if ("0".equals(goodsDetail.getSale_num())) {
            sellNumTv.setVisibility(View.GONE);
        }
        priceTv.setText(goodsDetail.getCoupon_price());
        titleTv.setText(goodsDetail.getTitle());
        priceOldTv.setText(goodsDetail.getPrice());
        couponMoneyTV.setText(goodsDetail.getCoupon_money());
        fromIv.setImageResource(ImageLoader.getShopIcon(goodsDetail.getShop_type()));
        priceStrTv.setText(ImageLoader.getShopName(goodsDetail.getShop_type()) + "价 ￥");

        // With an empty share_url no QR bitmap is set and the image view keeps its layout default.
        if (!TextUtils.isEmpty(goodsDetail.getShare_url())) {
            Bitmap qrCodeSrc = QrCodeUtils.createQrCode(goodsDetail.getShare_url(),
                    (int) getResources().getDimension(R.dimen.px180));
            qrIv.setImageBitmap(qrCodeSrc);
        }

        // 绘制视图
        shareLayout.setDrawingCacheEnabled(true);
        // Width is exactly the screen width; height is the goods image height plus the px650
        // dimension, e.g. 1080 plus that offset for a 1080-pixel-wide image.
        shareLayout.measure(
                View.MeasureSpec.makeMeasureSpec(getScreenMetrics().widthPixels,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (
                        image.getHeight() + getResources().getDimension(R.dimen.px650)),
                        View.MeasureSpec.EXACTLY));
        // Layout must follow measure before the drawing cache can be built; the returned bitmap is
        // this view's drawing cache.
        shareLayout.layout(0, 0, shareLayout.getMeasuredWidth(), shareLayout.getMeasuredHeight());
        shareLayout.buildDrawingCache();
        Bitmap bitmap = shareLayout.getDrawingCache();

        return bitmap;
    }

    /**
     * 存储图片
     */
    private void saveBitmap(Bitmap bitmap, String name) {
        try {
            // A file that cannot be opened is only logged; the caller checks whether the file
            // exists.
            FileUtils.saveBitmap(bitmap, name);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 10, from the share click, resumes the share; a denial leaves the share
        // unstarted.
        if (requestCode == 10) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // 读写权限申请成功操作
                loadGoodsDetail();
            }
        }
    }

    /**
     * 获取屏幕分辨率
     */
    private DisplayMetrics getScreenMetrics() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics screenMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(screenMetrics);
        return screenMetrics;
    }

    // 简单Handler实例
    private static class MomentsHandler extends Handler {

        /**
         * Weak so a queued message does not keep the fragment alive.
         */
        private final WeakReference<MomentsFragment> fragmentRef;

        public MomentsHandler(MomentsFragment fragment) {
            this.fragmentRef = new WeakReference<MomentsFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MomentsFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case 1: // 加载更多
                    // Same guard as load-more, so a message while a request is in flight or after
                    // the last page does nothing.
                    if (fragment.hasNext && !fragment.loading) {
                        fragment.loadMoments();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 刷新列表广播接收器
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("login_success".equals(intent.getAction()) ||
                    "user_exit".equals(intent.getAction())) {
                resetList();
                loadMoments();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 注销广播接收器
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        // Drops queued messages so none reaches loadMoments after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
