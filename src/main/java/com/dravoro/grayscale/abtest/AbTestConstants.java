package com.dravoro.grayscale.abtest;

/**
 * Group names shared by the A/B experiments.
 */
public final class AbTestConstants {

    /** The control group of a hit experiment (the other groups are variants). */
    public static final String HIT_EXPERIMENT_CONTROL_GROUP = "control";

    private AbTestConstants() {
    }
}
