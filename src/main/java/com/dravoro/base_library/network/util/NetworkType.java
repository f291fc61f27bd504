/*
 * Network kinds, each carrying its report text.
 */
package com.dravoro.base_library.network.util;

/**
 * 当前网络类型；{@link #getTypeDesc()} 是上报用的文字
 */
public enum NetworkType {
    NONE("none"),
    WIFI("wifi"),
    MOBILE_2G("2g"),
    MOBILE_3G("3g"),
    MOBILE_4G("4g"),
    MOBILE_5G("5g"),
    ETHERNET("ethernet"),
    UNKNOWN("unknown");

    private final String typeDesc;

    NetworkType(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    @Override
    public String toString() {
        // Returns the report text, so string concatenation yields "4g" rather than MOBILE_4G;
        // valueOf still needs the constant name.
        return typeDesc;
    }
}
