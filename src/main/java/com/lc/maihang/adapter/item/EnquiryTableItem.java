/*
 * Mutable row holder with every value kept as a string. id is fixed at construction, while name
 * and price can be edited in place.
 */
package com.lc.maihang.adapter.item;

/**
 * One row of the enquiry table: row number, part name and offered price.
 */
public class EnquiryTableItem {

    private String id;
    private String name;
    private String price;

    public EnquiryTableItem(String id, String name, String price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
