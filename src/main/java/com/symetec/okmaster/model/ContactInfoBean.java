/*
 * Wraps a single contact-information string, read through its getter.
 */
package com.symetec.okmaster.model;

public class ContactInfoBean {
    private String contactInfo;

    public String getContactInfo() {
        return contactInfo;
    }
}
