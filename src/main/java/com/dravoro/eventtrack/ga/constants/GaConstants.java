package com.dravoro.eventtrack.ga.constants;

import com.dravoro.eventtrack.ga.constant.ScreenConstant;

/**
 * Screen and category names reported to Google Analytics, under the name these callers use: the
 * values are the ones in {@link ScreenConstant}.
 */
public class GaConstants extends ScreenConstant {
}
