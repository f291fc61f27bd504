/*
 * Request body with a package fare id and a solution id, both strings.
 */
package com.ralvonex.europe_rail.common;

import com.dravoro.network.http.bean.BasePostEntity;

public class EuropeRailDoubleTripReturnSolutionsRequestBean extends BasePostEntity {
    public String package_fare_id;
    public String solution_id;

}
