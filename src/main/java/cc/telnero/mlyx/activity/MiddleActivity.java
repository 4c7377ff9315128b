/*
 * Reads link properties from the launching intent under "lmLinkProperties", logs several of them,
 * saves a non-empty channel through UserManager.saveChannel, and then closes without showing any
 * layout.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import cc.telnero.mlyx.manager.UserManager;

import com.microquation.linkedme.android.util.LinkProperties;

public class MiddleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {
                Log.i("LinkedME-Demo", "Channel " + linkProperties.getChannel());
                Log.i("LinkedME-Demo", "control params " + linkProperties.kg());
                Log.i("LinkedME-Demo", "link(深度链接) " + linkProperties.kl());
                Log.i("LinkedME-Demo", "是否为新安装 " + linkProperties.km());
                // A null or empty channel is not saved, so any channel stored earlier stays in
                // place.
                if (!TextUtils.isEmpty(linkProperties.getChannel())){
                    UserManager.saveChannel(linkProperties.getChannel());
                }
            }
        }
        // Runs on every path, including when there is no intent data, so this screen never stays
        // open.
        finish();
    }
}
