/*
 * Holds the address of a captcha image.
 */
package com.symetec.okmaster.model;

public class CaptChaBean {
    public String captchaUrl;
}
