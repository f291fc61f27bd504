/*
 * Checks that an OrdersBean holding one order with one ticket comes back intact from a Java
 * serialization round trip through an in-memory byte array. The result, order and ticket objects
 * are created through their enclosing bean instance, and the lists are filled before writing so
 * the copy can be read back by index.
 */
package com.ralvonex.net.netbeans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class OrdersBeanTest {

    /** An order list with an order and a ticket survives being serialized, as an extra is. */
    @Test
    public void ordersWithTicketsSerialize() throws Exception {
        OrdersBean bean = new OrdersBean();
        // mResult, Orders and Tickets are inner classes, so each one needs an outer OrdersBean to
        // be created.
        bean.result = bean.new mResult();
        bean.result.total_page = "1";
        OrdersBean.Orders order = bean.new Orders();
        order.order_guid = "G-1";
        OrdersBean.Tickets ticket = bean.new Tickets();
        ticket.booking_reference_no = "BR-1";
        order.tickets = new ArrayList<>();
        order.tickets.add(ticket);
        bean.result.orders = new ArrayList<>();
        bean.result.orders.add(order);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bean);
        }
        OrdersBean copy;
        // The output stream is already closed by its try block, so every written byte is in the
        // array read here.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (OrdersBean) in.readObject();
        }
        assertEquals("G-1", copy.result.orders.get(0).order_guid);
        assertEquals("BR-1", copy.result.orders.get(0).tickets.get(0).booking_reference_no);
    }
}
