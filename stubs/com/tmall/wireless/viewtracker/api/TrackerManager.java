// Stand-in for ViewTracker (com.tmall.wireless.viewtracker, no public Maven coordinate): puts a
// TrackerFrameLayout around the content of every accepted activity once it is resumed, and ends
// that page's running exposures when it pauses.
package com.tmall.wireless.viewtracker.api;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tmall.wireless.viewtracker.internal.globals.GlobalsContext;
import com.tmall.wireless.viewtracker.internal.ui.TrackerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TrackerManager<V, T> {

    /** Decides which activities (by component) are tracked. */
    public interface HandledComponentsValidator {
        boolean isValid(ComponentName componentName);
    }

    private static final TrackerManager<?, ?> INSTANCE = new TrackerManager<>();

    private HandledComponentsValidator validator;
    private boolean initialized;

    @SuppressWarnings("unchecked")
    public static <V, T> TrackerManager<V, T> getInstance() {
        return (TrackerManager<V, T>) INSTANCE;
    }

    public void init(Application application, ViewEventHandler eventHandler, boolean trackerOpen,
            boolean trackerExposureOpen, boolean logOpen) {
        GlobalsContext.eventHandler = eventHandler;
        GlobalsContext.trackerOpen = trackerOpen;
        GlobalsContext.trackerExposureOpen = trackerExposureOpen;
        GlobalsContext.logOpen = logOpen;
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (validator == null || validator.isValid(activity.getComponentName())) {
                    attach(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                TrackerFrameLayout layout = find(activity);
                if (layout != null) {
                    layout.endAllExposures();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void setComponentValidator(HandledComponentsValidator validator) {
        this.validator = validator;
    }

    private static TrackerFrameLayout find(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() == 1 && content.getChildAt(0) instanceof TrackerFrameLayout) {
            return (TrackerFrameLayout) content.getChildAt(0);
        }
        return null;
    }

    private static void attach(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || find(activity) != null) {
            return;
        }
        TrackerFrameLayout layout = new TrackerFrameLayout(activity);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            children.add(content.getChildAt(i));
        }
        for (View child : children) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            content.removeView(child);
            layout.addView(child, params);
        }
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
