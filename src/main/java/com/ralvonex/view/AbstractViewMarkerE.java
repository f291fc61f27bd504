/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.ralvonex.view;

public abstract class AbstractViewMarkerE {
}
