// Stand-in for the Flutter embedding's FlutterEngine (not on Maven Central): a plain host with no
// Flutter engine behind it. It owns the DartExecutor (the channel messenger), the plugin registry
// and the platform view registry. Like the real engine it registers the app's generated plugin
// list (io.flutter.plugins.GeneratedPluginRegistrant.registerWith) when the app has one.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {

    private static final String TAG = "FlutterEngine";
    private static final String GENERATED_REGISTRANT = "io.flutter.plugins.GeneratedPluginRegistrant";

    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final PluginRegistry pluginRegistry;

    public FlutterEngine(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        pluginRegistry = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(
                appContext, this, dartExecutor, platformViewRegistry));
        registerGeneratedPlugins();
    }

    private void registerGeneratedPlugins() {
        try {
            Class.forName(GENERATED_REGISTRANT).getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, this);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "no " + GENERATED_REGISTRANT + "; plugins are added by hand");
        } catch (Exception e) {
            Log.e(TAG, "registering generated plugins failed", e);
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    /** Detaches every plugin and drops every channel handler. */
    public void destroy() {
        pluginRegistry.detachFromActivity();
        pluginRegistry.removeAll();
        dartExecutor.onDetachedFromJNI();
    }
}
