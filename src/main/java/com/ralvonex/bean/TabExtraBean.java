/*
 * Serializable wrapper around one untyped string-keyed map, whose values must be serializable too.
 */
package com.ralvonex.bean;

import java.io.Serializable;
import java.util.Map;

public class TabExtraBean implements Serializable {
    public Map<String, Object> extra;
}
