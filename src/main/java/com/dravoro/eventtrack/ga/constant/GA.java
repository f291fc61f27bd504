package com.dravoro.eventtrack.ga.constant;

/**
 * Screen and category names reported to Google Analytics, under the name these callers use: the
 * values are the ones in {@link ScreenConstant}.
 */
public class GA extends ScreenConstant {
}
