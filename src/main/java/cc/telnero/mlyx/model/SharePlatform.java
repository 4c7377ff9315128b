package cc.telnero.mlyx.model;

/**
 * A share target: its icon resource, its label and the alias the share code switches on.
 */
public class SharePlatform {
    private int icon;
    private String name;
    private String alias;

    public SharePlatform(int icon, String name, String alias) {
        this.icon = icon;
        this.name = name;
        this.alias = alias;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }
}
