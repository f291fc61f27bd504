/*
 * Serializable data holder for one content block: a content string, a type string and a nested
 * Props record of display settings such as title, order, color, image source, margins and
 * first/last flags, with no behaviour of its own.
 */
package com.dravoro.base.business.common.bean;

import java.io.Serializable;

public class MarkdownBean implements Serializable {
    /**
     * Box positions are plain strings, so any comparison must use the exact lowercase text, such
     * as "start_end".
     */
    public static final String BOX_POSITION_END = "end";
    public static final String BOX_POSITION_MIDDLE = "middle";
    public static final String BOX_POSITION_START = "start";
    public static final String BOX_POSITION_START_END = "start_end";

    public String content;
    public String type;
    public Props props;

    public static class Props implements Serializable {
        public String title;

        public boolean is_first;
        public boolean is_last;
        // 仅图片带样式，默认false
        public boolean has_style;
        // 图片框位置
        public String box_position;
        // 分类
        public int order;
        // 背景色
        public String color;

        // 标题样式
        public String size;
        // 图片
        public String src;

        public String alt;

        public int margin_top;
        public int margin_bottom;
    }
}
