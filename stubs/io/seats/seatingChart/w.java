// Stand-in for the seats.io Android SDK's seating chart view (io.seats, not on Maven Central;
// short shipped names): a WebView that renders the chart with seats.io's chart.js for the region
// and reports clicks, selections and rendering back through a JavaScript bridge (callbacks arrive
// on the bridge thread, not the main thread).
package io.seats.seatingChart;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import io.seats.c;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class w extends WebView {

    public interface CategoriesCallback {
        void onCategories(List<b> categories);
    }

    private static final String TAG = "SeatingChartView";

    private final l config;
    private final Map<Integer, CategoriesCallback> categoryCallbacks = new HashMap<>();
    private int nextCallbackId;

    public w(c region, l config, Context context) {
        super(context);
        this.config = config;
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "Native");
        String html;
        try {
            html = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1'>"
                    + "<script src='" + region.chartJsUrl() + "'></script></head>"
                    + "<body style='margin:0'><div id='chart' style='width:100%;height:100%'></div><script>"
                    + "window.chart = new seatsio.SeatingChart(" + config.toJs("chart") + ").render();"
                    + "</script></body></html>";
        } catch (JSONException e) {
            Log.e(TAG, "bad chart config", e);
            html = "<html><body></body></html>";
        }
        loadDataWithBaseURL("https://seatsio.net/", html, "text/html", "UTF-8", null);
    }

    public void changeConfig(d change) {
        evaluateJavascript("window.chart && window.chart.changeConfig(" + change.toJs() + ");", null);
    }

    public void deselectObjects(y... objects) {
        JSONArray labels = new JSONArray();
        for (y object : objects) {
            labels.put(object.label);
        }
        evaluateJavascript("window.chart && window.chart.deselectObjects(" + labels + ");", null);
    }

    public void listCategories(CategoriesCallback callback) {
        int id;
        synchronized (categoryCallbacks) {
            id = nextCallbackId++;
            categoryCallbacks.put(id, callback);
        }
        evaluateJavascript("window.chart && window.chart.listCategories(function(cs){Native.onCategories("
                + id + ",JSON.stringify(cs));});", null);
    }

    private final class Bridge {

        @JavascriptInterface
        public void onObjectClicked(String json) {
            if (config.onObjectClicked != null) {
                try {
                    config.onObjectClicked.onObjectClicked(new x(new JSONObject(json)));
                } catch (JSONException e) {
                    Log.e(TAG, "onObjectClicked", e);
                }
            }
        }

        @JavascriptInterface
        public void onObjectSelected(String json, String ticketType) {
            if (config.onObjectSelected != null) {
                try {
                    config.onObjectSelected.onObjectSelected(new x(new JSONObject(json)), new f0(new JSONObject(ticketType)));
                } catch (JSONException e) {
                    Log.e(TAG, "onObjectSelected", e);
                }
            }
        }

        @JavascriptInterface
        public void onChartRendered() {
            if (config.onChartRendered != null) {
                config.onChartRendered.onChartRendered(w.this);
            }
        }

        @JavascriptInterface
        public void onCategories(int id, String json) {
            CategoriesCallback callback;
            synchronized (categoryCallbacks) {
                callback = categoryCallbacks.remove(id);
            }
            if (callback == null) {
                return;
            }
            List<b> categories = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    categories.add(new b(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                Log.e(TAG, "onCategories", e);
            }
            callback.onCategories(categories);
        }
    }
}
