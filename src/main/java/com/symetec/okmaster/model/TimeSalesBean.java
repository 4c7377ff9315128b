package com.symetec.okmaster.model;

/**
 * A flash sale time slot; no screen reads its fields.
 */
public class TimeSalesBean {
}
