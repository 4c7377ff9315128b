/*
 * Shows two fashion topics, girl then boy, as pages of a ViewPager, with a tab row that follows
 * the current page. The topics are fetched in a strict chain: loadGirlTopics succeeds, then
 * loadBoyTopics runs, then initViewPager builds one page per topic. This order puts the girl topic
 * on page 0 and the boy topic on page 1. Each page lists the topic's items under a header image,
 * and Palette tints the page background from that image once Picasso delivers the bitmap. Tab
 * clicks move the pager, and the pager's page listener then calls selectTab.
 */
package cc.telnero.mlyx.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.CouponRateAdapter;
import cc.telnero.mlyx.adapter.ViewPagerAdapter;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.TopicBean;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ActiveFashionActivity extends BaseActivity {
    /**
     * Records the selected tab and is changed only through selectTab.
     */
    private String type = "girl";
    private ArrayList<TopicBean> topics;
    private ArrayList<View> views;
    // Picasso holds targets weakly, so they are kept here until the activity goes away.
    private final ArrayList<Target> targets = new ArrayList<>();
    @BindView(R.id.fashion_boy_iv)
    ImageView fashion_boy_iv;
    @BindView(R.id.fashion_boy_tv)
    TextView fashion_boy_tv;
    @BindView(R.id.fashion_girl_iv)
    ImageView fashion_girl_iv;
    @BindView(R.id.fashion_girl_tv)
    TextView fashion_girl_tv;
    @BindView(R.id.content_vp)
    ViewPager content_vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_fashion);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        views = new ArrayList<>();
        topics = new ArrayList<>();
        loadGirlTopics();

    }

    /**
     * Runs only after both topics have arrived. Pages follow the order of topics, which the
     * request chain fixes as girl then boy.
     */
    private void initViewPager() {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < topics.size(); i++) {
            views.add(createTopicView(topics.get(i)));
        }
        content_vp.setAdapter(new ViewPagerAdapter(views));
        content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as boy, which matches the two pages built
                // above.
                selectTab(position == 0 ? "girl" : "boy");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds one pager page: the item list with its header view, plus a header image that is both
     * shown and used to tint content_ll.
     */
    private View createTopicView(TopicBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_active_fashion, null);
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_active_fashion_header, null);
        final RecyclerView active_rv = (RecyclerView) view.findViewById(R.id.active_rv);
        ImageView header_iv = (ImageView) view.findViewById(R.id.fashion_header_iv);
        LinearLayout content_ll = (LinearLayout) view.findViewById(R.id.content_ll);
        active_rv.setLayoutManager(new LinearLayoutManager(this));
        CouponRateAdapter mainAdapter = new CouponRateAdapter(this, headerView, null, null);
        mainAdapter.showData(bean.getItems(), true);
        active_rv.setAdapter(mainAdapter);
        active_rv.setNestedScrollingEnabled(false);
        view.setTag(mainAdapter);
        ImageLoader.getInstance().load(bean.getTopic_detail_pic()).into(header_iv);
        tintFromImage(content_ll, bean.getTopic_detail_pic());
        return view;
    }

    // Colors the view's background with the dark vibrant color of the loaded image
    private void tintFromImage(final View view, String url) {
        // A null or empty url skips tinting, and the background stays as laid out.
        if (!TextUtils.isEmpty(url)) {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            Palette.Swatch colorA = palette.getVibrantSwatch();
                            Palette.Swatch colorB = palette.getMutedSwatch();
                            Palette.Swatch colorC = palette.getDarkMutedSwatch();
                            Palette.Swatch colorD = palette.getDarkVibrantSwatch();

                            Logger.e("colorA == " + colorA);
                            Logger.e("colorC == " + palette.getLightVibrantSwatch());
                            Logger.e("colorD == " + palette.getLightMutedSwatch());
                            Logger.e("colorE == " + palette.getDarkMutedSwatch());
                            Logger.e("colorF == " + palette.getDarkVibrantSwatch());
                            // If the image yields no dark vibrant swatch, the background falls
                            // back to black.
                            if (colorD != null) {
                                view.setBackgroundColor(colorD.getRgb());
                            } else {
                                view.setBackgroundColor(Color.BLACK);
                            }
                        }
                    });
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // Added before load() so the target is already held when the request starts.
            targets.add(target);
            ImageLoader.getInstance().load(url).into(target);
        }
    }

    /**
     * Resets both tabs to their unselected text color and icon, then highlights only the named
     * one. Any other type leaves both tabs unselected.
     */
    private void selectTab(String type) {
        this.type = type;
        fashion_girl_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        fashion_boy_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        fashion_girl_iv.setImageResource(R.mipmap.ic_girl_un);
        fashion_boy_iv.setImageResource(R.mipmap.ic_boy_un);
        switch (type) {
            case "girl":
                fashion_girl_tv.setTextColor(getResources().getColor(R.color.txt_color_girl));
                fashion_girl_iv.setImageResource(R.mipmap.ic_girl);
                break;
            case "boy":
                fashion_boy_tv.setTextColor(getResources().getColor(R.color.txt_color_boy));
                fashion_boy_iv.setImageResource(R.mipmap.ic_boy);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.fashion_girl_ll)
    public void girlClick() {
        // The tab highlight follows through onPageSelected rather than being set here.
        content_vp.setCurrentItem(0);
    }

    @OnClick(R.id.fashion_boy_ll)
    public void boyClick() {
        content_vp.setCurrentItem(1);
    }

    /**
     * First link of the chain. On success the girl topic is appended and the boy request starts.
     * onError does nothing, so a failure here ends the chain before any page is built.
     */
    private void loadGirlTopics() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "girl");
        com.a.a.c.b(this, "home_fashion", map);
        // The TypeToken subclass keeps the full generic type ApiResponse<TopicBean>, which a plain
        // class literal would lose to erasure, so the reply can be parsed as that type.
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // The unchecked cast relies on the reply having been parsed with the type passed
                // below.
                handleResponse((ApiResponse<TopicBean>) result);
            }

            public void handleResponse(ApiResponse<TopicBean> result) {
                topics.add(result.getData());
                loadBoyTopics();
            }

            @Override
            public void onError(String title, Throwable t) {

            }
        }, new TypeToken<ApiResponse<TopicBean>>() {
        }.getType(), null, false).getFashionTopics("girl", "");
    }

    /**
     * Second link, reached only after the girl topic is stored, so the boy topic lands at index 1
     * before initViewPager runs. A failure here also leaves the pager without pages.
     */
    private void loadBoyTopics() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "boy");
        com.a.a.c.b(this, "home_fashion", map);
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse<TopicBean>) result);
            }

            public void handleResponse(ApiResponse<TopicBean> result) {
                topics.add(result.getData());
                initViewPager();
            }

            @Override
            public void onError(String title, Throwable t) {

            }
        }, new TypeToken<ApiResponse<TopicBean>>() {
        }.getType(), null, false).getFashionTopics("boy", "");
    }
}
