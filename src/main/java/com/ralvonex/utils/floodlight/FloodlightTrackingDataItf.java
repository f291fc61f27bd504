/*
 * Single-method callback that passes a list of activity id strings to its implementer.
 */
package com.ralvonex.utils.floodlight;

import java.util.List;

public interface FloodlightTrackingDataItf {
    void getDataSuccess(List<String> activityIdList);
}
