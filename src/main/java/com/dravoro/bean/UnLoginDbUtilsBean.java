package com.dravoro.bean;

/**
 * Settings of a user who is not signed in, as stored in the local DbUtils database (one row):
 * the chosen currency.
 */
public class UnLoginDbUtilsBean {

    private int id;
    private String currency;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
