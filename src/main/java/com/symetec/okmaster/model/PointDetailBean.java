package com.symetec.okmaster.model;

/**
 * One points record: typeVal its kind, typeFal its direction (in or out), score the points moved
 * and currentScore the balance after it.
 */
public class PointDetailBean {
    private String tradeCode;
    private String typeVal;
    private String typeFal;
    private String score;
    private String updateTime;
    private String currentScore;

    public String getTradeCode() {
        return tradeCode;
    }

    public String getTypeVal() {
        return typeVal;
    }

    public String getTypeFal() {
        return typeFal;
    }

    public String getScore() {
        return score;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCurrentScore() {
        return currentScore;
    }
}
