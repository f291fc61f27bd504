package com.torleren.easyesim.callback;

/**
 * Common type of the callbacks of the profile operations (download, enable, delete) whose result
 * comes back through the eUICC operation receiver.
 */
public interface EuiccCallback {
}
