/*
 * Holds a single share link address.
 */
package com.symetec.okmaster.model;

public class ShareBean {
    public String shareUrl;
}
