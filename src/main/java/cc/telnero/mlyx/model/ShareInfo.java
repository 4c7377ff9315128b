package cc.telnero.mlyx.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the app share screen needs: the invite code, the download link, the poster pictures, and
 * where the QR code and the invite code go on a poster, as percentages of its width and height.
 */
public class ShareInfo implements Serializable {
    private String invite_code;
    private String download_url;
    private ArrayList<String> img_data;
    private String code_left;
    private String code_top;
    private String code_width;
    private String invite_left;
    private String invite_top;
    private String invite_width;
    private String invite_height;

    public String getInvite_code() {
        return invite_code;
    }

    public String getDownload_url() {
        return download_url;
    }

    public ArrayList<String> getImg_data() {
        return img_data;
    }

    public String getCode_left() {
        return code_left;
    }

    public String getCode_top() {
        return code_top;
    }

    public String getCode_width() {
        return code_width;
    }

    public String getInvite_left() {
        return invite_left;
    }

    public String getInvite_top() {
        return invite_top;
    }

    public String getInvite_width() {
        return invite_width;
    }

    public String getInvite_height() {
        return invite_height;
    }
}
