package com.symetec.okmaster.model;

/**
 * The answer to an image upload: url is kept for saving, urlVal is the address to show.
 */
public class UploadImgBean {
    public int result;
    public String message;
    public String url;
    public String urlVal;
}
