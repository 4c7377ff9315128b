package cc.telnero.mlyx.model;

/**
 * A home banner or advert entry. jump_type says what content is: "1" nothing, "2" a web link,
 * "3" an app scheme or other URI, "4" one goods id or several separated by commas.
 * item_mall_platform ("taobao", "jingdong", "pinduoduo") picks the detail screen for goods ids.
 */
public class Advert {
    private String img_url;
    private String title;
    private String content;
    private String jump_type;
    private String item_mall_platform;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getItem_mall_platform() {
        return item_mall_platform;
    }
}
