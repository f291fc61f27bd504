/*
 * Holds one process-wide mutable flag that starts false.
 */
package com.dravoro.network.data;

public class TokenStatus {

    public static boolean sIsBackendTokenExpired = false;
}
