/*
 * Checks that a PaySettlementInfo with one group price item survives Java serialization to and
 * from an in-memory byte array. The group's price list is an empty ArrayList, so the nested list
 * field is written and read as well, and the copy's group name is compared after reading.
 */
package com.ralvonex.net.paybean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class PaySettlementInfoTest {

    /** A settlement with a group price list survives being serialized, as a Bundle extra is. */
    @Test
    public void groupPriceListSerializes() throws Exception {
        PaySettlementInfo info = new PaySettlementInfo();
        PaySettlementInfo.GroupSettltmentSubPriceItem group = new PaySettlementInfo.GroupSettltmentSubPriceItem();
        group.group_name = "Tickets";
        group.group_prices = new ArrayList<>();
        info.group_settlement_sub_price_items = new ArrayList<>();
        info.group_settlement_sub_price_items.add(group);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // writeObject throws NotSerializableException if any object reachable from info is not
            // Serializable, and this test would surface that failure.
            out.writeObject(info);
        }
        PaySettlementInfo copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (PaySettlementInfo) in.readObject();
        }
        assertEquals("Tickets", copy.group_settlement_sub_price_items.get(0).group_name);
    }
}
