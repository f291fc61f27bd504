/*
 * String constants for the tags, attributes, style properties, separators and values that the
 * template parser matches. The nesting follows the same path: tag, then attribute, then style
 * property, then value. A declaration list splits on ";", and each name and value on ":".
 */
package com.dravoro.plugin_library;

/**
 * 支持的标签
 */
public class SupportedTag {
    public static final String span = "span";
    public static final String a = "a";

    public static final class Span {
        public static final String style = "style";

        public static final class Style {
            public static final String color = "color";
            public static final String font_weight = "font-weight";

            public static final String attrSplit = ";";
            public static final String attrKeyValueSplit = ":";

            public static final class FontWeight {
                public static final String bold = "bold";
            }
        }
    }

    public static final class A {
        public static final String href = "href";
    }
}
