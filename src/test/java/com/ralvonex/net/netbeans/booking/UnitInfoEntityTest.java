/*
 * Checks the natural ordering of UnitInfoEntity.Unit under Collections.sort: a unit with price
 * type 7 ends up last even when it is added first.
 */
package com.ralvonex.net.netbeans.booking;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnitInfoEntityTest {

    /**
     * Builds a unit with only a name and a price type set.
     */
    private static UnitInfoEntity.Unit unit(String name, int priceType) {
        UnitInfoEntity.Unit unit = new UnitInfoEntity.Unit();
        unit.price_name = name;
        unit.price_type = priceType;
        return unit;
    }

    /** A price type 7 unit listed first still sorts after the other units. */
    @Test
    public void priceTypeSevenSortsLastEvenWhenListedFirst() {
        List<UnitInfoEntity.Unit> units = new ArrayList<>();
        units.add(unit("Senior", 7));
        units.add(unit("Adult", 1));
        units.add(unit("Child", 2));
        // Expected order is Adult, Child, Senior, so the type-7 unit moves from index 0 to index
        // 2.
        Collections.sort(units);
        assertEquals("Adult", units.get(0).price_name);
        assertEquals("Child", units.get(1).price_name);
        assertEquals("Senior", units.get(2).price_name);
    }
}
