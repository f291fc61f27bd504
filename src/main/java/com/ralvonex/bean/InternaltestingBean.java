/*
 * Plain name and id pair with no logic.
 */
package com.ralvonex.bean;

public class InternaltestingBean {

    public String name;
    public String id;
}
