package cc.telnero.mlyx.model;

import java.io.Serializable;

/**
 * A goods category. icon is the path of its picture under the app's assets, for example
 * "cate_icon/ic_category_food.png". Id "0" stands for the home page's own feed.
 */
public class Category implements Serializable {
    private String id;
    private String name;
    private String icon;

    public Category(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
