// Replacement for the members of androidx.activity 1.8 (SystemBarStyle, ComponentActivity.enableEdgeToEdge) that the
// app calls: the build stays on an older androidx.activity because Debian's aapt reads only older AndroidX resources.
// Written from the callers (DebugUIActivity) on androidx.core's WindowCompat / Window APIs: the window draws under the
// system bars, the status bar takes the style's scrim colour and icon tint.
package androidx.activity

import android.content.res.Configuration
import androidx.core.view.WindowCompat

/** How a system bar is drawn: its scrim colour in light and dark mode, and whether its icons are dark. */
class SystemBarStyle private constructor(
    private val lightScrim: Int,
    private val darkScrim: Int,
    private val darkIcons: Boolean
) {
    internal fun scrim(isNight: Boolean): Int = if (isNight) darkScrim else lightScrim

    internal fun isLightBar(): Boolean = darkIcons

    companion object {
        /** A bar for light content: dark icons, [scrim] behind them ([darkScrim] while the system is in dark mode). */
        @JvmStatic
        fun light(scrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(scrim, darkScrim, true)
    }
}

/** Lets the activity's content draw under the system bars and styles the status bar as [statusBarStyle] says. */
fun ComponentActivity.enableEdgeToEdge(statusBarStyle: SystemBarStyle) {
    val isNight = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = statusBarStyle.scrim(isNight)
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = statusBarStyle.isLightBar()
}
