/*
 * Stores the signed-in user's profile as read-only text fields plus an optional nested PddInfo,
 * and adds no logic. No field has a setter or initializer, so each is null until filled. Every
 * field is a String or a PddInfo, and PddInfo is Serializable with only String fields, so the
 * whole profile can go through Java serialization.
 */
package cc.telnero.mlyx.model;

import java.io.Serializable;

/**
 * The signed-in user's profile. level is text: "0" a buyer, "5" a group leader, others promoter
 * levels. Money values are decimal text. pdd_info is null until the user has a Pinduoduo mall.
 */
public class UserInfo implements Serializable {
    private String pid;
    private String mobile;
    /**
     * level is text, so compare it with equals or after parsing. "10".compareTo("5") is negative,
     * so a string comparison would rank level 10 below the group leader level.
     */
    private String level;
    private String level_name;
    private String nickname;
    private String avatar;
    private String invite_tip;
    private String invite_more_tip;
    private String update_invite_time;
    /**
     * Parse account_balance and the commission fields before doing arithmetic with them; + on
     * these strings concatenates them.
     */
    private String account_balance;
    private String bank_account;
    private String bank_account_real_name;
    private String today_paid_commission;
    private String today_order_num;
    private String current_month_paid_commission;
    private String taobao_new_user_kouling;
    private String taobao_new_user_url;
    /**
     * Callers must check for null before calling any PddInfo getter, or the call throws a
     * NullPointerException.
     */
    private PddInfo pdd_info;

    public String getPid() {
        return pid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvite_tip() {
        return invite_tip;
    }

    public String getInvite_more_tip() {
        return invite_more_tip;
    }

    public String getUpdate_invite_time() {
        return update_invite_time;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_account_real_name() {
        return bank_account_real_name;
    }

    public String getToday_paid_commission() {
        return today_paid_commission;
    }

    public String getToday_order_num() {
        return today_order_num;
    }

    public String getCurrent_month_paid_commission() {
        return current_month_paid_commission;
    }

    public String getTaobao_new_user_kouling() {
        return taobao_new_user_kouling;
    }

    public String getTaobao_new_user_url() {
        return taobao_new_user_url;
    }

    public PddInfo getPdd_info() {
        return pdd_info;
    }

    /**
     * The user's Pinduoduo mall: its title, description, logo and link.
     */
    public static class PddInfo implements Serializable {
        /**
         * Like the outer fields, these four have no setter and stay null until filled.
         */
        private String pdd_mall_title;
        private String pdd_mall_desc;
        private String pdd_logo_url;
        private String pdd_mall_url;

        public String getPdd_mall_title() {
            return pdd_mall_title;
        }

        public String getPdd_mall_desc() {
            return pdd_mall_desc;
        }

        public String getPdd_logo_url() {
            return pdd_logo_url;
        }

        public String getPdd_mall_url() {
            return pdd_mall_url;
        }
    }
}
