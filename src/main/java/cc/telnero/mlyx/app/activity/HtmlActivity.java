/*
 * Displays either a web page from a given URL or an HTML document that HtmlPresenter fetches by
 * id. Intent extras choose the mode: "extra_url" takes precedence, otherwise "id" is passed to the
 * presenter. The presenter's result comes back through showHtmlContent, which sets the title and
 * the body. The id also picks the title bar style: 2 keeps the layout's default bar, and any other
 * id switches to the background bar with white text and a white back icon.
 */
package cc.telnero.mlyx.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.HtmlPresenter;
import cc.telnero.mlyx.app.view.HtmlView;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProtocolBean;

public class HtmlActivity extends BaseMvpActivity<HtmlView, HtmlPresenter> implements HtmlView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_protocol_name)
    TextView tvProtocolName;
    @BindView(R.id.wv_protocol_content)
    WebView wvProtocolContent;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        // A missing id counts as 2 here, so light status bar mode is chosen.
        return getIntent().getIntExtra("id", 2) == 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        final WebSettings settings = wvProtocolContent.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void initData() {

        String extraUrl = getIntent().getStringExtra("extra_url");
        if (extraUrl != null) {
            // Fixed title meaning "advertisement"; this branch makes no presenter request.
            tvProtocolName.setText("广告");
            wvProtocolContent.loadUrl(extraUrl);
        } else {
            int protocolId = getIntent().getIntExtra("id", -1);

            // Example: id 19 (as sent from the income screen) gets the styled bar; a missing id
            // reads as -1 here and is also styled.
            if (protocolId != 2) {
                flTitle.setBackgroundResource(R.drawable.bg_title_bar);
                tvProtocolName.setTextColor(Color.WHITE);
                ivBack.setImageResource(R.drawable.ic_left_white);
            }
            mPresenter.getHtmlText(protocolId);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public HtmlPresenter initPresenter() {
        return new HtmlPresenter();
    }

    @Override
    public void showHtmlContent(HttpRespond<ProtocolBean> httpRespond) {
        tvProtocolName.setText(httpRespond.data.title);
        // The body is loaded as an in-memory UTF-8 HTML string with no base URL.
        wvProtocolContent.loadDataWithBaseURL(null, httpRespond.data.content, "text/html", "UTF-8", "");
    }
}
