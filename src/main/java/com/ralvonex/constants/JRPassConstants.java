/*
 * Holds one shared integer constant, CITY_ID, fixed at 100.
 */
package com.ralvonex.constants;

public class JRPassConstants {
    public static final int CITY_ID = 100;
}
