/*
 * Holds five team counters as read-only text, each null until filled. Because they are strings,
 * adding invite_a_num "3" and invite_b_num "4" with + gives "34", not 7, so parse them to integers
 * first.
 */
package cc.telnero.mlyx.model;

/**
 * Team counters: direct and indirect invites, invites today and yesterday, and all members.
 */
public class TeamStats {
    private String invite_a_num;
    private String invite_b_num;
    private String today_invite_num;
    private String yesterday_invite_num;
    private String total_team_members;

    public String getInvite_a_num() {
        return invite_a_num;
    }

    public String getInvite_b_num() {
        return invite_b_num;
    }

    public String getToday_invite_num() {
        return today_invite_num;
    }

    public String getYesterday_invite_num() {
        return yesterday_invite_num;
    }

    public String getTotal_team_members() {
        return total_team_members;
    }
}
