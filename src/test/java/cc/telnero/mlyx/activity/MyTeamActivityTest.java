/*
 * Checks the team screens for the seeded group-leader member. Signed out, the screen hands over to
 * sign-in. Signed in, it shows counters, and the member list pages from the server and narrows by
 * level filter and by the redirect switch. names binds every adapter row on demand through
 * Member.text, so rows outside the laid-out area count too. pagesAsked reads the page parameter of
 * each members request the server recorded. The fixed screen qualifiers set how many rows lay out,
 * and so when paging is triggered.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyTeamActivityTest extends WithServer {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The names in the member list, newest first. */
    private static String names(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are joined by commas with none before the first; an empty list gives "".
            sb.append(i == 0 ? "" : ",").append(Member.text(list, i, R.id.member_name_tv));
        }
        return sb.toString();
    }

    /** The pages of the member list the server was asked for. */
    private List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        for (ShopServer.Req req : server.requests) {
            // endsWith matches the members endpoint whatever prefix the path has; pages are kept
            // in request order.
            if (req.path.endsWith("api/team/members")) {
                pages.add(req.get("page"));
            }
        }
        return pages;
    }

    @Test
    public void countersAndMembersByInviteLevelAndLevelFilter() {
        // Signed out, the screen hands over to the sign-in screen and closes.
        MyTeamActivity out = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        assertEquals("team", shadowOf(out).getNextStartedActivity().getStringExtra("type"));
        assertEquals(true, out.isFinishing());

        // Changes account 13800000003's level in the server state before signing in, so every team
        // answer fetched afterwards reflects it.
        server.state.account("13800000003").level = "3";
        Member.signIn(Member.PHONE);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        SplashActivityTest.settle();
        assertEquals("团长", text(team, R.id.level_tv));
        // The total of 10 is the 6 direct plus 4 indirect members shown below.
        assertEquals("10", text(team, R.id.total_num_tv));
        assertEquals("6", text(team, R.id.direct_num_tv));
        assertEquals("4", text(team, R.id.indirect_num_tv));
        assertEquals("2", text(team, R.id.today_invite_num_tv));
        assertEquals("1", text(team, R.id.yesterday_invite_num_tv));
        assertEquals(View.VISIBLE, team.findViewById(R.id.group_leader_ll).getVisibility());

        team.findViewById(R.id.invite_num_rl).performClick();
        Intent open = shadowOf(team).getNextStartedActivity();
        MyTeamMemberActivity members = Robolectric.buildActivity(MyTeamMemberActivity.class, open).setup().get();
        SplashActivityTest.settle();
        RecyclerView list = members.findViewById(R.id.team_rv);
        // Six names, matching the direct count of 6.
        assertEquals("糖糖,木木,晴天,小雨,老王,阿杰", names(list));
        // The mobile number is shown with its middle four digits masked.
        assertEquals("138****0005", Member.text(list, 0, R.id.member_mobile_tv));
        // the last row shown asked for page 2, whose empty answer ends the paging
        SplashActivityTest.settle();
        names(list);
        SplashActivityTest.settle();
        // Only pages 1 and 2 were asked for, so the empty page 2 stopped any further requests.
        assertEquals(Arrays.asList("1", "2"), pagesAsked());

        RecyclerView filter = members.findViewById(R.id.team_filter_rv);
        members.findViewById(R.id.team_filter_ll).performClick();
        SplashActivityTest.settle();
        // Filter row 2 is V1推广员; it also closes the filter panel, as the next checks show.
        Member.tap(filter, 2);
        assertEquals("V1推广员", text(members, R.id.select_level_tv));
        assertEquals(View.GONE, members.findViewById(R.id.team_filter_rl).getVisibility());
        assertEquals("糖糖,阿杰", names(list));

        members.findViewById(R.id.team_filter_ll).performClick();
        SplashActivityTest.settle();
        // Filter row 6 leaves a single member.
        Member.tap(filter, 6);
        assertEquals("老王", names(list));

        members.findViewById(R.id.team_filter_ll).performClick();
        SplashActivityTest.settle();
        Member.tap(filter, 4);
        assertEquals("V3推广员", text(members, R.id.select_level_tv));
        assertEquals("晴天", names(list));

        // The redirect switch keeps the V3 filter, under which no member matches, so the list
        // empties and the empty view shows.
        members.findViewById(R.id.team_redirect_ll).performClick();
        SplashActivityTest.settle();
        assertEquals("", names(list));
        assertEquals(View.VISIBLE, members.findViewById(R.id.empty_ll).getVisibility());

        members.findViewById(R.id.team_filter_ll).performClick();
        SplashActivityTest.settle();
        // Filter row 1 under the redirect switch gives three members, and the empty view hides
        // again.
        Member.tap(filter, 1);
        assertEquals("大熊,可乐,豆豆", names(list));
        assertEquals(View.GONE, members.findViewById(R.id.empty_ll).getVisibility());
    }
}
