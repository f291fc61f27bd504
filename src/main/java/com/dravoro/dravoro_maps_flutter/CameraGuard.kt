/*
 * Pure decision helpers for a map camera controller: viewport and camera-state comparisons,
 * sequence-number checks that detect a newer touch or command, retry-delay schedules, and tap
 * hit-testing on marker images. The intended pattern is to capture the touch or command sequence
 * and the camera state before issuing a move, then compare them after a delay from guardDelayMs or
 * boundsRetryDelaysMs. The object keeps no mutable state, so every answer depends only on the
 * arguments. Two reflective helpers locate a LifecycleRegistry and force a DESTROYED one back to
 * INITIALIZED.
 */
package com.dravoro.dravoro_maps_flutter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import kotlin.math.abs

/**
 * 相机操作的守护/判定纯函数。
 *
 * 把"判定"规则集中为可单测的纯函数。
 */
object CameraGuard {

    /** 相机稳态移动（animate）标准时长(ms)。 */
    const val csMapKitAnimateDurationMs = 500L

    /** animate 后检查是否被丢弃的延迟(ms)。 */
    const val animateDropCheckMs = 150L

    /** touch 的有效期(ms)。 */
    const val touchFreshnessMs = 1200L

    /**
     * These two strings only direct readers to the isUserTriggeredMove parameters that carry the
     * rule, and nothing in this object reads them.
     */
    const val earlyDragStillCountsNote = "see isUserTriggeredMove(userHasDragged)"

    const val userMovesRequireMapLoadedNote = "see isUserTriggeredMove(mapLoaded)"

    /** 视口边缘容差占视口跨度的比例。 */
    private const val EDGE_EPS_RATIO = 1e-3

    // region 相机位置判断

    /**
     * 所有 [points] 是否都落在视口 SW/NE 矩形内。
     * 空列表视为"没有要达成的约束"，恒为 true。
     * 边缘容差为视口跨度的 [EDGE_EPS_RATIO] 倍。
     */
    fun allPointsVisible(
        points: List<Pair<Double, Double>>,
        swLat: Double, swLng: Double, neLat: Double, neLng: Double,
    ): Boolean {
        // An empty list means there is nothing to satisfy, so the viewport counts as valid before
        // any span is computed.
        if (points.isEmpty()) return true
        // SW经度 > NE经度 → 跨 ±180，普通包含判定会反向
        val wraps = swLng > neLng
        val latSpan = neLat - swLat
        // 跨±180 时按真实横跨跨度（360 - 反向横跨）计算容差
        val lngSpan = if (wraps) 360.0 - (swLng - neLng) else neLng - swLng
        val latEps = latSpan * EDGE_EPS_RATIO
        val lngEps = lngSpan * EDGE_EPS_RATIO
        return points.all { (lat, lng) ->
            val latOk = lat >= swLat - latEps && lat <= neLat + latEps
            // When the box wraps, a longitude only has to lie east of SW or west of NE; with the
            // example above, 175 and -175 pass, but 0 fails both sides.
            val lngOk = if (wraps) (lng >= swLng - lngEps || lng <= neLng + lngEps)
                        else (lng >= swLng - lngEps && lng <= neLng + lngEps)
            latOk && lngOk
        }
    }

    /** 浮点相等容差（经纬度约 11m）。 */
    private const val LATLNG_EPS = 1e-4

    /** zoom 相等容差。 */
    private const val ZOOM_EPS = 0.05

    /**
     * 相机是否已稳定在目标上（位置/zoom 接近目标）。
     * `targetZoom==null` 表示无显式 zoom，只比经纬度不比 zoom。
     */
    fun cameraAtTarget(
        targetLat: Double, targetLng: Double, targetZoom: Double?,
        nowZoom: Double, nowLat: Double, nowLng: Double,
    ): Boolean {
        // This check uses strict less-than, while cameraUnchanged uses less-than-or-equal, so a
        // difference of exactly 1e-4 counts as unchanged but not as at target.
        val posSettled = abs(nowLat - targetLat) < LATLNG_EPS &&
                abs(nowLng - targetLng) < LATLNG_EPS
        // A null target zoom skips the zoom comparison, although nowZoom must still be supplied.
        val zoomSettled = targetZoom == null || abs(nowZoom - targetZoom) < ZOOM_EPS
        return posSettled && zoomSettled
    }

    /** 两个相机状态是否"全无差异"（前/后比较用，判定相机到底有没有被移动）。 */
    fun cameraUnchanged(
        beforeZoom: Double, nowZoom: Double,
        beforeLat: Double, beforeLng: Double,
        nowLat: Double, nowLng: Double,
    ): Boolean {
        // All three differences are inclusive of the tolerance, and shouldApplyImmediately
        // delegates straight to this function.
        val zoomSame = abs(nowZoom - beforeZoom) <= ZOOM_EPS
        val latSame = abs(nowLat - beforeLat) <= LATLNG_EPS
        val lngSame = abs(nowLng - beforeLng) <= LATLNG_EPS
        return zoomSame && latSame && lngSame
    }

    /**
     * 本次发送时捕获的 touch 序号是否已过期——期间发生过新的 touch（= 用户抢了主导权）。
     */
    fun userTookOver(startedAtTouchSeq: Long, nowTouchSeq: Long): Boolean =
        nowTouchSeq != startedAtTouchSeq

    /**
     * 是否跳过本次应用：所有点已可见，且为重试（attempt > 0）或相机已移动并且地图已加载。
     * @param cameraMoved attempt 0 时相机是否已移动（非 no-op）。
     * @param mapLoaded 地图是否已加载。
     */
    fun shouldSkipApply(attempt: Int, allVisible: Boolean, cameraMoved: Boolean, mapLoaded: Boolean): Boolean =
        allVisible && (attempt > 0 || cameraMoved && mapLoaded)

    /**
     * 派发 animate 前置立即应用的收敛判定：目标与当前几乎一致时才立即应用。
     */
    fun shouldApplyImmediately(
        beforeZoom: Double, nowZoom: Double,
        beforeLat: Double, beforeLng: Double,
        nowLat: Double, nowLng: Double,
    ): Boolean = cameraUnchanged(beforeZoom, nowZoom, beforeLat, beforeLng, nowLat, nowLng)

    /**
     * 当前指令是否已被后续指令覆盖：期间指令流推进了（[nowCommandSeq] != [startedAtCommandSeq]）。
     */
    fun isSuperseded(startedAtCommandSeq: Long, nowCommandSeq: Long): Boolean =
        nowCommandSeq != startedAtCommandSeq

    /**
     * 判定一次相机移动是否为用户触发：
     *  - [rawIsTriggeredAuto] 为 false；
     *  - [nowMs] 未落入程序化移动窗口（早于 [programmaticUntilMs]）；
     *  - 且 [mapLoaded] 或 [userHasDragged] 成立。
     */
    fun isUserTriggeredMove(
        rawIsTriggeredAuto: Boolean,
        nowMs: Long,
        programmaticUntilMs: Long,
        mapLoaded: Boolean,
        userHasDragged: Boolean,
    ): Boolean =
        !rawIsTriggeredAuto && (nowMs >= programmaticUntilMs && (mapLoaded || userHasDragged))

    /**
     * 若 [registry] 当前为 DESTROYED，则反射把其状态字段改回 INITIALIZED；
     * 成功返回 true，非 DESTROYED 或失败时返回 false。
     */
    fun reviveDestroyedRegistry(registry: LifecycleRegistry): Boolean {
        // Any state other than DESTROYED is left alone and returns false.
        if (registry.currentState != Lifecycle.State.DESTROYED) return false
        return try {
            // The first declared field typed Lifecycle.State is taken to be the current state; if
            // no such field exists, the function returns false.
            val stateField = LifecycleRegistry::class.java.declaredFields
                .firstOrNull { it.type == Lifecycle.State::class.java }
                ?: return false
            stateField.isAccessible = true
            // The write bypasses LifecycleRegistry's own transitions, so observers are not
            // notified of the change.
            stateField.set(registry, Lifecycle.State.INITIALIZED)
            // Success is decided by reading currentState back, not by whether the write completed.
            registry.currentState == Lifecycle.State.INITIALIZED
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * 在 [target] 类层级向上反射找 [LifecycleRegistry] 字段并返回实际值；未命中返回 null。
     */
    fun findLifecycleRegistry(target: Any): LifecycleRegistry? = try {
        // The search walks from the runtime class up through its superclasses until superclass is
        // null, and returns the first field whose type is assignable to LifecycleRegistry; a null
        // field value also yields null.
        generateSequence(target.javaClass as Class<*>?) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .find { LifecycleRegistry::class.java.isAssignableFrom(it.type) }
            ?.apply { isAccessible = true }
            ?.get(target) as? LifecycleRegistry
    } catch (_: Throwable) {
        // Reflection failures of any kind are reported as null, never thrown.
        null
    }

    // endregion

    /**
     * 程序化相机发出后，不视为用户移动的豁免窗口(ms)。
     */
    const val programmaticMoveGraceMs = 700L

    /** 发送相机级指令的重试延迟(ms)，序列固定 [100,200,300,500,800,1600]，索引 i 即第 i 次尝试的延迟。 */
    val retryDelaysMs = listOf(
        100L, 200L, 300L,
        csMapKitAnimateDurationMs,
        csMapKitAnimateDurationMs + 300L,
        csMapKitAnimateDurationMs + 1100L,
    )

    /** bounds fit 的重试延迟(ms)。 */
    val boundsRetryDelaysMs = listOf(
        100L,
        200L,
        300L,
        400L,
    )

    /**
     * 自动重试的延迟：[animated] 时首次在基础延迟上累加动画时长。
     *
     * @param attempt 重试序号 0..5。
     */
    fun guardDelayMs(attempt: Int, animated: Boolean): Long {
        // An attempt outside 0..5 throws IndexOutOfBoundsException. Example: attempt 0 when
        // animated gives 100 + 500 = 600 ms, and attempt 5 gives 1600 ms.
        val base = retryDelaysMs[attempt]
        // animate 首次重试延迟在基础上累加动画时长
        val firstUnderAnimate = attempt == 0 && animated
        // Only the first attempt waits for the animation; later attempts use the table value
        // unchanged.
        return if (firstUnderAnimate) base + csMapKitAnimateDurationMs else base
    }

    /**
     * bounds fit padding 候选：调用方值(>0) 优先，0 兜底。
     */
    fun boundsPaddingCandidatesPx(requestedPx: Int): List<Int> =
        if (requestedPx > 0) listOf(requestedPx, 0) else listOf(0)

    /**
     * 点击命中：[opaqueHits] 优先，其次 [rectHits]；都无返回 null。
     * 同组内取第二项最大者；[opaqueHits]/[rectHits] 为 (id, zIndex) 列表。
     */
    fun pickHitWinner(
        opaqueHits: List<Pair<String, Float>>,
        rectHits: List<Pair<String, Float>>,
    ): String? {
        // Any opaque hit beats every rect hit, whatever the zIndex values, so (a,1) opaque wins
        // over (b,9) rect; on equal zIndex, maxByOrNull keeps the earliest entry.
        opaqueHits.maxByOrNull { it.second }?.let { return it.first }
        rectHits.maxByOrNull { it.second }?.let { return it.first }
        return null
    }

    /** 像素点是否落在屏幕矩形内（rect 为 [left, top, right, bottom]，闭左开右）。 */
    fun rectContains(rect: IntArray, x: Int, y: Int): Boolean =
        x >= rect[0] && x < rect[2] && y >= rect[1] && y < rect[3]

    /**
     * 命中区矩形：由屏幕坐标与锚点 ([anchorU],[anchorV]) 反推图像在屏幕的位置，再减各边 inset。
     */
    fun inkRect(
        screenX: Int, screenY: Int,
        widthPx: Int, heightPx: Int, anchorU: Float, anchorV: Float,
        insetLeftPx: Int, insetTopPx: Int, insetRightPx: Int, insetBottomPx: Int,
    ): IntArray {
        // 相对锚点实际尺寸 → 反推画面在屏幕的位置
        val origin = (screenX - widthPx * anchorU).toInt()
        // The product is a float and toInt truncates it toward zero. Example: screenX 100, width
        // 40 and anchorU 0.5 give origin 80; screenY 200, height 60 and anchorV 1 give originY
        // 140.
        val originY = (screenY - heightPx * anchorV).toInt()
        // 减对应 inset 得命中区
        val l = origin + insetLeftPx.coerceAtLeast(0)
        // Negative insets are clamped to 0, so the hit rect can only shrink and never grows past
        // the image.
        val t = originY + insetTopPx.coerceAtLeast(0)
        val r = origin + widthPx - insetRightPx.coerceAtLeast(0)
        // With every inset at 5, the example gives (85,145,115,195); left and right insets of 25
        // on a width of 40 give l=105 and r=95, so the full rect (80,140,120,200) is returned.
        val b = originY + heightPx - insetBottomPx.coerceAtLeast(0)
        // inset 过大（r<=l||b<=t）→ 退化为整图矩形
        return if (r > l && b > t) intArrayOf(l, t, r, b) else intArrayOf(origin, originY, origin + widthPx, originY + heightPx)
    }
}
