package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.PersonalInfoView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.UploadImgBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile: loads the encrypted user info, saves the edited info, and uploads a new head image.
 */
public class PersonalInfoPresenter extends BasePresent<PersonalInfoView> {

    public void requestUserInfo(String token) {
        add(RetrofitFactory.getInstance().getApiService().getSafeUserInfo(JsonBody.of(token)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showPersonalInfo(respond);
            }
        });
    }

    public void submitUserInfo(String token, String dynamic) {
        add(RetrofitFactory.getInstance().getApiService().modifySafeUserInfo(JsonBody.of(token, "dynamic", dynamic)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.onSaveInfoFinish(respond);
            }
        });
    }

    /**
     * Posts the file at path as the multipart part "file" next to the token and client fields.
     * Only a successful upload reaches the view, with the url to save and the url to show.
     */
    public void uploadImage(String path, String token) {
        File file = new File(path);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("client", "android")
                .addFormDataPart("package", "cc.telnero.mlyx")
                .addFormDataPart("ver", "1.1")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        add(RetrofitFactory.getInstance().getApiService().uploadImg(body), new Consumer<UploadImgBean>() {
            @Override
            public void accept(UploadImgBean bean) throws Exception {
                if (bean.result == 1) {
                    view.setHeadUrl(bean.url, bean.urlVal);
                }
            }
        });
    }
}
