/*
 * Shows a share poster containing a QR code, and lets the user send a snapshot of the poster to
 * social platforms or save it to the gallery. initData reads the stored user token and asks the
 * presenter for share data, and the presenter answers through showSharePic, which draws the
 * returned URL as a QR image. Every share or save button first requests permission to write
 * external storage. Only when that permission is granted does the code render rlPic into a bitmap
 * for ShareUtils or saveImageToGallery.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.ShareRecommendPresenter;
import cc.telnero.mlyx.app.view.ShareRecommendView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.ShareUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ShareBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShareRecommendActivity extends BaseMvpActivity<ShareRecommendView,ShareRecommendPresenter>implements ShareRecommendView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_share_wx)
    RelativeLayout rlShareWx;
    @BindView(R.id.rl_share_qq)
    RelativeLayout rlShareQQ;
    @BindView(R.id.rl_share_pyq)
    RelativeLayout rlSharePyq;
    @BindView(R.id.rl_share_qz)
    RelativeLayout rlShareQz;
    @BindView(R.id.rl_share_wb)
    RelativeLayout rlShareWb;
    @BindView(R.id.rl_save_photo)
    RelativeLayout rlSavePhoto;
    /**
     * Whatever this container draws becomes the shared or saved image.
     */
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;

    @Override
    public ShareRecommendPresenter initPresenter() {
        return new ShareRecommendPresenter();
    }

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
        return R.layout.activity_share_recommend;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.iv_back)
    public void onBackClicked(){
        finish();
    }

    @OnClick(R.id.rl_share_wx)
    public void onShareWxClicked(){
        share(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.rl_share_qq)
    public void onShareQQClicked(){
        share(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.rl_share_pyq)
    public void onSharePyqClicked(){
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.rl_share_qz)
    public void onShareQzClicked(){
        share(SHARE_MEDIA.QZONE);
    }

    @OnClick(R.id.rl_share_wb)
    public void onShareWbClicked(){
        share(SHARE_MEDIA.SINA);
    }

    @OnClick(R.id.rl_save_photo)
    public void onSavePhotoClicked(){
        // Saving passes through the same permission gate as sharing; on denial a short toast
        // reports the refusal and nothing is written.
        AndPermission.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        saveImageToGallery(ShareRecommendActivity.this, getShareBitmap());
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showShort(ShareRecommendActivity.this,"权限拒绝");
                    }
                })
                .start();
    }

    @Override
    public void initData() {
        // When no token is stored, the empty-string default is what gets sent to the presenter.
        String token = (String) SPUtils.get(this, "user_token","");
        mPresenter.requestShareDate(token);
    }

    @Override
    public void showSharePic(HttpRespond<ShareBean> data) {
        String url = data.data.shareUrl;
        // Encodes the share URL as a 400 by 400 pixel QR bitmap, with null passed for the last
        // bitmap argument.
        Bitmap mBitmap = CodeUtils.createImage(url, 400, 400, null);
        ivQrCode.setImageBitmap(mBitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to the Umeng share SDK so it can finish the platform callbacks
        // after the user returns from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * platform is final because the grant callback captures it; the bitmap is built inside that
     * callback, so it shows the poster as it looks at grant time.
     */
    private void share(final SHARE_MEDIA platform) {
        AndPermission.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ShareUtils.shareWithPic(ShareRecommendActivity.this, getShareBitmap(), platform);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showShort(ShareRecommendActivity.this,"权限拒绝");
                    }
                })
                .start();
    }

    private Bitmap getShareBitmap() {
        // Sized from rlPic's current layout size; it is called only from click-driven permission
        // callbacks, after layout has run.
        Bitmap bitmap = Bitmap.createBitmap(rlPic.getWidth(), rlPic.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rlPic.draw(canvas);
        return bitmap;
    }

    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "mlyx");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names the file from the current millisecond count, so successive saves get distinct
        // names.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShort(context,"保存失败");
            // A failed write returns early after a failure toast, so neither the gallery insert
            // nor the broadcast runs.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort(context,"保存失败");
            return;
        } finally {
            // The finally block closes the stream on both the success path and the early-return
            // paths.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 其次把文件插入到系统图库
        try {
            // Adds a gallery entry built from the saved file, titled fileName; a
            // FileNotFoundException here is only logged, so the success toast still appears.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        ToastUtils.showShort(context,"图片已保存");
    }
}
