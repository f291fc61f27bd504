/*
 * Style kinds a parsed range can carry; getDesc gives the string stored in StyleInfo.type.
 */
package com.dravoro.plugin_library;

/**
 * 支持的样式类型
 */
public enum StyleType {
    TextColor("textColor"),
    TextBold("textBold"),
    Link("link");

    private String desc;

    StyleType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
