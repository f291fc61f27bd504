/*
 * Pay option row with an int image, a name, a pay type and a checked flag.
 */
package com.ralvonex.bean;

public class RmbPayBean {
    public int image;
    public String name;
    public int paytype;
    public boolean check;
}
