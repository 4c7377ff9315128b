/*
 * Lets a signed-in user set a custom invite code: the confirm button sends the entered text with
 * the user's token to updateInviteCode. When a response comes back it shows the server message,
 * sends the local broadcast update_invite_code to any receiver registered for it, and closes the
 * screen. On failure it only shows the error text and stays open, so the user can try again.
 */
package cc.telnero.mlyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;

import com.google.gson.reflect.TypeToken;

public class CustomCodeActivity extends BaseActivity {

    @BindView(R.id.code_et)
    EditText code_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_code);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.customCode));
    }

    @OnClick(R.id.code_confirm_tv)
    public void confirmUpdate() {
        // Empty input sends nothing; text made only of spaces is not empty to TextUtils and is
        // sent as is.
        if(!TextUtils.isEmpty(code_et.getText())){
            submitCode(code_et.getText().toString());
        }
    }

    private void submitCode(String code){
        request(new ApiCallback() {
            public void handleResponse(ApiResponse response) {
                // The server message is shown without checking any status field, then the
                // broadcast goes out and the screen closes.
                showToast(response.getMsg());
                Intent intent = new Intent();
                intent.setAction("update_invite_code");
                // LocalBroadcastManager delivers the intent only to receivers inside this app's
                // process.
                LocalBroadcastManager.getInstance(CustomCodeActivity.this).sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFailure(String errmsg, Throwable e) {
                // Shows the exception's message rather than errmsg; the input stays filled for
                // another attempt.
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Object obj) {
                handleResponse((ApiResponse)obj);
            }
        },new TypeToken<ApiResponse>(){}.getType()).updateInviteCode(getToken(),code);
    }
}
