// Stand-in for the Flutter embedding (not on Maven Central): the activity an engine's plugins
// are attached to, and its lifecycle.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {

    Activity getActivity();

    /** The activity's androidx Lifecycle, read through FlutterLifecycleAdapter. */
    Object getLifecycle();
}
