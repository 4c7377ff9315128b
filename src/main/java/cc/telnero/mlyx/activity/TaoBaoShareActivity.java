/*
 * Shows a new-user share text built from a kouling string and a URL; tapping share copies the text
 * and shows a dialog with a QR code of the URL. init picks where the two values come from. With a
 * token they come from the cached user info. Without one they come from the cached config data, or
 * from a fetch of init data when nothing is cached. applyShareInfo fills shareText and shareUrl
 * from whichever source answers. Until shareUrl is set, taoBaoShare only starts another fetch.
 */
package cc.telnero.mlyx.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.ConfigData;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.QrCodeUtils;

import com.google.gson.reflect.TypeToken;

public class TaoBaoShareActivity extends BaseActivity {
    @BindView(R.id.taobao_share_record_tv)
    TextView taobao_share_record_tv;
    @BindView(R.id.taobao_share_text_tv)
    TextView taobao_share_text_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    /**
     * Both are set only by applyShareInfo; an empty shareUrl makes the share button fetch config
     * instead of sharing.
     */
    private String shareUrl, shareText;
    /**
     * Built on the first tap that has a URL, then reused for every later tap.
     */
    private AlertDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_share);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        title_tv.setText("淘宝领红包");

        if(TextUtils.isEmpty(getToken())) {
            ConfigData data = UserManager.getConfigData();
            if (data == null) {
                loadInitInfo();
            } else {
                applyShareInfo(data.getTaobao_new_user_kouling(), data.getTaobao_new_user_url());
            }
        }else{
            UserInfo userInfo = UserManager.getUserInfo();
            applyShareInfo(userInfo.getTaobao_new_user_kouling(), userInfo.getTaobao_new_user_url());
        }
    }

    private void applyShareInfo(String taoKouLing,String qrUrl){
        shareUrl =qrUrl;
        // The resource string is a format pattern whose placeholder receives the kouling; the
        // result is both shown here and later copied and put in the dialog.
        shareText = String.format(getString(R.string.taoBaoShareText),taoKouLing);
        taobao_share_text_tv.setText(shareText);
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }
    @OnClick(R.id.taobao_share_record_tv)
    public void taoBaoShareRecord() {
        if(TextUtils.isEmpty(getToken()))
            openActivity(LoginActivity.class);
        else
            openActivity(TaoBaoShareRecordActivity.class);
    }

    @OnClick(R.id.share_tv)
    public void taoBaoShare() {
        // With no URL yet, this tap only starts loadInitInfo; the dialog appears on a later tap,
        // after the response has called applyShareInfo.
        if(TextUtils.isEmpty(shareUrl)){
            loadInitInfo();
        }else{
            copyToClipboard(shareText);
            // The QR bitmap and text are fixed into the dialog view when it is first built, so a
            // later applyShareInfo does not change a dialog that already exists.
            if (shareDialog == null) {
                shareDialog = new AlertDialog.Builder(this, R.style.CustomDialogUnBg).create();
                View view = LayoutInflater.from(this).inflate(R.layout.view_taobao_tkl, null);
                TextView content_tv = view.findViewById(R.id.content_tv);
                ImageView qr_iv = view.findViewById(R.id.qr_iv);
                Bitmap qrBitmap = QrCodeUtils.createQrCode(shareUrl, (int) getResources().getDimension(R.dimen.px330));
                qr_iv.setImageBitmap(qrBitmap);
                content_tv.setText(shareText);
                view.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setView(view);
            }
            shareDialog.show();
        }
    }

    @OnClick(R.id.taobao_share_filter_iv)
    public void filterClick() {
        // Switches the record link between visible and gone; onPause sets it back to gone.
        taobao_share_record_tv.setVisibility(taobao_share_record_tv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void loadInitInfo() {
        request(new ApiCallback<ApiResponse<ConfigData>>() {
            @Override
            public void onSuccess(ApiResponse<ConfigData> data) {
                ConfigData data1 = data.getData();
                // Read before saveConfigData below, so this is the previously cached config that
                // the fetched one is compared with.
                ConfigData uObj = UserManager.getConfigData();
                applyShareInfo(data1.getTaobao_new_user_kouling(), data1.getTaobao_new_user_url());
                // reuse the cached bitmap while the init image url is unchanged
                if (uObj != null && uObj.getApp_init() != null) {
                    // Example: the cached and fetched img_url are equal and the cached bitmap
                    // string is non-empty, so the bitmap is carried over with needRefresh false. A
                    // different url, an empty cached bitmap or a fetched config without app_init
                    // gives needRefresh true.
                    if (!TextUtils.isEmpty(uObj.getBitmap()) && data1.getApp_init() != null && uObj.getApp_init().getImg_url().equals(data1.getApp_init().getImg_url())) {
                        data1.setBitmap(uObj.getBitmap());
                        data1.setNeedRefresh(false);
                    } else {
                        data1.setNeedRefresh(true);
                    }
                } else {
                    data1.setNeedRefresh(true);
                }
                Logger.e("loadInitInfo == " + data1.isNeedRefresh());
                UserManager.saveConfigData(data1);

            }

            @Override
            public void onFailure(String message, Throwable cause) {
                showToast(cause.getMessage());
            }
        }, new TypeToken<ApiResponse<ConfigData>>() {
        }.getType()).getInitData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the record link so it starts collapsed when the screen comes back.
        taobao_share_record_tv.setVisibility(View.GONE);
    }

}
