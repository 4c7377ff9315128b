/*
 * Shows a product's pictures full screen in a ViewPager, starting at the position given by
 * "index", with the coupon price above them. The product arrives as a serialized GoodsDetail3
 * under "data". Tapping any picture closes the screen. Buying opens login when no token is stored,
 * and otherwise opens GoodsDetailsActivity with the product's num_iid.
 */
package cc.telnero.mlyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.ViewPagerAdapter;
import cc.telnero.mlyx.model.GoodsDetail3;
import cc.telnero.mlyx.util.ImageLoader;

import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;

public class MomentsPreviewActivity extends BaseActivity {


    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.image_vp)
    ViewPager image_vp;

    private GoodsDetail3 goodsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moements_preview);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        goodsInfo = (GoodsDetail3) getIntent().getSerializableExtra("data");
        // Without an "index" extra, the pager opens on the first picture.
        int index = getIntent().getIntExtra("index", 0);
        ArrayList<String> pics = goodsInfo.getPics();
        price_tv.setText(goodsInfo.getCoupon_price());
        ArrayList<View> viewList = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            ImageView iv = new ImageView(this);
            // NO_CACHE skips reading from Picasso's memory cache and NO_STORE skips writing to it,
            // so these large images are not held in memory after the screen closes.
            ImageLoader.getInstance().load(pics.get(i)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            viewList.add(iv);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
        image_vp.setAdapter(adapter);
        // Set after the adapter is attached so that the index refers to the pages just created.
        image_vp.setCurrentItem(index);
    }

    @OnClick(R.id.buy_tv)
    public void buy() {
        // An empty or missing token is treated as logged out.
        if (TextUtils.isEmpty(UserManager.getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("id", goodsInfo.getNum_iid());
            startActivity(intent);
        }
    }
}
