/*
 * Base for post entities; every subclass inherits the long time field.
 */
package com.ralvonex.net.postinfoentity;

public class BasePostEntity {
    public long time;
}
