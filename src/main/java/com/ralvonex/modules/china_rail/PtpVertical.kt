package com.ralvonex.modules.china_rail

/**
 * PTP 垂直页路由配置
 *
 * 描述一个 PTP 垂直页（铁路中国、欧洲铁路等）的路径、产品类型和 dlp_landing 配置，
 * 并通过 [newRegisterCallback] 生成对应的 [PtpVerticalRegisterCallback]。
 *
 * @param node             路由节点（不含前导斜杠）
 * @param productType      传给 Flutter 的产品类型标识（如 "railchina"）
 * @param vlpSubPaths      VLP 子路径，这些路径不跳 dlp_landing。
 * @param dlpEnabled       false 时直接透传，不跳 dlp_landing。
 */
internal data class PtpVertical(
    val node: String,
    val productType: String,
    val vlpSubPaths: List<String> = emptyList(),
    val dlpEnabled: Boolean = true
) {
    fun newRegisterCallback(): PtpVerticalRegisterCallback =
        PtpVerticalRegisterCallback(
            basePath = "/$node",
            productType = productType,
            vlpSubPaths = vlpSubPaths,
            dlpEnabled = dlpEnabled
        )
}
