package cc.telnero.mlyx.model;

/**
 * One tab of the bottom menu: its id, its label and its icon when selected and when not.
 */
public class MenuItem {
    private String id;
    private String name;
    private int selectedIcon;
    private int normalIcon;

    public MenuItem(String id, String name, int selectedIcon, int normalIcon) {
        this.id = id;
        this.name = name;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }
}
