/*
 * Shows the About screen, with the title taken from a string resource and a fixed version text
 * written into version_tv.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.widget.TextView;

import cc.telnero.mlyx.R;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setToolbarTitle(getString(R.string.aboutUs));
        ((TextView) findViewById(R.id.version_tv)).setText("2.0.4");
    }
}
