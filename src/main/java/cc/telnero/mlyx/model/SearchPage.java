package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * The data of a third-party search answer: its items.
 */
public class SearchPage {
    private ArrayList<SearchPageItem> pageList;

    public ArrayList<SearchPageItem> getPageList() {
        return pageList;
    }
}
