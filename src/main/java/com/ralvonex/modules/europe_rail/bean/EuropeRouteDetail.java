/*
 * Wraps a single EuropeRoute in its route field.
 */
package com.ralvonex.modules.europe_rail.bean;

public class EuropeRouteDetail {
    public EuropeRoute route;
}
