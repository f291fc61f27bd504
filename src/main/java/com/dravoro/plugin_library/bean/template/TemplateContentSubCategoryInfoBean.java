/*
 * One template entry: a category, content read as HTML, and a default flag.
 */
package com.dravoro.plugin_library.bean.template;

/**
 * Template Content
 */
public class TemplateContentSubCategoryInfoBean {
    public String category;
    public String content;
    public boolean isDefault;
}
