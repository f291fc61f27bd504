// Stand-in for the Flutter embedding's FlutterFragment (not on Maven Central): a fragment that
// shows an empty page (no Flutter renderer here) bound to a cached engine. While its view lives,
// the engine's ActivityAware plugins are attached to the host activity. A host activity that
// implements FlutterUiDisplayListener is told once the page is first shown and when it goes away.
package io.flutter.embedding.android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class FlutterFragment extends Fragment {

    protected static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";

    private FlutterEngine flutterEngine;
    private FlutterView flutterView;
    private boolean uiDisplayed;

    public FlutterFragment() {
    }

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;

        protected CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            fragment.setArguments(args);
            return (T) fragment;
        }
    }

    public String getCachedEngineId() {
        return getArguments() == null ? null : getArguments().getString(ARG_CACHED_ENGINE_ID);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String engineId = getCachedEngineId();
        flutterEngine = FlutterEngineCache.getInstance().get(engineId);
        if (flutterEngine == null) {
            throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '"
                    + engineId + "'");
        }
        flutterView = new FlutterView(requireContext());
        flutterView.setBackgroundColor(Color.WHITE);
        flutterView.attachToFlutterEngine(flutterEngine);
        // The real FlutterFragment looks up the cached engine and attaches the plugins to the
        // activity in onAttach, and detaches them in onDetach; this stub does both in onCreateView
        // and onDestroyView instead.
        flutterEngine.getPlugins().attachToActivity(requireActivity(), getLifecycle());
        return flutterView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!uiDisplayed && flutterView != null) {
            // The page counts as displayed once it has been laid out, as after a first frame.
            flutterView.post(() -> {
                if (!uiDisplayed && flutterView != null && isResumed()) {
                    uiDisplayed = true;
                    FlutterUiDisplayListener listener = displayListener();
                    if (listener != null) {
                        listener.onFlutterUiDisplayed();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uiDisplayed) {
            uiDisplayed = false;
            FlutterUiDisplayListener listener = displayListener();
            if (listener != null) {
                listener.onFlutterUiNoLongerDisplayed();
            }
        }
        if (flutterEngine != null) {
            flutterEngine.getPlugins().detachFromActivity();
            flutterView.detachFromFlutterEngine();
            flutterEngine = null;
        }
        flutterView = null;
    }

    private FlutterUiDisplayListener displayListener() {
        FragmentActivity activity = getActivity();
        return activity instanceof FlutterUiDisplayListener ? (FlutterUiDisplayListener) activity : null;
    }
}
