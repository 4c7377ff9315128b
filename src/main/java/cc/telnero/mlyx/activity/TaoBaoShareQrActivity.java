/*
 * Shows a QR code of the "data" extra above a grid of share targets; picking one passes its alias
 * to sharePlatform. The wechat and qq aliases send the "text" extra as plain text through intents
 * aimed at those apps. wechat_moments and any unmatched alias go to shareLink with the data string
 * and a platform name. The alias strings created in buildPlatforms are the values sharePlatform
 * switches on.
 */
package cc.telnero.mlyx.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.SharePlatformAdapter;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.SharePlatform;
import cc.telnero.mlyx.util.QrCodeUtils;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;

public class TaoBaoShareQrActivity extends BaseActivity {
    @BindView(R.id.platform_rv)
    RecyclerView platform_rv;
    @BindView(R.id.qr_iv)
    ImageView qr_iv;
    private String shareData, shareText;
    /**
     * Only the tapped item's alias is used; index and value are ignored.
     */
    private ItemClickListener<SharePlatform> platformListener = new ItemClickListener<SharePlatform>() {
        @Override
        public void onItemClick(SharePlatform data, int index, String value) {
            sharePlatform(data.getAlias());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_share_qr);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        setToolbarTitle("分享到");
        // "data" is both encoded into the QR code and passed to shareLink() below.
        shareData = getIntent().getStringExtra("data");
        shareText = getIntent().getStringExtra("text");
        Bitmap qrBitmap = QrCodeUtils.createQrCode(shareData, (int) getResources().getDimension(R.dimen.px330));
        qr_iv.setImageBitmap(qrBitmap);
        // Three columns put the three platforms on a single row.
        platform_rv.setLayoutManager(new GridLayoutManager(this, 3));
        SharePlatformAdapter adapter = new SharePlatformAdapter(buildPlatforms(), platformListener);
        platform_rv.setAdapter(adapter);
    }

    private void sharePlatform(String alias) {
        String text = shareText;
        // Stays empty for aliases with no case, so shareLink() then gets an empty platform name.
        String platform = "";
        // A switch on a String needs a non-null alias; a null alias throws NullPointerException
        // here.
        switch (alias) {
            case "wechat":
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setType("text/plain");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Target app is not installed; there is nothing to open.
                }
                // Wechat is served only by the intent above: platform is set, but the break skips
                // shareLink.
                platform = Wechat.NAME;
                break;
            // Falls through into default, so shareLink() runs with the moments platform name.
            case "wechat_moments":
                platform = WechatMoments.NAME;
            // Reached from moments through fall-through and by any unmatched alias. Case order
            // does not affect matching, so "qq" below is still matched directly.
            default:
                shareLink("", text, null, shareData, platform);
                break;
            case "qq":
                platform = QQ.NAME;
                Intent it = new Intent();
                it.setAction("android.intent.action.SEND");
                it.putExtra("android.intent.extra.TEXT", text);
                it.setType("text/plain");
                try {
                    it.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    // The chooser wraps the QQ-targeted intent. If anything in this block throws,
                    // the catch starts the bare intent instead, and an exception from that call is
                    // not caught.
                    Intent intent2 = Intent.createChooser(it, "选择分享途径");
                    if (intent2 != null) {
                        startActivity(intent2);
                    }
                } catch (Exception e) {
                    startActivity(it);
                }

                break;
        }
    }

    private ArrayList<SharePlatform> buildPlatforms() {
        ArrayList<SharePlatform> platforms = new ArrayList<>();
        // List order sets grid order: wechat, moments, then qq.
        platforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechat, getString(R.string.share_platform_wechat), "wechat"));
        platforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechatmoments, getString(R.string.share_platform_wechat_moments), "wechat_moments"));
        platforms.add(new SharePlatform(R.drawable.ssdk_oks_classic_qq, getString(R.string.share_platform_qq), "qq"));
        return platforms;
    }
}
