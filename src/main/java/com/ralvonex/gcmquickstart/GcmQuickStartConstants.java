/*
 * Empty abstract class: it declares no members and cannot be instantiated.
 */
package com.ralvonex.gcmquickstart;

public abstract class GcmQuickStartConstants {
}
