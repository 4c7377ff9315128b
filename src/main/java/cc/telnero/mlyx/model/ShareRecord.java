package cc.telnero.mlyx.model;

/**
 * One person who came through a shared Taobao red-packet link: name, time and status.
 */
public class ShareRecord {
    private String nickname;
    private String create_time;
    private String status;

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }
}
