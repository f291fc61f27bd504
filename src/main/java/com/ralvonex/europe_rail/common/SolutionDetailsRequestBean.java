/*
 * Request body that carries only a solution id, as a string.
 */
package com.ralvonex.europe_rail.common;

import com.dravoro.network.http.bean.BasePostEntity;

public class SolutionDetailsRequestBean extends BasePostEntity {

    public String solution_id;
}
