/*
 * Shows one topic: its title, an HTML body in a WebView, a date line and a two-column grid of
 * products. initView sets up the grid. initData builds the list and adapter and requests the topic
 * using the "topic_id" extra, or -1 if the extra is absent. showTopicContent refills that same
 * list object, so the adapter, which was given it, sees the new products. Tapping a product picks
 * one of two jump helpers from the base activity according to the product's getIshui value.
 */
package cc.telnero.mlyx.app.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.CommonAdapter;
import cc.telnero.mlyx.app.presenter.TopicContentPresenter;
import cc.telnero.mlyx.app.view.TopicContentView;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.model.TopicContentBean;

import java.util.ArrayList;
import java.util.List;

public class TopicContentActivity extends BaseMvpActivity<TopicContentView, TopicContentPresenter> implements TopicContentView, CommonAdapter.onItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_topic)
    WebView wvTopic;
    @BindView(R.id.tv_date_and_source)
    TextView tvDateAndSource;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    private CommonAdapter adapter;
    private List<ProductBean> list;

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
        return R.layout.activity_topic_content;
    }

    @Override
    public void initView() {
        rvGoodsList.setLayoutManager(new GridLayoutManager(this,2));
        // With nested scrolling off, the grid moves with its scrolling parent instead of scrolling
        // on its own.
        rvGoodsList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // The adapter receives this list object, and showTopicContent mutates it instead of
        // assigning a new list.
        adapter = new CommonAdapter(this,rvGoodsList,list);
        adapter.setOnItemClick(this);
        rvGoodsList.setAdapter(adapter);
        mPresenter.requestTopicContent(getIntent().getIntExtra("topic_id",-1));
    }

    @Override
    public TopicContentPresenter initPresenter() {
        return new TopicContentPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void showTopicContent(HttpRespond<TopicContentBean> respond) {
        tvTitle.setText(respond.data.title);
        // A null base URL with "text/html" loads the content string as the page, and the final ""
        // is the history URL.
        wvTopic.loadDataWithBaseURL(null, respond.data.content, "text/html", "UTF-8", "");
        tvDateAndSource.setText(respond.data.date);
        // Clearing and then adding keeps the same list object the adapter was built with, and
        // notifyDataSetChanged redraws the grid.
        list.clear();
        list.addAll(respond.data.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, int position) {
        ProductBean bean = list.get(position);
        // A value of 0 calls jumpToTaobaoWithModel and any other value calls
        // jumpToTaobaoYouHuiQuan. The position indexes the same list the adapter displays.
        if (bean.getIshui() == 0){
            jumpToTaobaoWithModel(TopicContentActivity.this, bean);
        }else {
            jumpToTaobaoYouHuiQuan(TopicContentActivity.this, bean);
        }
    }
}
