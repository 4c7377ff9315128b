/*
 * Shows a swipeable series of full-screen guide images and, on the last page only, a finish button
 * that records the guide as seen and opens TabActivity. initView sets the pager's adapter,
 * registers this activity as the page listener, then fills guideImgList with one Glide-loaded
 * ImageView per image id. The adapter hands those prebuilt views to the pager on demand. imgIds
 * alone fixes the page count and which page shows the button.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetec.okmaster.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Array order is page order, and its length drives both getCount and the last-page check.
     */
    private static final int[] imgIds = {
            R.mipmap.img_guide1,
            R.mipmap.img_guide2,
            R.mipmap.img_guide3
    };

    @BindView(R.id.finish_btn)
    Button finishButton;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<ImageView> guideImgList;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        viewPager.setAdapter(new GuideAdapter());

        viewPager.addOnPageChangeListener(this);

        guideImgList = new ArrayList<>();
        for (int id : imgIds) {
            ImageView image = new ImageView(this);
            final RequestOptions options = new RequestOptions();
            options.centerCrop();
            // Loads asynchronously; centerCrop scales each image to fill its view and trims the
            // overflow.
            Glide.with(this).load(id).apply(options).into(image);
            guideImgList.add(image);
        }
    }

    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(guideImgList.get(position));
            return guideImgList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images only position 2 shows the button. INVISIBLE keeps its layout space.
        // The pager does not call this for the starting page, so the initial state comes from the
        // layout.
        if (position == imgIds.length - 1) {
            finishButton.setVisibility(View.VISIBLE);
        } else {
            finishButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.finish_btn)
    public void onFinishClick() {
        // Saves the has_guide flag before leaving; finish removes the guide from the back stack.
        SPUtils.put(this, "has_guide", true);
        startActivity(new Intent(GuideActivity.this, TabActivity.class));
        finish();
    }
}
