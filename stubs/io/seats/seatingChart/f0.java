// Stand-in for the seats.io Android SDK (io.seats, not on Maven Central; short shipped names): the
// ticket type a seat was selected with, if any.
package io.seats.seatingChart;

import org.json.JSONObject;

public class f0 {

    public final String ticketType;
    public final Double price;

    f0(JSONObject json) {
        ticketType = json.optString("ticketType", null);
        price = json.has("price") ? json.optDouble("price") : null;
    }
}
