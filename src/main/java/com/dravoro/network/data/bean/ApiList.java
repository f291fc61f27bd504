/*
 * Cache wrapper holding the list of custom base URL strings.
 */
package com.dravoro.network.data.bean;

import java.util.List;

public class ApiList {
    public List<String> apiList;
}
