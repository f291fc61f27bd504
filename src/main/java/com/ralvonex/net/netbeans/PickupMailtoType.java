/*
 * Serializable holder for pickup and return dates, a type string and a title. The dates stay
 * unparsed strings.
 */
package com.ralvonex.net.netbeans;

import java.io.Serializable;

public class PickupMailtoType implements Serializable{

    /**
     * pickup_date : 2032-12-25
     * return_date : 2032-12-23
     * type : ORD_SRV
     */

    public String pickup_date;
    public String return_date;
    public String type;
    public String title;
}
