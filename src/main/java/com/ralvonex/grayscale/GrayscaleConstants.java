package com.ralvonex.grayscale;

/**
 * Features currently under gray-scale rollout. Their on/off state comes from the backend
 * (GrayscaleWorker asks for exactly this list); a feature not listed here counts as open.
 */
public final class GrayscaleConstants {

    public static final String[] CURRENT_FEATURES = {
            "feature_airport_transfer",
            "feature_insurance",
    };

    private GrayscaleConstants() {
    }
}
