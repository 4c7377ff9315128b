package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * The home page: the banner adverts, the second advert row, the module adverts, the pictures of
 * the four entries, the featured goods, the first page of the goods feed and the topics shown in it.
 */
public class HomeData {
    private ArrayList<Advert> advert_data;
    private ArrayList<Advert> advert2_data;
    private ArrayList<Advert> module_data;
    private ArrayList<String> index_4_module_pics;
    private ArrayList<GoodsItem> selected_item_data;
    private ArrayList<GoodsItem> item_data;
    private ArrayList<Goods> item_topics;

    public ArrayList<Advert> getAdvert_data() {
        return advert_data;
    }

    public ArrayList<Advert> getAdvert2_data() {
        return advert2_data;
    }

    public ArrayList<Advert> getModule_data() {
        return module_data;
    }

    public ArrayList<String> getIndex_4_module_pics() {
        return index_4_module_pics;
    }

    public ArrayList<GoodsItem> getSelected_item_data() {
        return selected_item_data;
    }

    public ArrayList<GoodsItem> getItem_data() {
        return item_data;
    }

    public ArrayList<Goods> getItem_topics() {
        return item_topics;
    }
}
