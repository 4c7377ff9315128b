/*
 * Holds one withdrawal record as Gson reads it, mapping the server's capitalized JSON keys onto
 * public fields. Every field is a String, amounts included, so the values stay as text.
 */
package com.symetec.okmaster.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawRecordBean implements Serializable {

    @SerializedName("ID")
    public String id;
    @SerializedName("Amount")
    public String amount;
    @SerializedName("CurrentBalance")
    public String currentBalance;
    @SerializedName("UpdateTime")
    public String updateTime;
    @SerializedName("Description")
    public String description;
    @SerializedName("Type")
    public String type;
}
