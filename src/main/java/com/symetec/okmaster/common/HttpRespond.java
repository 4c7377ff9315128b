package com.symetec.okmaster.common;

/**
 * The envelope of every answer of the shop server: {"result": 1, "message": "...", "data": ...}.
 * result is 1 on success and 0 on failure; message is the text shown to the user; data is the
 * payload, either typed or, for HttpRespond&lt;String&gt;, the encrypted JSON that SafeUtils.decrypt
 * turns back into a bean or a list.
 */
public class HttpRespond<T> {
    public int result;
    public String message;
    public T data;
}
