/*
 * Integer codes for the kind of journey: one-way is 100 and round trip is 101.
 */
package com.ralvonex.europe_rail.common;

public @interface TripType {
    int ONE_WAY     = 100;
    int ROUND_TRIP  = 101;
}
