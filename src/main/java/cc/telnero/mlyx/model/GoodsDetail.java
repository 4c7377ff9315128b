package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * The links and pictures of a goods item found by the local search.
 */
public class GoodsDetail {
    private String buy_url;
    private String share_url;
    private String tao_kou_ling;
    private ArrayList<String> small_images;

    public String getBuy_url() {
        return buy_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTao_kou_ling() {
        return tao_kou_ling;
    }

    public ArrayList<String> getSmall_images() {
        return small_images;
    }
}
