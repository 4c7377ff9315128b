/*
 * Lets the user view and edit their profile. initData reads the stored token and asks the
 * presenter for the user info, which showPersonalInfo decrypts and uses to fill the fields.
 * Tapping a field opens a dialog or picker that writes the new value straight into its TextView.
 * The avatar can come from the camera or the gallery; it is cropped, rewritten as head.jpg and
 * uploaded, after which setHeadUrl records the new image. Saving reads every TextView back into a
 * JSON object, encrypts it and submits it with the token, so userToken and headImgUrl carry state
 * between these steps.
 */
package cc.telnero.mlyx.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.dialog.ChooseDialog;
import cc.telnero.mlyx.app.dialog.InfoEditDialog;
import cc.telnero.mlyx.app.presenter.PersonalInfoPresenter;
import cc.telnero.mlyx.app.view.PersonalInfoView;
import cc.telnero.mlyx.common.utils.FileUtils;
import cc.telnero.mlyx.common.utils.LogUtil;
import cc.telnero.mlyx.common.utils.RxGalleryMyApi;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;
import cc.telnero.mlyx.common.utils.SimpleRxGalleryFinal;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.UserInfoBean;
import com.symetec.okmaster.utils.BitmapUtils;
import com.symetec.okmaster.utils.DateUtils;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseMvpActivity<PersonalInfoView, PersonalInfoPresenter> implements PersonalInfoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_actual_name)
    TextView tvActualName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_recommend_code)
    TextView tvRecommendCode;
    @BindView(R.id.tv_zfb_account)
    TextView tvZfbAccount;
    @BindView(R.id.tv_zfb_name)
    TextView tvZfbName;
    @BindView(R.id.fl_zfb_account)
    FrameLayout flZfbAccount;
    @BindView(R.id.fl_zfb_name)
    FrameLayout flZfbName;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * Token read from SPUtils in initData and sent with the profile fetch, the save and the image
     * upload.
     */
    private String userToken;
    /**
     * Value sent as HeadImg on save. It is set from the profile's headImg field when the profile
     * loads and replaced by the url argument of setHeadUrl after an upload, so it can differ from
     * the URL used to display the avatar.
     */
    private String headImgUrl;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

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
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initData() {
        // Falls back to an empty string when no token is stored. The profile then reaches the
        // screen through showPersonalInfo.
        userToken = (String) SPUtils.get(this, "user_token", "");
        mPresenter.requestUserInfo(userToken);
    }

    @Override
    public PersonalInfoPresenter initPresenter() {
        return new PersonalInfoPresenter();
    }

    /**
     * Offers two options and writes the chosen text into tvSex. onSaveClicked later turns that
     * text back into a number.
     */
    @OnClick(R.id.tv_sex)
    public void onSexClicked() {
        ChooseDialog chooseDialog = ChooseDialog.newInstance(null, "女", "男",
                new ChooseDialog.OnChoiceClickListener() {
                    @Override
                    public void onChooseFirst() {
                        tvSex.setText("女");
                    }

                    @Override
                    public void onChooseSecond() {
                        tvSex.setText("男");
                    }
                });
        chooseDialog.show(getSupportFragmentManager(), "choose_dia");
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.btn_save)
    public void onSaveClicked() {
        // Builds the request from what the TextViews currently show rather than from the loaded
        // bean, so fields the user did not edit are sent again with their loaded values.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("NickName", tvNickname.getText().toString());
            requestData.put("HeadImg", headImgUrl);
            requestData.put("TrueName", tvActualName.getText().toString());
            String sex = tvSex.getText().toString();
            // Maps the displayed text to a code: "保密" gives 0, "女" gives 2 and anything else gives
            // 1, the inverse of the mapping in showPersonalInfo. For example, the text "男" is sent
            // as 1.
            requestData.put("Sex", sex.equals("保密") ? 0 : sex.equals("女") ? 2 : 1);
            requestData.put("BorthDate", tvBirthday.getText().toString());
            // showPersonalInfo hides the payment rows when memberType is not 1, so PayNum and
            // PayName are sent only for members whose rows stay visible.
            if (flZfbAccount.getVisibility() != View.GONE) {
                requestData.put("PayNum", tvZfbAccount.getText().toString());
                requestData.put("PayName", tvZfbName.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON string is passed through SafeUtils.encrypt before it is handed to the presenter
        // together with the token.
        mPresenter.submitUserInfo(userToken, SafeUtils.encrypt(this, requestData.toString()));
    }

    /**
     * Offers the camera or the gallery. The camera path first requests CAMERA and
     * WRITE_EXTERNAL_STORAGE and calls takePhoto only in the granted callback; otherwise it shows
     * a toast.
     */
    @OnClick(R.id.iv_head)
    public void onHeadClicked() {
        ChooseDialog chooseDialog = ChooseDialog.newInstance("更换头像", "程序相机拍照", "相册",
                new ChooseDialog.OnChoiceClickListener() {
                    @Override
                    public void onChooseFirst() {
                        AndPermission.with(PersonalInfoActivity.this)
                                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        takePhoto();
                                    }
                                }).onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showShort(PersonalInfoActivity.this, "权限拒绝");
                            }
                        }).start();
                    }

                    @Override
                    public void onChooseSecond() {
                        chooseFromAlbum();
                    }
                });
        chooseDialog.show(getSupportFragmentManager(), "choose_dia");
    }

    // 应用内相机
    private void takePhoto() {
        // Opens the camera through SimpleRxGalleryFinal. A cropped result comes back as a Uri, is
        // resolved to a file path and passed to compressAndUploadHeadImg, while a null Uri, a
        // cancel or an error only shows a toast.
        SimpleRxGalleryFinal.get()  .init(new SimpleRxGalleryFinal.RxGalleryFinalCropListener() {
            @Override
            public void onCropSuccess(@Nullable Uri uri) {
                if (uri != null) {
                    String path = FileUtils.getPath(getSimpleActivity(), uri);
                    compressAndUploadHeadImg(path);
                } else {
                    ToastUtils.showShort(getSimpleActivity(), "图片不存在");
                }
            }
            @Override
            public void onCropCancel() {
                ToastUtils.showShort(getSimpleActivity(), "操作被取消");
            }
            @Override
            public void onCropError(@NonNull String errorMessage) {
                ToastUtils.showShort(getSimpleActivity(), errorMessage);
            }
            @NonNull
            @Override
            public Activity getSimpleActivity() {
                // The crop flow uses this activity as its host. Its activity results arrive in
                // onActivityResult, which forwards them to SimpleRxGalleryFinal.
                return PersonalInfoActivity.this;
            }
        }).openCamera();
    }

    // 压缩图片并上传
    private void compressAndUploadHeadImg(String path) {
        // Decodes the picked image, runs it through BitmapUtils.compressImage and writes it as
        // head.jpg at JPEG quality 100 in the same folder as the source. It then hands that file's
        // absolute path and the token to the presenter for upload.
        File file = new File(path);
        Bitmap bitmap = BitmapUtils.compressImage(BitmapFactory.decodeFile(file.getAbsolutePath()));
        LogUtil.e(file.getParent());
        File PHOTO_DIR = new File(file.getParent());
        File headFile = new File(PHOTO_DIR, "head.jpg");
        // Removes any head.jpg left in that folder by an earlier pick, so the new image takes its
        // place.
        if (headFile.exists()) {
            headFile.delete();
        }
        try {
            headFile.createNewFile();
            FileOutputStream fos;
            fos = new FileOutputStream(headFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.e(headFile.getAbsolutePath());
        mPresenter.uploadImage(headFile.getAbsolutePath(), userToken);
    }

    /*
     *  打开相册
     */
    private void chooseFromAlbum() {
        RxGalleryMyApi instance = RxGalleryMyApi.getInstance(this);
        // Opens a single-image gallery picker. The onEvent hook fires on selection but only logs,
        // and the upload starts from cropAfter once cropping finishes.
        instance.openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                Logger.i("只要选择图片就会触发");
            }
        })  .onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                // The crop result arrives as an Object and is cast to File. Its path then goes
                // through the same compress-and-upload step as the camera path.
                File file = (File) t;
                compressAndUploadHeadImg(file.getAbsolutePath());
                Logger.i("裁剪完成");
            }
            @Override
            public boolean isActivityFinish() {
                Logger.i("返回false不关闭，返回true则为关闭");
                // As the logged message says, returning true closes the picker screen after the
                // crop.
                return true;
            }
        });
    }

    @OnClick(R.id.tv_nickname)
    public void onNicknameClicked() {
        // Each edit dialog only writes the confirmed text into its TextView. Nothing is sent until
        // the save button is pressed.
        InfoEditDialog dialog = InfoEditDialog.newInstance("修改昵称", new InfoEditDialog.OnConfirmListener() {
            @Override
            public void onOkClick(String content) {
                tvNickname.setText(content);
            }
        });
        dialog.show(getSupportFragmentManager(), "info_edit");
    }

    @OnClick(R.id.tv_zfb_account)
    public void onZfbAccountClicked() {
        InfoEditDialog dialog = InfoEditDialog.newInstance("修改支付宝账号", new InfoEditDialog.OnConfirmListener() {
            @Override
            public void onOkClick(String content) {
                tvZfbAccount.setText(content);
            }
        });
        dialog.show(getSupportFragmentManager(), "info_edit");
    }

    @OnClick(R.id.tv_zfb_name)
    public void onZfbNameClicked() {
        InfoEditDialog dialog = InfoEditDialog.newInstance("修改支付宝账号姓名", new InfoEditDialog.OnConfirmListener() {
            @Override
            public void onOkClick(String content) {
                tvZfbName.setText(content);
            }
        });
        dialog.show(getSupportFragmentManager(), "info_edit");
    }

    @OnClick(R.id.tv_actual_name)
    public void onActualClicked() {
        InfoEditDialog dialog = InfoEditDialog.newInstance("修改姓名", new InfoEditDialog.OnConfirmListener() {
            @Override
            public void onOkClick(String content) {
                tvActualName.setText(content);
            }
        });
        dialog.show(getSupportFragmentManager(), "info_edit");
    }

    @OnClick(R.id.tv_birthday)
    public void onBirthdayClicked() {
        // The boolean array enables only the first three columns, so the picker shows year, month
        // and day. It starts at the current date and writes the chosen date, formatted with
        // DateUtils.dateFormatYMDofChinese, into tvBirthday, which onSaveClicked sends as
        // BorthDate.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirthday.setText(DateUtils.getStringByOffset(date, DateUtils.dateFormatYMDofChinese, 0, 0));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setLabel("年", "月", "日", "", "", "")
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    public void showPersonalInfo(HttpRespond<String> respond) {
        // A result of 1 counts as success: respond.data is decrypted with SafeUtils and parsed by
        // Gson into a UserInfoBean. Any other result only shows respond.message in a toast.
        if (respond.result == 1) {
            String decrypt = SafeUtils.decrypt(this, respond.data);
            UserInfoBean userInfoBean = new Gson().fromJson(decrypt, UserInfoBean.class);
            tvUserName.setText(userInfoBean.userName);
            // The launcher icon is shown while the avatar loads and also if loading fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher);
            Glide.with(this)
                    .load(userInfoBean.headImgUrl)
                    .apply(options)
                    .into(ivHead);
            tvNickname.setText(userInfoBean.nickName);
            tvActualName.setText(userInfoBean.trueName);
            // Sex code 0 shows "保密", 1 shows "男" and any other value shows "女". A code of 2
            // therefore reads back as "女" and is saved again as 2.
            tvSex.setText(userInfoBean.sex == 0 ? "保密" : (userInfoBean.sex == 1 ? "男" : "女"));
            tvBirthday.setText(userInfoBean.birthday);
            tvPhone.setText(userInfoBean.mobileStr);
            tvRecommendCode.setText(userInfoBean.code);

            // The bean's headImg, not the headImgUrl used for display, is kept for the save
            // request.
            headImgUrl = userInfoBean.headImg;

            // Only memberType 1 gets the payment account fields filled in. Other members have both
            // rows hidden, which also keeps those fields out of the save request.
            if (userInfoBean.memberType == 1) {
                tvZfbAccount.setText(userInfoBean.payNum);
                tvZfbName.setText(userInfoBean.payName);
            } else {
                flZfbAccount.setVisibility(View.GONE);
                flZfbName.setVisibility(View.GONE);
            }

        } else {
            ToastUtils.showShort(this, respond.message);
        }
    }

    @Override
    public void onSaveInfoFinish(HttpRespond respond) {
        // Shows the message from the save response whatever its result code.
        ToastUtils.showShort(this, respond.message);
    }

    @Override
    public void setHeadUrl(String url, final String urlVal) {
        headImgUrl = url;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RequestOptions options = new RequestOptions().centerCrop();
                Glide.with(PersonalInfoActivity.this)
                        .load(urlVal)
                        .apply(options)
                        .into(ivHead);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
    }
}
