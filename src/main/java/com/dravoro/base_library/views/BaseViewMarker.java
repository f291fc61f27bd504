/*
 * Empty abstract class with no members, so subclasses inherit nothing from it.
 */
package com.dravoro.base_library.views;

public abstract class BaseViewMarker {

}
