/*
 * Serializable node of structured markdown content: a type string, its text content and a Props
 * block of layout and display attributes such as order, margins, size, color, image source and
 * title, and first/last flags.
 */
package com.ralvonex.net.netbeans;

import java.io.Serializable;

public class MarkdownBean implements Serializable {
    /**
     * Values named for Props.box_position; nothing in this class checks that field against them.
     */
    public static final String BOX_POSITION_START = "start";
    public static final String BOX_POSITION_START_END = "start_end";
    public static final String BOX_POSITION_MIDDLE = "middle";
    public static final String BOX_POSITION_END = "end";
    public String type;
    public Props props;
    public String content;

    public static class Props implements Serializable {

        public int order;
        public int margin_top;
        public int margin_bottom;
        public String alt;
        public String title;
        public String src;
        public String size;
        public String color;
        public boolean has_style;
        public boolean is_first;
        public boolean is_last;
        public String box_position;
    }
}
