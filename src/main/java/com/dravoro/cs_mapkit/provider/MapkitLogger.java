/*
 * Log sink for the map component. Only the two-argument error form and info are abstract; the
 * one-argument error form forwards with a null exception.
 */
package com.dravoro.cs_mapkit.provider;

import java.util.Map;

/**
 * 地图组件的日志出口，由宿主 {@link IMapKitProvider#mapkitLogger()} 提供
 */
public abstract class MapkitLogger {

    public abstract void e(Map<String, Object> message, Exception throwable);

    /**
     * 无异常对象的错误日志
     */
    public void e(Map<String, Object> message) {
        e(message, null);
    }

    public abstract void i(Map<String, Object> message);
}
