package cc.telnero.mlyx.model;

/**
 * A third-party goods page to read and the rule that says how to read its items.
 */
public class RequestConfig {
    private String request_url;
    private DataRule data_rule;

    public String getRequest_url() {
        return request_url;
    }

    public DataRule getData_rule() {
        return data_rule;
    }
}
