package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * One customer service section: its title, its platform ("wx", "qq" or "tel"), its icon resource
 * and the contacts listed under it.
 */
public class ContactItem {
    private String name;
    private String platform;
    private int resId;
    private ArrayList<String> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
