/*
 * Hosts a Flutter fragment inside an AppCompat activity and forwards lifecycle, permission and
 * memory events to a fragment holder. The companion builds the launch intent, which carries an
 * initial route and an optional parameter map. onCreate first inflates the layout so the container
 * exists, then adds the fragment once under a fixed tag. Next it registers channels using the
 * application as the host bridge. Only after that does it push the route read from the intent.
 * Back presses go to flutterAdd2App.pop() rather than the default activity handling.
 */
package com.dravoro.cs_flutter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable

class FlutterAdd2AppHostActivity : AppCompatActivity() {
    private val flutterAdd2AppHostFragmentHolder = FlutterAdd2AppHostFragmentHolder()
    private val flutterAdd2App = FlutterAdd2App()

    companion object {
        const val FLUTTER_ADD2APP_INITIAL_ROUTE = "flutter_add2app_initial_route"
        const val FLUTTER_ADD2APP_PARAMS = "flutter_add2app_params"

        fun createFlutterAdd2AppHostActivityIntent(
            context: Context,
            initialRoute: String,
            params: Map<String, Any>? = null
        ): Intent {
            return Intent(context, FlutterAdd2AppHostActivity::class.java).apply {
                putExtra(FLUTTER_ADD2APP_INITIAL_ROUTE, initialRoute)
                if (params != null) {
                    // The map's runtime class must implement Serializable, otherwise this cast
                    // throws ClassCastException when the intent is built.
                    putExtra(FLUTTER_ADD2APP_PARAMS, params as Serializable)
                }
            }
        }
    }

    /**
     * super is not called, so the activity is not finished here by the default back behaviour.
     */
    override fun onBackPressed() {
        flutterAdd2App.pop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flutter_add_2_app_host)
        val fragmentManager: FragmentManager = supportFragmentManager
        // After recreation the fragment manager restores the tagged fragment, so this check avoids
        // adding a second copy.
        if (fragmentManager.findFragmentByTag("flutter_fragment") == null) {
            // The flag is true only below API 23 (M).
            val flutterFragment: Fragment = flutterAdd2AppHostFragmentHolder.getFlutterFragmentInstance(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            fragmentManager.beginTransaction().add(
                R.id.fl_flutter_add_2_app_parent,
                flutterFragment,
                "flutter_fragment"
            ).commit()
        }
        // The application class must implement FlutterAdd2AppHostInfoBridge, or this cast throws.
        val flutterAdd2AppHostInfoBridge = (application as FlutterAdd2AppHostInfoBridge)
        flutterAdd2App.registerChannels(this, flutterAdd2AppHostInfoBridge)
        // A missing route extra becomes an empty string and is still pushed.
        val route = intent.getStringExtra(FLUTTER_ADD2APP_INITIAL_ROUTE) ?: ""
        // The safe cast yields null when the extra is absent or is not a Map.
        val params = intent.getSerializableExtra(FLUTTER_ADD2APP_PARAMS) as? Map<String, *>
        flutterAdd2App.pushReplacementNamed(route, params)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            flutterAdd2AppHostFragmentHolder.onNewIntent(intent)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        flutterAdd2AppHostFragmentHolder.onPostResume()
        StatusBarUtil.setStatusBarMode(this@FlutterAdd2AppHostActivity, true)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results are forwarded only to the holder, not to super.
        flutterAdd2AppHostFragmentHolder.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        flutterAdd2AppHostFragmentHolder.onTrimMemory(level)
    }

    override fun onUserLeaveHint() {
        flutterAdd2AppHostFragmentHolder.onUserLeaveHint()
    }
}
