/*
 * Read-only holder: every field is a String with a getter and no setter, so nothing in this class
 * assigns them and they stay null until set elsewhere.
 */
package cc.telnero.mlyx.model;

/**
 * One withdrawal: amount, account paid to, status and time.
 */
public class WithdrawRecord {
    private String money;
    private String bank_account;
    private String status;
    private String create_time;

    public String getMoney() {
        return money;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
