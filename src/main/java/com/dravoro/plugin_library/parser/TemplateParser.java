/*
 * Turns template JSON into sub-category records whose text has its HTML stripped and is paired
 * with style ranges. parseTemplateContent deserializes the JSON with Gson and passes each entry's
 * content to parseStyles. parseStyles walks the top-level nodes of the parsed HTML body and
 * appends their text to one builder. For each span or a element, it records StyleInfo entries over
 * the characters that element added. parseStyleAttributeInfo turns inline style declarations into
 * color and bold entries. The only shared state is the caller's styles list, which is appended to
 * in document order.
 */
package com.dravoro.plugin_library.parser;

import com.google.gson.Gson;
import com.dravoro.plugin_library.StyleType;
import com.dravoro.plugin_library.SupportedTag;
import com.dravoro.plugin_library.bean.template.TemplateContentInfoBean;
import com.dravoro.plugin_library.bean.template.TemplateContentSubCategoryInfoBean;
import com.dravoro.plugin_library.template.StyleInfo;
import com.dravoro.plugin_library.template.TemplateSubCategoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class TemplateParser {

    /**
     * Add the parsed style info to {@param styles}.
     * Only the supported attributes will in style info.
     */
    private static void parseStyleAttributeInfo(String styleValue, int start, int end, ArrayList<StyleInfo> styles) {
        // An empty or missing style gives a single empty piece, which fails the two-part test
        // below, so no entry is added.
        String[] attrs = styleValue.split(SupportedTag.Span.Style.attrSplit);
        for (String attrValue : attrs) {
            String[] keyValue = attrValue.split(SupportedTag.Span.Style.attrKeyValueSplit);
            // Only exact name:value pairs count; a value that itself contains ":" splits into
            // three parts and is skipped.
            if (keyValue.length == 2) {
                String key = keyValue[0];
                String value = keyValue[1];

                if (SupportedTag.Span.Style.color.equalsIgnoreCase(key.toLowerCase())) {
                    StyleInfo styleInfo = new StyleInfo();
                    styleInfo.start = start;
                    styleInfo.end = end;
                    styleInfo.type = StyleType.TextColor.getDesc();
                    // Dashes become underscores, so color:text-primary is stored as text_primary;
                    // the value is otherwise kept as written.
                    styleInfo.color = value.replace("-", "_");
                    styles.add(styleInfo);

                } else if (SupportedTag.Span.Style.font_weight.equalsIgnoreCase(key.toLowerCase())) {
                    // Only the value bold adds an entry; any other weight, such as 700, adds
                    // nothing.
                    if (SupportedTag.Span.Style.FontWeight.bold.equalsIgnoreCase(value.toLowerCase())) {
                        StyleInfo styleInfo = new StyleInfo();
                        styleInfo.start = start;
                        styleInfo.end = end;
                        styleInfo.type = StyleType.TextBold.getDesc();
                        styles.add(styleInfo);
                    }
                }
            }
        }
    }

    /**
     * Convert the html to plain text, and get the style info
     *
     * @return the plain text without html tag.
     */
    public static String parseStyles(String contentHtml, ArrayList<StyleInfo> styles) {
        // styles is only appended to, never cleared, so entries from earlier calls stay in front;
        // every index is a char offset into the returned string.
        StringBuilder stringBuilder = new StringBuilder();

        // Only the body's direct children are walked. Text inside nested tags still counts through
        // wholeText, but styles on inner tags are not read. Nodes that are neither text nor
        // elements, such as comments, add nothing.
        List<Node> elements = Jsoup.parse(contentHtml).body().childNodes();
        for (Node node : elements) {
            // directly append the text Node to original text
            if (node instanceof TextNode) {
                TextNode textNode = (TextNode) node;
                stringBuilder.append(textNode.getWholeText());

            } else if (node instanceof Element) {
                // need to get style info
                Element element = (Element) node;
                String nodeTag = element.tagName();

                // the result string values
                String theWholeText = element.wholeText();
                // set the start index
                int startIndex = stringBuilder.length();
                // The range is half-open over the builder: for "Hi <span
                // style="color:red">Bob</span>!" start is 3 and end is 6, giving "Hi Bob!" with a
                // red entry covering Bob.
                stringBuilder.append(theWholeText);
                // set the end index
                int endIndex = stringBuilder.length();

                // Elements other than span and a still add their text, but they add no style
                // entry.
                if (SupportedTag.span.equalsIgnoreCase(nodeTag.toLowerCase())) {
                    String spanStyleValue = element.attr(SupportedTag.Span.style);
                    parseStyleAttributeInfo(spanStyleValue, startIndex, endIndex, styles);

                } else if (SupportedTag.a.equalsIgnoreCase(nodeTag.toLowerCase())) {
                    // the href is read but not stored in the style info
                    element.attr(SupportedTag.A.href);
                    String styleValueInAnchor = element.attr(SupportedTag.Span.style);

                    // The link entry is added before any color or bold entries from the anchor's
                    // own style, and all of them share the same range.
                    StyleInfo linkStyleInfo = new StyleInfo();
                    linkStyleInfo.start = startIndex;
                    linkStyleInfo.end = endIndex;
                    linkStyleInfo.type = StyleType.Link.getDesc();
                    styles.add(linkStyleInfo);

                    parseStyleAttributeInfo(styleValueInAnchor, startIndex, endIndex, styles);
                }
            }
        }
        return stringBuilder.toString();
    }

    public static ArrayList<TemplateSubCategoryInfo> parseTemplateContent(String jsonFormat) {
        ArrayList<TemplateSubCategoryInfo> subCategoryList = new ArrayList<>();

        // The JSON must carry a templates array; Gson leaves a missing one null, and the loop
        // below then throws NullPointerException.
        TemplateContentInfoBean bean = new Gson().fromJson(jsonFormat, TemplateContentInfoBean.class);
        ArrayList<TemplateContentSubCategoryInfoBean> subCategoryInfoBeans = bean.templates;
        for (TemplateContentSubCategoryInfoBean subCategoryInfoBean : subCategoryInfoBeans) {
            TemplateSubCategoryInfo subCategoryInfo = new TemplateSubCategoryInfo();
            subCategoryInfo.category = subCategoryInfoBean.category;
            subCategoryInfo.isDefault = subCategoryInfoBean.isDefault;
            subCategoryInfo.originText = subCategoryInfoBean.content;
            // A fresh list for each entry ties that entry's ranges to its own parsedText; the
            // output keeps the order of the JSON array.
            ArrayList<StyleInfo> styleInfoArrayList = new ArrayList<>();
            subCategoryInfo.parsedText = parseStyles(subCategoryInfoBean.content, styleInfoArrayList);
            subCategoryInfo.textStyles = styleInfoArrayList;
            subCategoryList.add(subCategoryInfo);
        }

        return subCategoryList;
    }
}
