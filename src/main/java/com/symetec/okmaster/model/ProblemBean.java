/*
 * A problem entry made of a title and its content text.
 */
package com.symetec.okmaster.model;

public class ProblemBean {
    public String title;
    public String content;
}
