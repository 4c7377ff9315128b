package cc.telnero.mlyx.model;

import java.io.Serializable;

/**
 * The start-screen entry of the app config: the splash image and where a tap on it leads, with the
 * same jump types as {@link Advert}.
 */
public class AppInitInfo implements Serializable {
    private String img_url;
    private String jump_type;
    private String content;
    private String item_mall_platform;

    public String getImg_url() {
        return img_url;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getContent() {
        return content;
    }

    public String getItem_mall_platform() {
        return item_mall_platform;
    }
}
