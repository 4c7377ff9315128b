/*
 * Shows the signed-in user's team summary (name, level, upgrade tip and a leader-only section),
 * then fills five team counters from a server request. onCreate inflates the layout and calls
 * init. init binds views and sends users without a token to LoginActivity, stopping there.
 * Otherwise it fills the header from UserManager before calling loadStats. Click handlers, wired
 * through the ButterKnife binder, open the upgrade page in WebViewActivity or the member list.
 */
package cc.telnero.mlyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.TeamStats;
import cc.telnero.mlyx.model.UserInfo;

import com.analytics.tracker.Analytics;
import com.google.gson.reflect.TypeToken;

public class MyTeamActivity extends BaseActivity{

    @BindView(R.id.username_tv)
    TextView username_tv;
    @BindView(R.id.level_tv)
    TextView level_tv;
    @BindView(R.id.level_tips_tv)
    TextView level_tips_tv;
    @BindView(R.id.direct_num_tv)
    TextView direct_num_tv;
    @BindView(R.id.indirect_num_tv)
    TextView indirect_num_tv;
    @BindView(R.id.today_invite_num_tv)
    TextView today_invite_num_tv;
    @BindView(R.id.yesterday_invite_num_tv)
    TextView yesterday_invite_num_tv;
    @BindView(R.id.total_num_tv)
    TextView total_num_tv;
    @BindView(R.id.group_leader_ll)
    LinearLayout group_leader_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        init();
    }

    /**
     * ButterKnife.bind must run first because it assigns every bound field used below. The token
     * check returns right after finish(), so a signed-out user never reaches the user-info reads
     * or the stats request; LoginActivity is started with the extra type=team.
     */
    private void init(){
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.myTeam));
        if(TextUtils.isEmpty(getToken())){
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("type", "team");
            startActivity(intent);
            finish();
            return;
        }

        UserInfo user = UserManager.getUserInfo();
        username_tv.setText(user.getNickname());
        level_tv.setText(user.getLevel_name());
        level_tips_tv.setText(user.getInvite_more_tip());
        // Writing "5".equals(...) rather than the reverse keeps a null level from throwing; any
        // other value hides the leader section with GONE, so it takes no layout space.
        group_leader_ll.setVisibility("5".equals(user.getLevel())?View.VISIBLE:View.GONE);
        loadStats();
    }

    @OnClick(R.id.level_info_tv)
    public void levelInfo(){
        Analytics.onEvent(this, "user_upgrade");
        Intent nmIntent = new Intent(this, WebViewActivity.class);
        // The page address carries the user's current level as its level query parameter, and
        // showShare is passed as true to the web view.
        nmIntent.putExtra("url", "http://api.store.example/Touch/upgrade?level="+UserManager.getUserInfo().getLevel());
        nmIntent.putExtra("showShare", true);
        startActivity(nmIntent);
    }

    @OnClick(R.id.invite_num_rl)
    public void inviteNum(){
        openActivity(MyTeamMemberActivity.class);
    }

    /**
     * A second entry point to the same member list as inviteNum, bound to the counter row instead
     * of the invite row.
     */
    @OnClick(R.id.num_ll)
    public void inviteNum1(){
        openActivity(MyTeamMemberActivity.class);
    }

    /**
     * Requests team stats with the stored token; the TypeToken carries the callback's generic
     * response type at runtime, which erasure would otherwise lose. A failure changes nothing, so
     * the counters keep their layout text; a success sets all five counters from the same data
     * object.
     */
    private void loadStats(){
        request(new ApiCallback<ApiResponse<TeamStats>>() {
            @Override
            public void onFailure(String message, Throwable t) { }

            @Override
            public void onSuccess(ApiResponse<TeamStats> result) {
                direct_num_tv.setText(result.getData().getInvite_a_num());
                indirect_num_tv.setText(result.getData().getInvite_b_num());
                today_invite_num_tv.setText(result.getData().getToday_invite_num());
                yesterday_invite_num_tv.setText(result.getData().getYesterday_invite_num());
                total_num_tv.setText(result.getData().getTotal_team_members());
            }
        }, new TypeToken<ApiResponse<TeamStats>>(){}.getType()).getTeamStats(getToken());
    }
}
