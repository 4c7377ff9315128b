package com.symetec.okmaster.model;

/**
 * An entry of the home goods class list; no screen reads its fields.
 */
public class GoodsClassBean {
}
