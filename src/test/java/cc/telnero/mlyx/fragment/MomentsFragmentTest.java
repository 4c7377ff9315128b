/*
 * Robolectric tests of MomentsFragment, run with native graphics so share posters are really drawn
 * and their QR codes can be decoded. openMoments grants storage permission, hosts the fragment in
 * a bare BaseActivity and returns its list after Shares.settle(). post scrolls a row into place
 * before reading it. The signed-in test checks the posts, the picture preview, buying, and a
 * poster share to WechatMoments with the goods link in a QR code. The signed-out test sees the
 * post's own pictures shared and a login prompt on buy.
 */
package cc.telnero.mlyx.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.BaseActivity;
import cc.telnero.mlyx.activity.GoodsDetailsActivity;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.activity.MomentsPreviewActivity;
import cc.telnero.mlyx.activity.Shares;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Nothing in the app hosts MomentsFragment (no tab, menu or route opens it), so it is added to a
 * bare BaseActivity here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MomentsFragmentTest extends WithServer {

    @Before
    public void freshApp() throws Exception {
        // Runs before each test. One test signs in and the other stays signed out, so each starts
        // from Shares.freshApp.
        Shares.freshApp();
    }

    /**
     * Expected texts in list order. Their count of eight is also the item count, which the empty
     * second page must leave unchanged.
     */
    private static final String[] POSTS = {
            "补水面膜30片券后39元！熬夜党必备，敷完第二天上妆不卡粉～", "蓝牙耳机券后119，续航超长，通勤路上听歌刷剧不断电。",
            "婴儿湿巾5大包只要9.9，宝妈们冲！", "每日坚果30袋礼盒，送礼自吃都合适，券后79元。", "碎花连衣裙上新，显瘦又仙，领券立减30元。",
            "京东充电宝20000毫安，快充不发烫，券后99元。", "车载手机支架券后14.9，稳稳的导航不掉落。", "纯棉短袖T恤男款，夏天必备基础款，券后29元。"};

    private static RecyclerView openMoments() {
        // Write permission is granted before the fragment exists, because the share flow writes
        // the poster to a file path that is later read with decodeFile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MomentsFragment()).commitNow();
        Shares.settle();
        return host.findViewById(R.id.moments_rv);
    }

    private static View post(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind the row. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and .itemView would then throw.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String pic(String name) {
        return server.url("/img/" + name + ".png");
    }

    @Test
    public void postsListWithPicturesAndSharePosterToMoments() throws Exception {
        Shares.signIn("13800000001");
        RecyclerView list = openMoments();
        assertEquals(POSTS.length, list.getAdapter().getItemCount());
        for (int i = 0; i < POSTS.length; i++) {
            View post = post(list, i);
            assertEquals(POSTS[i], ((TextView) post.findViewById(R.id.moments_content_tv)).getText().toString());
            // Each post binds exactly three picture views.
            assertEquals(3, ((ViewGroup) post.findViewById(R.id.moments_pics_gl)).getChildCount());
        }
        // Binding the last post asked for a second page, which is empty.
        Shares.settle();
        assertEquals(POSTS.length, list.getAdapter().getItemCount());
        View first = post(list, 0);
        // The list shows the price with the 券后价 label and two decimals, while the preview shows
        // the bare 39.00.
        assertEquals("券后价 ￥39.00", ((TextView) first.findViewById(R.id.moments_price_tv)).getText().toString());

        ((ViewGroup) first.findViewById(R.id.moments_pics_gl)).getChildAt(1).performClick();
        MomentsPreviewActivity preview = Robolectric.buildActivity(MomentsPreviewActivity.class,
                Shares.started(MomentsPreviewActivity.class)).setup().get();
        assertEquals("39.00", ((TextView) preview.findViewById(R.id.price_tv)).getText().toString());
        ViewPager pager = preview.findViewById(R.id.image_vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        preview.findViewById(R.id.buy_tv).performClick();
        // Signed in, buying from the preview starts GoodsDetailsActivity with the goods id in the
        // "id" extra.
        assertEquals("590000102947", Shares.started(GoodsDetailsActivity.class).getStringExtra("id"));

        // The first picture is replaced by a poster with the goods link's QR code; the text is copied.
        Platform.ShareParams before = ShareSDK.getLastShareParams();
        first.findViewById(R.id.moments_share_tv).performClick();
        Platform.ShareParams moments = Shares.nextShare(before);
        assertEquals(WechatMoments.NAME, ShareSDK.getLastPlatformName());
        assertEquals(POSTS[0], moments.getText());
        String[] images = moments.getImageArray();
        // images[0] is a local poster path, so it is compared with itself here and then checked by
        // decoding its QR code. Pictures 2 and 3 keep their server URLs.
        assertArrayEquals(new String[]{images[0], pic("goods_590000102947_2"), pic("goods_590000102947_3")}, images);
        assertEquals(server.url("/share/goods?num_iid=590000102947&invite_code=AJ2017"),
                Shares.decodeQr(BitmapFactory.decodeFile(images[0])));
        assertEquals(POSTS[0], ((BaseActivity) list.getContext()).getClipboardText());
    }

    @Test
    public void signedOutShareSendsThePostsOwnPicturesAndBuyAsksForLogin() throws Exception {
        RecyclerView list = openMoments();
        // Post 5 is used signed out. Its first shared picture stays the goods' own picture rather
        // than a poster.
        View post = post(list, 5);
        Platform.ShareParams before = ShareSDK.getLastShareParams();
        post.findViewById(R.id.moments_share_tv).performClick();
        Platform.ShareParams moments = Shares.nextShare(before);
        assertEquals(POSTS[5], moments.getText());
        assertArrayEquals(new String[]{pic("goods_100010157124"), pic("goods_100010157124_2"), pic("goods_100010157124_3")},
                moments.getImageArray());

        ((ViewGroup) post.findViewById(R.id.moments_pics_gl)).getChildAt(0).performClick();
        Intent open = Shares.started(MomentsPreviewActivity.class);
        MomentsPreviewActivity preview = Robolectric.buildActivity(MomentsPreviewActivity.class, open).setup().get();
        preview.findViewById(R.id.buy_tv).performClick();
        // Without sign-in, buying starts LoginActivity instead of the goods page.
        assertNotNull(Shares.started(LoginActivity.class));
    }
}
