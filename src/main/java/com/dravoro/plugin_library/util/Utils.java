package com.dravoro.plugin_library.util;

import com.dravoro.plugin_library.SupportedTag;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class Utils {

    /**
     * If the node list only has the text node,
     * then return true. Or false.
     */
    public static boolean isAllTextNode(List<Node> nodes) {
        for (Node node : nodes) {
            if (!(node instanceof TextNode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Determine whether there are supported custom tags in the node list,
     * if there are, return true,
     * or returns false.
     */
    public static boolean hasCustomTemplateNode(List<Node> nodes) {
        for (Node node : nodes) {
            if (node instanceof Element) {
                Element element = (Element) node;
                String tag = element.tagName();
                // Only a and span count, matching the tags TemplateParser styles.
                if (SupportedTag.a.equalsIgnoreCase(tag) ||
                        SupportedTag.span.equalsIgnoreCase(tag)) {
                    return true;
                }
            }
        }

        return false;
    }

}
