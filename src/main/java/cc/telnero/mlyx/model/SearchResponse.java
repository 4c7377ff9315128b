package cc.telnero.mlyx.model;

/**
 * The answer of a third-party search.
 */
public class SearchResponse {
    private SearchPage data;

    public SearchPage getData() {
        return data;
    }
}
