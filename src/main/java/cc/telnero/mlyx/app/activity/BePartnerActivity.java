/*
 * Shows the partner benefits screen from activity_be_partner. Back closes it, and the apply button
 * opens ApplyPartnerActivity and closes this screen.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.view.View;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.base.BaseActivity;

/**
 * What a partner gets; "apply" opens ApplyPartnerActivity in its place.
 */
public class BePartnerActivity extends BaseActivity {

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
        return R.layout.activity_be_partner;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BePartnerActivity.this, ApplyPartnerActivity.class));
                // finish after startActivity removes this screen from the back stack, so going
                // back from the form skips it and returns to whatever was before.
                finish();
            }
        });
    }
}
