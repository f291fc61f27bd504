/*
 * Integer codes that tell whether the map camera was moved by the user or by code.
 */
package com.dravoro.cs_mapkit.bean

/** 地图相机移动方式
 *  MAP_CAMERA_MOVE_BY_USER = 1,
 *  MAP_CAMERA_MOVE_BY_CODE = 2,
 */
const val MAP_CAMERA_MOVE_BY_USER = 1
const val MAP_CAMERA_MOVE_BY_CODE = 2
