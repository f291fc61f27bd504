/*
 * Groups parsed sub-category templates under one key, type and locale.
 */
package com.dravoro.plugin_library.template;

import java.util.List;

public class TemplateInfo {
    public String key;
    public String type;
    public String locale;
    public List<TemplateSubCategoryInfo> templateSubCategory;
}
