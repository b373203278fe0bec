/*
 * One selectable red-envelope amount in a list of choices, holding its price and whether it is
 * currently picked.
 */
package com.mm.michat.zego.model;

/**
 * 红包金额选项，select 为是否选中
 */
public class RedEnvelopesPriceEntity {
    private int price;
    private boolean select;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
