/*
 * Integer codes for the two legs of a round trip: the outbound leg is 0 and the return leg is 1.
 */
package com.ralvonex.europe_rail.common;

public @interface RoundTripType {
    int FORWARD = 0;
    int RETURN  = 1;
}
