/*
 * Plain holder of the search id and the outbound and return route and fare ids.
 */
package com.ralvonex.europe_rail.product.bean;

/**
 * 欧铁预订所需要的数据
 */

public class EuropeBookBean {
    public String search_id;
    public String forward_route_id;
    public String forward_fare_id;
    public String return_route_id;
    public String return_fare_id;
}
