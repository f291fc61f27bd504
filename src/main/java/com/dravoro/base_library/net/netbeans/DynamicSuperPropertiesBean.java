/*
 * Holds one named, typed property value; clone is Object.clone, so the copy shares the same value
 * object.
 */
package com.dravoro.base_library.net.netbeans;

import java.io.Serializable;

public class DynamicSuperPropertiesBean implements Serializable,Cloneable {
    public String prop_name;
    public String type;
    public Object value;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
