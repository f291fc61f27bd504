package com.ralvonex.deeplink.monitor

/**
 * 深链全链路监控的失败分类；[code] 是上报里的 error_category 值。
 */
enum class KLDeeplinkErrorCategory(val code: String) {
    /** 短链解析失败（接口失败或没有返回目标链接） */
    SHORTLINK_RESOLVE_FAILED("shortlink_resolve_failed"),

    /** 目标链接不合法（如没有 scheme），无法路由 */
    TARGET_URL_INVALID("target_url_invalid"),

    /** 站内分发失败：Cable 没有匹配的页面 */
    INTERNAL_PUSH_FAIL("internal_push_fail"),

    /** 落地页与预期不符（如站外链接被系统拒绝或解析回自身） */
    LANDING_MISMATCH("landing_mismatch"),

    /** 目标模块（如 Flutter 页面）渲染时出错 */
    TARGET_MODULE_CRASH("target_module_crash"),
}
