/*
 * Declares an empty abstract type that has no members or behavior.
 */
package com.ralvonex.view.viewpage;

public abstract class ViewPageBase {
}
