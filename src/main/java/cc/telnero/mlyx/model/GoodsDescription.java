package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * The description of a goods item: the URLs of its description pictures.
 */
public class GoodsDescription {
    private ArrayList<String> img_data;

    public ArrayList<String> getImg_data() {
        return img_data;
    }
}
