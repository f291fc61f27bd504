/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.dravoro.base.business.widget.markdownview;

public abstract class MarkdownBase {
}
