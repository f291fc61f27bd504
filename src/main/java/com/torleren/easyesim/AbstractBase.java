/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.torleren.easyesim;

public abstract class AbstractBase {
}
