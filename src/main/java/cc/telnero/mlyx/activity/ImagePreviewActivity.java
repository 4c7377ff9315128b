/*
 * Shows one poster and shares it. onCreate sets the layout before init, because init looks up the
 * views. init reads the extras, decodes the poster file into the image view and fills the platform
 * grid. A tap on a grid entry reaches sharePlatform through platformListener, which passes on only
 * the entry's alias. sharePlatform then either copies the link or hands the poster path and the
 * invite text to BaseActivity.shareContent.
 */
package cc.telnero.mlyx.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.SharePlatformAdapter;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.ShareInfo;
import cc.telnero.mlyx.model.SharePlatform;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;

/**
 * Shows one share poster full-screen. Extras: "path", the poster's file; "data", the ShareInfo it
 * was made from; "url", the share link. The poster can be shared to WeChat friends, Moments or QQ
 * with the invite code and link as text, and the link can be copied. A tap on the poster closes
 * the screen.
 */
public class ImagePreviewActivity extends BaseActivity {

    ImageView preview_iv;
    RecyclerView preview_platform_rv;

    private String imagePath;
    private ShareInfo shareInfo;
    private String shareUrl;

    /**
     * The platform object and position are ignored; only the alias chooses what happens.
     */
    private ItemClickListener<SharePlatform> platformListener = new ItemClickListener<SharePlatform>() {
        @Override
        public void onItemClick(SharePlatform platform, int position, String alias) {
            sharePlatform(alias);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        init();
    }

    private void init() {
        setToolbarTitle(getString(R.string.imagePreview));
        preview_iv = findViewById(R.id.preview_iv);
        preview_platform_rv = findViewById(R.id.preview_platform_rv);

        imagePath = getIntent().getStringExtra("path");
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("data");
        shareUrl = getIntent().getStringExtra("url");

        // decodeFile gives null when the file can't be decoded, and the view then stays blank.
        preview_iv.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        preview_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Four columns hold the four entries from createPlatformList in a single row.
        preview_platform_rv.setLayoutManager(new GridLayoutManager(this, 4));
        preview_platform_rv.setAdapter(new SharePlatformAdapter(createPlatformList(), platformListener));
    }

    /**
     * Each alias here must match a case in sharePlatform; an unmatched alias falls to default and
     * does nothing.
     */
    private ArrayList<SharePlatform> createPlatformList() {
        ArrayList<SharePlatform> platformList = new ArrayList<>();
        platformList.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechat,
                getString(R.string.share_platform_wechat), "wechat"));
        platformList.add(new SharePlatform(R.drawable.ssdk_oks_classic_wechatmoments,
                getString(R.string.share_platform_wechat_moments), "wechat_moments"));
        platformList.add(new SharePlatform(R.drawable.ssdk_oks_classic_qq,
                getString(R.string.share_platform_qq), "qq"));
        platformList.add(new SharePlatform(R.mipmap.ic_share_copy,
                getString(R.string.adapter_copy_link), "copy_link"));
        return platformList;
    }

    /**
     * Shares the poster at imagePath. Moments takes no text, so there the text goes to the
     * clipboard to be pasted.
     */
    private void sharePlatform(String alias) {
        // This branch returns before shareInfo is read, so copying the link works without the
        // "data" extra.
        if ("copy_link".equals(alias)) {
            copyToClipboard(shareUrl);
            showToast(getString(R.string.linkCopied));
            return;
        }
        // The string resource takes the invite code and the link as its two format arguments.
        String text = getString(R.string.preview_share_text, shareInfo.getInvite_code(), shareUrl);
        switch (alias) {
            case "wechat":
                // Passing an empty url makes shareContent choose SHARE_IMAGE, so the poster goes
                // as an image with the text.
                shareContent("", text, imagePath, "", Wechat.NAME, false);
                break;
            case "wechat_moments":
                // The text is copied before the share starts, so it is already on the clipboard
                // when the paste tip appears.
                copyToClipboard(text);
                shareContent("", text, imagePath, "", WechatMoments.NAME, true);
                break;
            case "qq":
                shareContent("", text, imagePath, "", QQ.NAME, false);
                break;
            default:
                break;
        }
    }
}
