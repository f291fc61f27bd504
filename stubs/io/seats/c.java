// Stand-in for the seats.io Android SDK (io.seats, jitpack only, not on Maven Central; the app
// imports its classes under their shipped short names): the seats.io region a chart is served from.
package io.seats;

public enum c {
    EU("eu"),
    NA("na"),
    SA("sa"),
    OC("oc");

    private final String id;

    c(String id) {
        this.id = id;
    }

    /** The seats.io chart renderer script of this region. */
    public String chartJsUrl() {
        return "https://cdn-" + id + ".seatsio.net/chart.js";
    }
}
