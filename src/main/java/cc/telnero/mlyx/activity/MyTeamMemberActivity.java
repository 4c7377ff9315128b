/*
 * Lists the user's team members page by page, split into direct ("son") and other invites and
 * filtered by a level picked from a list. Every load goes through loadMembers, which sends the
 * current page number and then advances it. resetPaging starts over from page 1 whenever a tab
 * switch, a filter pick or pull-to-refresh changes the query. The member list is shared with
 * TeamMemberAdapter. More pages are requested from the refresh layout's load-more callback or from
 * message 1 to MemberHandler, and both check hasNext and loading first.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.LevelFilterAdapter;
import cc.telnero.mlyx.adapter.TeamMemberAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.TeamMember;

import com.analytics.tracker.Analytics;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class MyTeamMemberActivity extends BaseActivity {

    @BindView(R.id.refresh_sr)
    SmartRefreshLayout refresh_sr;
    @BindView(R.id.team_direct_tv)
    TextView team_direct_tv;
    @BindView(R.id.team_direct_v)
    View team_direct_v;
    @BindView(R.id.team_redirect_tv)
    TextView team_redirect_tv;
    @BindView(R.id.team_redirect_v)
    View team_redirect_v;
    @BindView(R.id.team_rv)
    RecyclerView team_rv;
    @BindView(R.id.team_filter_rv)
    RecyclerView team_filter_rv;
    @BindView(R.id.team_filter_rl)
    RelativeLayout team_filter_rl;
    @BindView(R.id.select_level_tv)
    TextView select_level_tv;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.empty_tip_tv)
    TextView empty_tip_tv;
    @BindView(R.id.empty_action_tv)
    TextView empty_action_tv;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;

    private TeamMemberAdapter memberAdapter;
    /**
     * The same list instance is handed to TeamMemberAdapter; it is cleared and refilled in place
     * and never replaced.
     */
    private ArrayList<TeamMember> members = new ArrayList<>();
    /**
     * hasNext turns false once a page comes back empty. loading is true from the moment a request
     * is sent until its response arrives for the current generation, and it blocks load-more in
     * between.
     */
    private boolean hasNext = true,loading=false;
    /**
     * Next page number to request, starting at 1 and reset to 1 by resetPaging.
     */
    private int page=1;
    /**
     * Bumped by resetPaging so responses to requests sent before a switch are ignored.
     */
    private int generation = 0;
    /**
     * Level filter value sent with every request; it stays "-1" until a filter item is picked.
     */
    private String level="-1";
    /**
     * "son" while the direct tab is selected, "other" while the indirect tab is selected.
     */
    private String inviteLevel = "son";
    private ItemClickListener levelFilterListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object o, int position, String str) {
            // The item object becomes the query value, while str is only the label shown above the
            // list.
            level = o.toString();
            select_level_tv.setText(str);
            team_filter_rl.setVisibility(View.GONE);
            resetPaging();
            loadMembers();
        }
    };
    private final MemberHandler handler = new MemberHandler(this);

    private static class MemberHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued for this
         * handler.
         */
        private final WeakReference<MyTeamMemberActivity> activityRef;

        public MemberHandler(MyTeamMemberActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MyTeamMemberActivity context = activityRef.get();
            switch (msg.what){
                // Message 1 asks for the next page and is acted on only when more pages exist and
                // no request is out.
                case 1:
                    if (context.hasNext && !context.loading) {
                        context.loadMembers();
                    }
                    break;
                default:break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_member);
        init();
    }

    private void init(){
        ButterKnife.bind(this);
        empty_tip_tv.setText(getString(R.string.empty_tips_team));
        empty_action_tv.setText(getString(R.string.empty_action_team));
        empty_iv.setImageResource(R.drawable.img_team_empty);

        team_filter_rv.setLayoutManager(new LinearLayoutManager(this));
        String[] levels = getResources().getStringArray(R.array.team_level_filter);
        team_filter_rv.setAdapter(new LevelFilterAdapter(this, levels, levelFilterListener));

        memberAdapter  = new TeamMemberAdapter(this, members, handler);
        team_rv.setLayoutManager(new LinearLayoutManager(this));
        team_rv.setAdapter(memberAdapter);

        refresh_sr.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // finishLoadmore stops the spinner at once when there is nothing left to fetch or
                // a request is already out.
                if(!hasNext || loading) refresh_sr.finishLoadmore();
                else loadMembers();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetPaging();
                loadMembers();
            }
        });
        loadMembers();
    }

    /**
     * Also clears loading, so the following loadMembers runs even if an older request is still
     * out; that older response then sees a different generation and is dropped without touching
     * the list.
     */
    private void resetPaging(){
        hasNext = true;
        loading = false;
        page = 1;
        generation++;
    }

    @OnClick(R.id.back_iv)
    public void back(){
        finish();
    }

    @OnClick(R.id.empty_action_tv)
    public void emptyAction(){
       openActivity(ShareAppActivity1.class);
    }

    @OnClick(R.id.team_direct_ll)
    public void directClick(){
        // INVISIBLE rather than GONE keeps the unselected tab's indicator taking up space, so the
        // tab row does not shift when switching.
        inviteLevel = "son";
        team_direct_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
        team_direct_v.setVisibility(View.VISIBLE);
        team_redirect_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        team_redirect_v.setVisibility(View.INVISIBLE);
        resetPaging();
        loadMembers();
    }

    @OnClick(R.id.team_redirect_ll)
    public void redirectClick(){
        inviteLevel = "other";
        team_redirect_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
        team_redirect_v.setVisibility(View.VISIBLE);
        team_direct_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        team_direct_v.setVisibility(View.INVISIBLE);
        resetPaging();
        loadMembers();
    }

    @OnClick(R.id.team_filter_ll)
    public void filterClick(){
        team_filter_rl.setVisibility(team_filter_rl.getVisibility() == View.VISIBLE ?View.GONE:View.VISIBLE);
    }

    @OnClick(R.id.team_filter_rl)
    public void filterSpaceClick(){
        // Tapping the overlay itself closes the filter panel.
        team_filter_rl.setVisibility(View.GONE);
    }

    /**
     * page++ sends the current number and then advances it: the first call sends "1" and leaves
     * page at 2, the next sends "2" and leaves 3. requestGeneration records the generation at send
     * time, so the callbacks can tell whether the query has changed since.
     */
    private void loadMembers(){
        loading = true;
        final int requestGeneration = generation;
        request(new ApiCallback<ApiResponse<ArrayList<TeamMember>>>() {
            @Override
            public void onFailure(String message, Throwable t) {
                if (requestGeneration != generation) return;
                loading = false;
                // Moves page back so the next load retries the same number: after the request for
                // "2" fails, page goes from 3 back to 2 and the retry sends "2" again.
                page--;
            }

            @Override
            public void onSuccess(ApiResponse<ArrayList<TeamMember>> result) {
                if (requestGeneration != generation) return;
                loading = false;
                // page was already incremented when the first page was requested
                if(page==2) {
                    HashMap<String, String> value = new HashMap<String, String>();
                    value.put("invite_level", inviteLevel);
                    value.put("level", level);
                    Analytics.onEventWithParams(MyTeamMemberActivity.this, "user_team_list", value);
                    members.clear();
                }
                members.addAll(result.getData());
                // An empty page ends paging, so the end of the list is found by one extra request
                // that returns nothing.
                hasNext = !result.getData().isEmpty();
                memberAdapter.setData(members);

                // The empty view shows only when the whole accumulated list is empty, not merely
                // this page.
                empty_ll.setVisibility(members.size()==0?View.VISIBLE:View.GONE);
            }
        }, new TypeToken<ApiResponse<ArrayList<TeamMember>>>(){}.getType(), refresh_sr, false).getTeamMembers(getToken(), inviteLevel, level, String.valueOf(page++));
    }
}
