/*
 * Empty abstract base type with no members or behaviour.
 */
package com.ralvonex.view.htmltextview;

public abstract class HtmlTextViewBase {
}
