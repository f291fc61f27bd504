/*
 * Request body that names a forward package fare and a solution, both as string identifiers.
 */
package com.ralvonex.europe_rail.common;

import com.dravoro.network.http.bean.BasePostEntity;

public class EuropeRailDoubleTripReturnSolutionDetailsRequestBean extends BasePostEntity {

    public String forward_package_fare_id;
    public String solution_id;
}
