package cc.telnero.mlyx.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.telnero.mlyx.common.utils.SPUtils;

/**
 * App B's start: the guide on a first launch (until GuideActivity sets "has_guide"), else the tabs.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean hasGuide = (boolean) SPUtils.get(this, "has_guide", false);
        startActivity(new Intent(this, hasGuide ? TabActivity.class : GuideActivity.class));
        finish();
    }
}
