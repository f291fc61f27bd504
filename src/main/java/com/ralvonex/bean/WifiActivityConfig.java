/*
 * Serializable holder of two boolean open switches.
 */
package com.ralvonex.bean;

import java.io.Serializable;

public class WifiActivityConfig implements Serializable {
    public boolean wifi_open;
    public boolean rail_europe_open;
}
