package cc.telnero.mlyx.model;

import java.io.Serializable;

/**
 * A recent buyer of a goods item, shown in the scrolling notice on the detail screens.
 */
public class BuyerNotice implements Serializable {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
