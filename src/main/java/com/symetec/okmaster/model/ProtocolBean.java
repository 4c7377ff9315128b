/*
 * A protocol document made of its title and its content text.
 */
package com.symetec.okmaster.model;

public class ProtocolBean {
    public String title;
    public String content;
}
