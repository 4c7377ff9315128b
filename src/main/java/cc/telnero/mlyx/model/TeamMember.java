/*
 * Holds one team member as five read-only text fields. None has a setter or initializer, so each
 * stays null until filled, and a list row must handle any missing value.
 */
package cc.telnero.mlyx.model;

/**
 * One member of the user's team.
 */
public class TeamMember {
    private String avatar;
    private String nickname;
    private String level_name;
    private String mobile;
    private String create_time;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreate_time() {
        return create_time;
    }
}
