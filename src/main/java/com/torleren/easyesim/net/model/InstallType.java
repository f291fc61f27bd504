package com.torleren.easyesim.net.model;

/**
 * How a profile gets installed: through the eUICC API in the app, or by handing the activation
 * link to the system / LPA. The value is what the console sends and receives.
 */
public enum InstallType {
    API(1),
    LINK(2);

    private final int value;

    InstallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
