// Stand-in for the Flutter embedding (not on Maven Central): gives plugins the androidx Lifecycle
// of the activity they are attached to.
package io.flutter.embedding.engine.plugins.lifecycle;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class FlutterLifecycleAdapter {

    public static Lifecycle getActivityLifecycle(ActivityPluginBinding activityPluginBinding) {
        Object lifecycle = activityPluginBinding.getLifecycle();
        return lifecycle instanceof Lifecycle ? (Lifecycle) lifecycle : null;
    }
}
