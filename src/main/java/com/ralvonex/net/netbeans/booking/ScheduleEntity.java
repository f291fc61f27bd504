/*
 * One schedule slot: arrangement and package ids, date text and stock count.
 */
package com.ralvonex.net.netbeans.booking;

public class ScheduleEntity {
    public String arrangement_id;
    public String package_id;
    public String date;
    public int stock;
}
