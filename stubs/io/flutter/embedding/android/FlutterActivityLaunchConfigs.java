// Stand-in for the Flutter embedding (not on Maven Central): intent extras and background modes
// of a FlutterActivity.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    public static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    public static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";
    public static final String DEFAULT_BACKGROUND_MODE = BackgroundMode.opaque.name();

    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
