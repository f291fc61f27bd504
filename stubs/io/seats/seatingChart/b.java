// Stand-in for the seats.io Android SDK (io.seats, not on Maven Central; short shipped names): a
// seat category of a chart.
package io.seats.seatingChart;

import org.json.JSONObject;

public class b {

    public final String key;
    public final String label;
    public final String color;

    b(JSONObject json) {
        key = json.optString("key", null);
        label = json.optString("label", null);
        color = json.optString("color", null);
    }
}
