/*
 * Holds one process-wide CookieStore in a public static field, which stays null until some caller
 * assigns it.
 */
package com.ralvonex.utils;

import org.apache.http.client.CookieStore;

public class MyCookieStore {

    public static CookieStore cookieStore;

}
