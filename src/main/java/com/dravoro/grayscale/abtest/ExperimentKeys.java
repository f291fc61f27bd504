package com.dravoro.grayscale.abtest;

/**
 * Names of the A/B experiments the app reads its group for (Kepler looks experiments up by name).
 */
public final class ExperimentKeys {

    public static final String HOMEPAGE_1011352 = "Homepage-1011352";

    public static final String EXPERIMENT_1053023_CARRENTAL_CHECKOUTPAGE_AB_ANDROID = "CarRental-CheckoutPage-AB-Android";

    private ExperimentKeys() {
    }
}
