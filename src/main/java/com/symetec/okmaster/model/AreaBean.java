package com.symetec.okmaster.model;

/**
 * A district; the region picker shows its name.
 */
public class AreaBean {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
