/*
 * Launch screen that opens MainActivity after either a one-time three-page guide or a splash
 * image. On first boot the stored "sp_splash3" flag is unset, so the guide shows, the flag is
 * cleared, and tapping the last page's image moves on. Otherwise init picks one of two paths. A
 * stored base64 image starts a one-second countdown driven by handler message 1. Without one, the
 * bundled image is shown and a single delayed jump is scheduled. Each launch fetches the config in
 * the background and saves it, so init and startActive read the config saved on an earlier launch.
 */
package cc.telnero.mlyx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.common.Constants;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.GuideIndicatorAdapter;
import cc.telnero.mlyx.adapter.ViewPagerAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.api.CouponLoader;
import cc.telnero.mlyx.model.AppInitInfo;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.ConfigData;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.SpUtil;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.e;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 启动页
 */
public class SplashActivity extends Activity {

    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.splash_guide_vp)
    ViewPager splash_guide_vp;
    @BindView(R.id.splash_index_rv)
    RecyclerView splash_index_rv;
    @BindView(R.id.cut_down_tv)
    TextView cut_down_tv;

    private boolean jumped = false;
    /**
     * Seconds shown on the skip label. countDown decrements it.
     */
    private int countdown = 5;
    /**
     * Delay in milliseconds before the automatic jump when no custom image is shown.
     */
    private long startTime = 1500l;

    private final SplashHandler uiHandler = new SplashHandler(this);

    /**
     * Called once per second by message 1. Starting from 5, it shows 4, 3, 2 and 1 on the
     * following calls, then jumps on the fifth call, about five seconds after init.
     */
    private void countDown() {
        if (countdown < 2) {
            jumpToMain();
        } else {
            countdown--;
            cut_down_tv.setText(countdown + "s跳过");
            uiHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        e.k(this).aH(R.color.colorPrimaryDark).X(false).init();
        e.a(this, toolbar);
        // The flag defaults to true, so a fresh install shows the guide.
        boolean firBoot = SpUtil.getBoolean(Constants.appContext, "sp_splash3", true);
        Logger.e("hasShowGuide == " + firBoot + " & sp_splash3");
        splash_guide_vp.setVisibility(firBoot ? View.VISIBLE : View.GONE);
        if (firBoot) {
            showGuide();
        } else {
            init();
        }
        // 加载启动配置
        loadSplashData();
        UserManager.setStoredKey("");
        UserManager.setStoredValue("");
    }

    private void init() {
        // This is the config saved by an earlier launch's loadSplashData. It is null until the
        // first fetch has succeeded.
        ConfigData configData = UserManager.getConfigData();
        if (configData == null || configData.getApp_init() == null
                || TextUtils.isEmpty(configData.getApp_init().getImg_url())) {
            cut_down_tv.setVisibility(View.GONE);
            ImageLoader.getInstance().load(R.drawable.img_splash).into(img_pic);
            scheduleJump();
        } else {
            if (!TextUtils.isEmpty(configData.getBitmap())) {
                cut_down_tv.setVisibility(View.VISIBLE);
                // If the decoded bytes are not a valid image, decodeByteArray returns null and the
                // view stays blank while the countdown still runs.
                byte[] bis = Base64.decode(configData.getBitmap().getBytes(), Base64.NO_PADDING);
                img_pic.setImageBitmap(BitmapFactory.decodeByteArray(bis, 0, bis.length));
                // Starts the countdown. No delayed jump is scheduled on this path.
                uiHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                cut_down_tv.setVisibility(View.GONE);
                ImageLoader.getInstance().load(R.drawable.img_splash).into(img_pic);
                scheduleJump();
            }
        }
    }

    private void showGuide() {
        // Clearing the flag before the guide is built means the guide appears only once, even if
        // the user leaves partway through.
        SpUtil.putBoolean(Constants.appContext, "sp_splash3", false);
        ArrayList<Integer> images = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        images.add(R.drawable.img_guide_1);
        images.add(R.drawable.img_guide_2);
        images.add(R.drawable.img_guide_3);
        for (int i = 0; i < images.size(); i++) {
            views.add(createGuideView(images.get(i)));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        splash_guide_vp.setAdapter(adapter);

        splash_index_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        GuideIndicatorAdapter indicatorAdapter = new GuideIndicatorAdapter(views.size());
        splash_index_rv.setAdapter(indicatorAdapter);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                indicatorAdapter.setSelection(i);
                // The click-to-continue listener is attached only when the last page is selected.
                // Selecting that page again replaces it.
                if (i == images.size() - 1) {
                    ImageView image_iv = (ImageView) views.get(i).findViewById(R.id.image_iv);
                    image_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpToMain();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        splash_guide_vp.addOnPageChangeListener(pageChangeListener);
        // Marks the first indicator dot, because adding the listener does not report the initial
        // page.
        pageChangeListener.onPageSelected(0);
    }

    /**
     * Jumps with parameters only when the saved config has a jump type other than empty or "1". In
     * every other case the tap is ignored and the timers keep running.
     */
    @OnClick(R.id.img_pic)
    public void startActive() {
        if (UserManager.getConfigData() == null) return;
        if (UserManager.getConfigData().getApp_init() == null) return;
        AppInitInfo init = UserManager.getConfigData().getApp_init();
        if (TextUtils.isEmpty(init.getJump_type()) || "1".equals(init.getJump_type())) {
            return;
        }
        // Cancels both the countdown messages and the delayed jump runnable, so MainActivity is
        // not started a second time by a timer.
        uiHandler.removeCallbacksAndMessages(null);
        jumpToMainWithParams(init.getJump_type(), init.getContent(), init.getItem_mall_platform());
    }

    private View createGuideView(int resId) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_image, null);
        ImageView image_iv = (ImageView) view.findViewById(R.id.image_iv);
        image_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image_iv.setImageResource(resId);
        return view;
    }

    private void scheduleJump() {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!jumped) {
                    jumpToMain();
                }
            }
        }, startTime);
    }

    private void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // onDestroy sets splash_guide_vp to null, hence the check.
        if (splash_guide_vp != null) {
            splash_guide_vp.removeAllViews();
        }
        finish();
    }

    /**
     * Passes the config's jump type, content and mall platform to MainActivity as the "type",
     * "content" and "goods_type" extras.
     */
    private void jumpToMainWithParams(String jumpTab, String jumpContent, String mallType) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("type", jumpTab);
        mainIntent.putExtra("content", jumpContent);
        mainIntent.putExtra("goods_type", mallType);
        startActivity(mainIntent);
        if (splash_guide_vp != null) {
            splash_guide_vp.removeAllViews();
        }
        finish();
    }

    /**
     * The result is only saved for later use. A failure is ignored, so the previously saved config
     * stays in place.
     */
    private void loadSplashData() {
        CouponLoader couponLoader = new CouponLoader();
        couponLoader.setCallback(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                ApiResponse<ConfigData> response = (ApiResponse<ConfigData>) o;
                UserManager.saveConfigData(response.getData());
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
            }
        });
        couponLoader.setType(new TypeToken<ApiResponse<ConfigData>>() {
        }.getType());
        couponLoader.requestConfig();
    }

    @OnClick(R.id.cut_down_tv)
    public void jumpThis() {
        jumpToMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (img_pic != null) {
            img_pic = null;
        }
        // Handler messages are removed here so that no countDown runs after the activity is
        // destroyed.
        splash_guide_vp.removeAllViews();
        splash_guide_vp = null;
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the activity weakly. Message 1 advances the countdown.
     */
    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    activity.countDown();
                    break;
                default:
                    break;
            }
        }
    }
}
