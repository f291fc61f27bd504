// Stand-in for the seats.io Android SDK (io.seats, not on Maven Central; short shipped names):
// how the chart holds selected seats (the "session" setting).
package io.seats.seatingChart;

public enum p {
    CONTINUE("continue"),
    START("start"),
    MANUAL("manual"),
    NONE("none");

    final String js;

    p(String js) {
        this.js = js;
    }
}
