/*
 * Names a point's coordinate system, either GCJ-02 or WGS-84.
 */
package com.dravoro.widget.map.bean

enum class LocationType {TYPE_GCJ02,TYPE_WGS84}
