/*
 * Empty abstract class; it declares no fields or methods.
 */
package com.torleren.easyesim;

public abstract class CallbackBase {
}
