/*
 * Plain holder for a Facebook user's id, names, cover, email and token.
 */
package com.dravoro.baselibrary.beans;

public class FaceBookBean {

    public String id;
    public String first_name;
    public String last_name;
    public String cover;
    public String email;
    public String token;
}
