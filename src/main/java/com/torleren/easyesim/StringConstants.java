/*
 * Two shared static strings that stay null until assigned.
 */
package com.torleren.easyesim;

public class StringConstants {
    public static String defaultKey;
    public static String defaultValue;
}
