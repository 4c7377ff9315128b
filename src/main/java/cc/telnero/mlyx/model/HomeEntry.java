package cc.telnero.mlyx.model;

/**
 * One of the four entries of the home page. tag names the screen it opens.
 */
public class HomeEntry {
    private String id;
    private String name;
    private String img_url;
    private String tag;

    public HomeEntry(String id, String name, String img_url, String tag) {
        this.id = id;
        this.name = name;
        this.img_url = img_url;
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTag() {
        return tag;
    }
}
