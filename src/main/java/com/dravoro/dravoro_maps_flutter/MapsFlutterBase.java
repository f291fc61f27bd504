/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package com.dravoro.dravoro_maps_flutter;

public abstract class MapsFlutterBase {
}
