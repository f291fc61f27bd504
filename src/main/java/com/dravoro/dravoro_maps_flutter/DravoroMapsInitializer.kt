/*
 * Declares an empty class with no members or behavior.
 */
package com.dravoro.dravoro_maps_flutter

class DravoroMapsInitializer {
}
