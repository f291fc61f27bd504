/*
 * Checks CardType against a Visa rule: a number must have one of the rule's lengths and pass the
 * Luhn check digit. With no rule, the digit grouping falls back to one chosen by the type name.
 */
package com.dravoro.cashier_implementation.kcardform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravoro.cashier_implementation.model.bean.Config;

import java.util.Arrays;

import org.junit.Test;

public class CardTypeTest {

    @Test
    public void cardNumberMustHaveAnAllowedLengthAndPassLuhn() {
        Config.CardTypeRule visa = new Config.CardTypeRule("Visa", null, null,
                Arrays.asList("4"), null, Arrays.asList(16, 19), null, null);
        CardType type = new CardType(visa, null);

        // Passes the Luhn check, and 16 is an allowed length.
        assertTrue(type.validate("4111111111111111"));
        assertFalse(type.validate("4111111111111112"));
        // Only 15 digits, a length the rule does not list, so it is refused.
        assertFalse(type.validate("411111111111116"));
        assertFalse(type.validate(""));
        // The largest length in the rule's list, 19.
        assertEquals(19, type.getMaxCardLength());
    }

    @Test
    public void withoutARuleAmexIsGroupedFourSixFive() {
        // Gap positions 4 and 10 split a 15-digit number into groups of 4, 6 and 5, while 4, 8 and
        // 12 give four groups of 4.
        assertEquals(Arrays.asList(4, 10), new CardType(null, "American Express").getGaps());
        assertEquals(Arrays.asList(4, 8, 12), new CardType(null, "Visa").getGaps());
    }
}
