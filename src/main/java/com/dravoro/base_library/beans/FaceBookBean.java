/*
 * Plain mutable holder for a user's name, email, id, token and cover strings.
 */
package com.dravoro.base_library.beans;

public class FaceBookBean {

    public String first_name;
    public String last_name;
    public String email;
    public String id;
    public String token;
    public String cover;

    public FaceBookBean() {
    }
}
