// Stand-in for the seats.io Android SDK (io.seats, not on Maven Central; short shipped names):
// the chart mode.
package io.seats.seatingChart;

public enum o {
    NORMAL("normal"),
    STATIC("static");

    final String js;

    o(String js) {
        this.js = js;
    }
}
