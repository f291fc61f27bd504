/*
 * Holds the signed-in user's values in plain fields, each with a getter and setter that store and
 * return the value as given, null included, with no checks.
 */
package com.dravoro.bean;

/**
 * The signed-in user as stored in the local DbUtils database (one row): token, user name, avatar,
 * currency and language of the account.
 */
public class LoginDbUtilsBean {

    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String token;
    private String username;
    private String avatar_url;
    private String currency;
    private String languge;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Accessor names copy the field names exactly, so this one keeps the underscore and getLanguge
     * keeps its spelling.
     */
    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLanguge() {
        return languge;
    }

    public void setLanguge(String languge) {
        this.languge = languge;
    }
}
