/*
 * A Serializable holder that groups a chosen flight, a car booking response and a ToBookBean into
 * one object.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import java.io.Serializable;

public class BookFlightModelBean implements Serializable {

    public FlightsBean.ResultBean.FlightBean flightBean;
    public BookCarBean bookCarBean;
    public ToBookBean toBookBean;
}
