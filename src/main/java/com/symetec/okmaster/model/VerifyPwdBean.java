/*
 * Wraps a single integer field named rand.
 */
package com.symetec.okmaster.model;

public class VerifyPwdBean {
    public int rand;
}
