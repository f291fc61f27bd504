// Stand-in for the seats.io Android SDK (io.seats, not on Maven Central; short shipped names): an
// object to select or deselect, by label.
package io.seats.seatingChart;

public class y {

    public final String label;

    public y(String label) {
        this.label = label;
    }
}
