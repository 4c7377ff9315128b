package com.symetec.okmaster.model;

/**
 * A goods item of the points store list; price "0" or empty means points only.
 */
public class IntegralGoodsBean {
    private String ID;
    private String name;
    private String mainPic;
    private String price;
    private String point;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getMainPic() {
        return mainPic;
    }

    public String getPrice() {
        return price;
    }

    public String getPoint() {
        return point;
    }
}
