package com.dravoro.grayscale.abtest;

/**
 * Group names shared by the A/B experiments.
 */
public final class AbTestConstants {

    /** The control group of a hit experiment (the other groups are variants). */
    public static final String HIT_EXPERIMENT_CONTROL_GROUP = "control";

    /** The experiment is not hit: no group applies. */
    public static final String NOT_HIT_EXPERIMENT = "";

    /** No group was set locally (the backend's group applies). */
    public static final String NOT_SET_EXPERIMENT_GROUP = "本地不设置";

    private AbTestConstants() {
    }
}
