/*
 * A two-level goods category tree: each top category has an ID, a name and a list of children, and
 * the children have no children of their own.
 */
package com.symetec.okmaster.model;

import java.util.List;

/**
 * A goods category with its sub-categories.
 */
public class CategoryBean {
    private String ID;
    private String name;
    private List<ChildrenBean> children;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * A second-level category, which has only an ID and a name.
     */
    public static class ChildrenBean {
        private String ID;
        private String name;

        public String getID() {
            return ID;
        }

        public String getName() {
            return name;
        }
    }
}
