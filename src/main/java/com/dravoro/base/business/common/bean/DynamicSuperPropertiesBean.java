/*
 * Serializable name, type and value record whose clone is Object's shallow copy, so copies share
 * the same value object.
 */
package com.dravoro.base.business.common.bean;

import java.io.Serializable;

/**
 * Description : 超级属性对象
 **/
public class DynamicSuperPropertiesBean implements Serializable, Cloneable {

    public String prop_name;
    public String type;

    /**
     * 属性值, 类型由type 指定
     */
    public Object value;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
