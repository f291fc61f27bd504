/*
 * Groups the fixed strings for map tracking events: a scene name, status values, API types, keys
 * for common and extended info, defaults, and error-source values. Each key's exact spelling is
 * its value, including the mixed styles (camelCase mapStatus next to snake_case load_duration_ms),
 * so renaming a constant is safe but editing its string changes the key itself.
 */
package com.dravoro.cs_mapkit.tracker

/**
 * MapTrackerConst
 *
 * 地图埋点常量。
 */
object MapTrackerConst {
    // Page
    const val SCENE_MAP_TRACKER = "MapTracker"

    // 状态取值
    const val STATUS_INIT_MAP_START = "InitMapStart"
    /**
     * The five status values run from the start of map init, through an init error, a loaded map,
     * or a slow load, to an aborted load.
     */
    const val STATUS_INIT_MAP_ERROR = "InitMapError"
    const val STATUS_MAP_LOADED = "MapLoaded"
    const val STATUS_MAP_SLOW = "MapSlow"
    const val STATUS_MAP_ABORT = "MapAbort"

    // apiType
    const val API_TYPE_INIT_MAP = "InitMap"
    /**
     * The two API types separate the init call from the report of its result.
     */
    const val API_TYPE_INIT_MAP_RESULT = "InitMapResult"

    // common info key
    const val KEY_MAP_STATUS = "mapStatus"
    /**
     * These common-info keys carry the status, visibility, load time in milliseconds and whether
     * an error happened.
     */
    const val KEY_VISIBILITY = "visibility"
    const val KEY_LOAD_DURATION_MS = "load_duration_ms"
    const val KEY_HAD_LOAD_ERROR = "had_load_error"

    // ext info key
    const val KEY_PAGE_SPM = "page_spm"
    /**
     * The extended-info keys describe the page, build flavor, render host, map placement and type,
     * URL path, error details and version.
     */
    const val KEY_PAGE_ID = "page_id"
    const val KEY_FLAVOR = "flavor"
    const val KEY_RENDER_HOST = "render_host"
    const val KEY_MAP_PLACE = "map_place"
    const val KEY_MAP_TYPE = "map_type"
    const val KEY_URL_PATH = "url_path"
    const val KEY_ERROR_MSG = "error_msg"
    const val KEY_ERROR_CODE = "error_code"
    const val KEY_ERROR_SOURCE = "error_source"
    const val KEY_API_TYPE = "api_type"
    const val KEY_VERSION = "version"

    // 默认值
    const val MAP_PLACE_UNKNOWN = "unknown"
    const val RENDER_HOST_NATIVE = "native"
    const val RENDER_HOST_FLUTTER = "flutter"

    // error_source 取值
    const val ERROR_SOURCE_CALLBACK = "callback"
    const val ERROR_SOURCE_TIMEOUT = "timeout"
    const val ERROR_SOURCE_SNAPSHOT_BLANK = "snapshot_blank"
}
