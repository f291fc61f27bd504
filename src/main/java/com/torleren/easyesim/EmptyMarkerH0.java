/*
 * Abstract class with no fields, methods or constructors of its own.
 */
package com.torleren.easyesim;

public abstract class EmptyMarkerH0 {
}
