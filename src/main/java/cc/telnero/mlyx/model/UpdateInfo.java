package cc.telnero.mlyx.model;

/**
 * The newest app version. is_upgrade and is_force are "Y" when an update is offered or required.
 */
public class UpdateInfo {
    private String version;
    private String description;
    private String download_url;
    private String is_upgrade;
    private String is_force;

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getIs_upgrade() {
        return is_upgrade;
    }

    public String getIs_force() {
        return is_force;
    }
}
