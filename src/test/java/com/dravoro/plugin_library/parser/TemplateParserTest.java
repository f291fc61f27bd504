/*
 * Checks that TemplateParser.parseStyles returns the visible text of an HTML snippet and adds one
 * StyleInfo per styled span to the given list.
 */
package com.dravoro.plugin_library.parser;

import static org.junit.Assert.assertEquals;

import com.dravoro.plugin_library.template.StyleInfo;

import org.junit.Test;

import java.util.ArrayList;

public class TemplateParserTest {

    // An HTML comment among the body children is skipped, not cast to Element.
    @Test
    public void commentInTemplateIsSkipped() {
        ArrayList<StyleInfo> styles = new ArrayList<>();
        String text = TemplateParser.parseStyles("Hi <!-- note --><span style=\"color:red\">Bob</span>", styles);
        assertEquals("Hi Bob", text);
        assertEquals(1, styles.size());
        // Offsets index the returned text: "Bob" in "Hi Bob" runs from 3 up to 6.
        assertEquals(3, styles.get(0).start);
        assertEquals(6, styles.get(0).end);
        assertEquals("red", styles.get(0).color);
    }
}
