/*
 * A plate with a numeric id and a name, read through getters.
 */
package com.symetec.okmaster.model;

public class PlateBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
