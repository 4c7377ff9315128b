/*
 * Pairs one brand with a list of its goods.
 */
package com.symetec.okmaster.model;

import java.util.List;

public class BrandProductsBean {
    public BrandBean brand;
    public List<ProductBean> list;
}
