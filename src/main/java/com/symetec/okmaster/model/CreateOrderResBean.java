package com.symetec.okmaster.model;

/**
 * The answer to a new points order: child is 0 when points alone paid it, otherwise the order
 * id and number still wait for a payment.
 */
public class CreateOrderResBean {
    private String id;
    private String orderno;
    private int child;

    public String getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getChild() {
        return child;
    }
}
