/*
 * A navigation entry made of an id, a name and a picture address.
 */
package com.symetec.okmaster.model;

public class NavBean {
    public String id;
    public String name;
    public String picUrl;
}
