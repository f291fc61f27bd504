package com.dravoro.plugin_library.template;

/**
 * A style applied to the range [start, end) of a parsed text.
 */
public class StyleInfo {
    /**
     * type holds a StyleType desc; start and end are char indices into parsedText.
     */
    public String type;
    public int start;
    public int end;
    public String link;
    public String color;
}
