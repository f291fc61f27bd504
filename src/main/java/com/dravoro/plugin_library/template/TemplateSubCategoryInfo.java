/*
 * One parsed template entry: the raw content, its tag-free text, and style ranges that index that
 * text.
 */
package com.dravoro.plugin_library.template;

import java.util.ArrayList;

public class TemplateSubCategoryInfo {
    public String category;
    public boolean isDefault;
    public String originText;
    public String parsedText;
    public ArrayList<StyleInfo> textStyles;
}
