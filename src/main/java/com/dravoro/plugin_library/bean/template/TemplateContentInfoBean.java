/*
 * The shape Gson fills in TemplateParser: a type string plus the sub-category templates.
 */
package com.dravoro.plugin_library.bean.template;

import java.util.ArrayList;

public class TemplateContentInfoBean {
    public ArrayList<TemplateContentSubCategoryInfoBean> templates;
    public String type;
}
