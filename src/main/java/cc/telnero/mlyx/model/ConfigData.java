package cc.telnero.mlyx.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app config from the server, kept on the device between runs. bitmap and needRefresh are
 * set on the device only: bitmap is the downloaded start image as Base64 text, and needRefresh says
 * that image has to be fetched again because the config's image changed.
 */
public class ConfigData implements Serializable {
    private AppInitInfo app_init;
    private String bitmap;
    private boolean needRefresh;
    private String taobao_new_user_kouling;
    private String taobao_new_user_url;
    private String is_taobao_new_user;
    private String invite_tip;
    private Custom custom;
    private ArrayList<String> search_keyword;
    private String search_tips;
    private String base_commission_rate;
    private String group_leader_commission_rate;
    private String min_withdraw_money;
    private String settle_account_days;

    public AppInitInfo getApp_init() {
        return app_init;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getTaobao_new_user_kouling() {
        return taobao_new_user_kouling;
    }

    public String getTaobao_new_user_url() {
        return taobao_new_user_url;
    }

    public String getIs_taobao_new_user() {
        return is_taobao_new_user;
    }

    public String getInvite_tip() {
        return invite_tip;
    }

    public Custom getCustom() {
        return custom;
    }

    public ArrayList<String> getSearch_keyword() {
        return search_keyword;
    }

    public String getSearch_tips() {
        return search_tips;
    }

    public String getBase_commission_rate() {
        return base_commission_rate;
    }

    public String getGroup_leader_commission_rate() {
        return group_leader_commission_rate;
    }

    public String getMin_withdraw_money() {
        return min_withdraw_money;
    }

    public String getSettle_account_days() {
        return settle_account_days;
    }

    /**
     * Customer service contacts: WeChat ids, QQ numbers and telephone numbers.
     */
    public static class Custom implements Serializable {
        private ArrayList<String> wei_xin;
        private ArrayList<String> qq;
        private ArrayList<String> tel;

        public ArrayList<String> getWei_xin() {
            return wei_xin;
        }

        public ArrayList<String> getQq() {
            return qq;
        }

        public ArrayList<String> getTel() {
            return tel;
        }
    }
}
