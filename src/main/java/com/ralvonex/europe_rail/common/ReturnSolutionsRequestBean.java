/*
 * Request body that holds a package fare id and a solution id as strings.
 */
package com.ralvonex.europe_rail.common;

import com.dravoro.network.http.bean.BasePostEntity;

public class ReturnSolutionsRequestBean extends BasePostEntity {

    public String package_fare_id;
    public String solution_id;

}
