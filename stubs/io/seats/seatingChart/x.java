// Stand-in for the seats.io Android SDK (io.seats, not on Maven Central; short shipped names): a
// seat (or other bookable object) of a chart, as the chart reports it.
package io.seats.seatingChart;

import org.json.JSONObject;

public class x {

    public final String label;
    public final b category;
    public final boolean selectable;

    x(JSONObject json) {
        label = json.optString("label", null);
        JSONObject cat = json.optJSONObject("category");
        category = cat != null ? new b(cat) : new b(new JSONObject());
        selectable = json.optBoolean("selectable", false);
    }
}
