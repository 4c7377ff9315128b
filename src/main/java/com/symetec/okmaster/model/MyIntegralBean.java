/*
 * Holds the points balance and a list of points records, read only through getters; every value,
 * scores included, arrives as text.
 */
package com.symetec.okmaster.model;

import java.util.List;

/**
 * The points balance and the first page of points records.
 */
public class MyIntegralBean {
    private String curpoint;
    private List<PointsBean> points;

    public String getCurpoint() {
        return curpoint;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    /**
     * One points record with its ID, kind text, score and update time, all strings.
     */
    public static class PointsBean {
        private String ID;
        private String typeVal;
        private String score;
        private String updateTime;

        public String getID() {
            return ID;
        }

        public String getTypeVal() {
            return typeVal;
        }

        public String getScore() {
            return score;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
