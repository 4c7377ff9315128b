package com.symetec.okmaster.model;

import java.io.Serializable;

/**
 * A delivery address; addressText is the full address line and isDefault is non-zero for the
 * default one.
 */
public class AddressBean implements Serializable {
    public int id;
    public String name;
    public String phoneNum;
    public String addressText;
    public String zipCode;
    public int isDefault;
    public int provinceId;
    public int cityId;
    public int areaId;
}
