/*
 * Holds one route path constant whose value names the event seat page.
 */
package com.ralvonex.modules.events.constants;

public class EventConstants {

    public static final String PATH_EVENT_TICKET_ROUTE = "event_seat_page";

}
