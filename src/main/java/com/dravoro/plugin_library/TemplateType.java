/*
 * Template kinds, each paired with the lowercase string that getDesc returns.
 */
package com.dravoro.plugin_library;

/**
 * 模板类型
 */
public enum TemplateType {
  Normal("normal"),
  Style("style"),
  Plural("plural"),
  Enum("enum"),
  BOOLEAN("boolean");

  private String desc;

  TemplateType(String desc) {
    this.desc = desc;
  }

  public String getDesc() {
    return desc;
  }
}
