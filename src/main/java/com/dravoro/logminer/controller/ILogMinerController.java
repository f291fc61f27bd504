package com.dravoro.logminer.controller;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Supplied by the host app: switches log collection on or off and gives the upload address, the
 * extra request headers and the device id that LogMiner reports with.
 */
public interface ILogMinerController {

    boolean isLogMinerEnabled();

    String uploadUrl();

    /**
     * A version name to report instead of the real one (debug builds); empty or null keeps the
     * real version.
     */
    @Nullable
    String mockedAppVersion();

    Map<String, String> extraHttpHeaders();

    String getDeviceId();
}
