/*
 * Builds the topic screen from two requests. initView gives three RecyclerViews their own
 * TopicAdapter over a backing list, and initData asks TopicPresenter for the head and for the full
 * list. The presenter answers through showTopicHead and showTopicList, which copy the data into
 * those lists and refresh the adapters. The banner and every row open the same detail screen
 * through openTopic.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.TopicPresenter;
import cc.telnero.mlyx.app.view.TopicView;

import com.bumptech.glide.Glide;
import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TopicBean;
import com.symetec.okmaster.model.TopicHeadBean;
import com.symetec.okmaster.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics: the main topic, a row of best topics, the hot topics and the full list. Tapping any of
 * them opens TopicContentActivity with its topic_id.
 */
public class TopicActivity extends BaseMvpActivity<TopicView, TopicPresenter> implements TopicView {

    ImageView ivBack;
    ImageView ivBestMain;
    TextView tvBestMain;
    RecyclerView rvBestTopic;
    RecyclerView rvHotTopic;
    RecyclerView rvTopicList;

    /**
     * Null until a successful head response carries a main topic, so onMainTopicClick ignores taps
     * until then.
     */
    private TopicBean mainTopic;
    /**
     * Each list is owned here and shared by reference with one adapter, so fill can change it in
     * place and just notify.
     */
    private final List<TopicBean> bestTopics = new ArrayList<>();
    private final List<TopicBean> hotTopics = new ArrayList<>();
    private final List<TopicBean> topics = new ArrayList<>();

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
        return R.layout.activity_topic_list;
    }

    @Override
    public void initView() {
        // The best topics scroll sideways. The two vertical lists have nested scrolling turned
        // off, so an enclosing scrolling parent moves them with the rest of the page.
        rvBestTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBestTopic.setAdapter(new TopicAdapter(bestTopics));
        rvHotTopic.setLayoutManager(new LinearLayoutManager(this));
        rvHotTopic.setNestedScrollingEnabled(false);
        rvHotTopic.setAdapter(new TopicAdapter(hotTopics));
        rvTopicList.setLayoutManager(new LinearLayoutManager(this));
        rvTopicList.setNestedScrollingEnabled(false);
        rvTopicList.setAdapter(new TopicAdapter(topics));
    }

    @Override
    public void initData() {
        // Issued back to back; each callback only touches its own lists, so neither depends on the
        // other having answered.
        mPresenter.requestTopicHead();
        mPresenter.requestTopicList();
    }

    @Override
    public TopicPresenter initPresenter() {
        return new TopicPresenter();
    }

    public void onBackClick() {
        finish();
    }

    public void onMainTopicClick(View view) {
        if (mainTopic != null) {
            openTopic(mainTopic);
        }
    }

    private void openTopic(TopicBean topic) {
        Intent intent = new Intent(this, TopicContentActivity.class);
        intent.putExtra("topic_id", topic.id);
        startActivity(intent);
    }

    @Override
    public void showTopicHead(HttpRespond<TopicHeadBean> respond) {
        // A result other than 1 shows the server message and keeps whatever was on screen before.
        if (respond.result != 1) {
            ToastUtils.showShort(this, respond.message);
            return;
        }
        mainTopic = respond.data.main;
        // Without a main topic the banner keeps its previous title and image, but the best and hot
        // rows are still replaced.
        if (mainTopic != null) {
            tvBestMain.setText(mainTopic.title);
            Glide.with(this).load(mainTopic.picUrl).into(ivBestMain);
        }
        fill(rvBestTopic, bestTopics, respond.data.best);
        fill(rvHotTopic, hotTopics, respond.data.hot);
    }

    @Override
    public void showTopicList(HttpRespond<List<TopicBean>> respond) {
        // Unlike the head, a failed list response is dropped without a toast.
        if (respond.result == 1) {
            fill(rvTopicList, topics, respond.data);
        }
    }

    /**
     * Clears, then copies, so a null data list empties the rows: five shown topics and null data
     * leave zero. getAdapter must not be null, which holds once initView has run.
     */
    private void fill(RecyclerView recyclerView, List<TopicBean> shown, List<TopicBean> data) {
        shown.clear();
        if (data != null) {
            shown.addAll(data);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.Holder> {
        private final List<TopicBean> list;

        TopicAdapter(List<TopicBean> list) {
            this.list = list;
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivImage;
            final TextView tvTitle;

            Holder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.iv_item_image);
                tvTitle = itemView.findViewById(R.id.tv_item_title);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_title, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final TopicBean topic = list.get(position);
            holder.tvTitle.setText(topic.title);
            Glide.with(TopicActivity.this).load(topic.picUrl).into(holder.ivImage);
            // A fresh listener is set on every bind because holders are recycled; it captures the
            // topic at this position, not whatever the holder showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTopic(topic);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
