/*
 * Declares an empty abstract type that has no members or behavior.
 */
package com.ralvonex.view.svgmapview;

public abstract class SvgMapBase {
}
