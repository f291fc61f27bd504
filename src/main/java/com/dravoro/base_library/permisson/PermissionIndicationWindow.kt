/*
 * Shows a non-touchable popup at the top of an activity that explains why the requested
 * permissions are needed. On construction it inflates its layout and sizes itself to full width
 * and content height. It then fills a title and a description from the permission list given to
 * the constructor. Callers then pass an activity to show, which places the popup over that
 * activity's content view.
 */
package com.dravoro.base_library.permisson

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dravoro.base_library.R

class PermissionIndicationWindow(context: Context, private val permissions: List<String>) :
    PopupWindow(context) {
    init {
        contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_permission_indication, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Touches pass through to the window underneath, so the screen stays usable while the hint
        // is shown.
        isTouchable = false
        setBackgroundDrawable(null)
        applyContent()
    }

    private fun applyContent() {
        // Permissions of the same kind share an id so each kind is listed once
        val titlePair = permissions.map {
            // Any permission not matched here gets id -1 with empty texts, and several unmatched
            // ones merge into a single such entry.
            when (it) {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES" ->
                    Triple(1, "存储权限", "当您查看相册时，需要开启存储权限")

                Manifest.permission.CAMERA -> Triple(0, "摄像头", "当您用到相机时，需要开启相机权限")
                Manifest.permission.RECORD_AUDIO -> Triple(
                    4, "麦克风权限",
                    "开启麦克风权限才能使用语音转文字功能，请允许Klook访问麦克风"
                )

                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION ->
                    Triple(2, "旅行定位", "KLOOK将使用您的位置推荐就近地点及寻找身边活动")

                Manifest.permission.POST_NOTIFICATIONS ->
                    Triple(3, "通知权限", "开启通知限时优惠和个性化推荐")

                else -> Triple(-1, "", "")
            }
        }.distinctBy { it.first }
            .map { Pair(it.second, it.third) }

        // Titles are joined with commas after a fixed prefix, and descriptions go one per line in
        // the same order.
        contentView.findViewById<TextView>(R.id.title).text =
            titlePair.joinToString(", ", "请开启", transform = { it.first })
        contentView.findViewById<TextView>(R.id.description).text =
            titlePair.joinToString("\n") { it.second }
    }

    fun show(activity: Activity) {
        // The content view serves only to supply a window token; the gravity and zero offsets pin
        // the popup to the top centre.
        val anchor = activity.window.decorView.findViewById<View>(android.R.id.content)
        showAtLocation(anchor, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
    }
}
