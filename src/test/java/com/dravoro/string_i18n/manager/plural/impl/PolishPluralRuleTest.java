package com.dravoro.string_i18n.manager.plural.impl;

import static org.junit.Assert.assertEquals;

import com.dravoro.string_i18n.manager.plural.PluralCategory;

import org.junit.Test;

public class PolishPluralRuleTest {

    @Test
    public void endingsTwoToFourAreFewExceptTheTeens() {
        PolishPluralRule rule = new PolishPluralRule();
        assertEquals(PluralCategory.one, rule.select(1));
        assertEquals(PluralCategory.few, rule.select(3));
        assertEquals(PluralCategory.few, rule.select(22));
        assertEquals(PluralCategory.many, rule.select(12));
        assertEquals(PluralCategory.many, rule.select(5));
        assertEquals(PluralCategory.many, rule.select(0));
    }

    // Whole counts in Slovak and Czech take other (many is for fractions); Tagalog takes
    // one unless the count ends in 4, 6 or 9.
    @Test
    public void slovakCzechAndTagalogWholeCounts() {
        assertEquals(PluralCategory.other, new SlovakPluralRule().select(5));
        assertEquals(PluralCategory.few, new SlovakPluralRule().select(3));
        assertEquals(PluralCategory.other, new CzechPluralRule().select(12));
        assertEquals(PluralCategory.one, new TagalogPluralRule().select(2));
        assertEquals(PluralCategory.other, new TagalogPluralRule().select(4));
    }

    // Romanian takes one for 1, few for 0 and for counts ending 01 to 19 (101 zile), and other
    // from 20 within each hundred (20 de zile).
    @Test
    public void romanianCountsEndingOneToNineteenAreFew() {
        RomanianPluralRule rule = new RomanianPluralRule();
        assertEquals(PluralCategory.one, rule.select(1));
        assertEquals(PluralCategory.few, rule.select(0));
        assertEquals(PluralCategory.few, rule.select(19));
        assertEquals(PluralCategory.few, rule.select(101));
        assertEquals(PluralCategory.few, rule.select(1001));
        assertEquals(PluralCategory.other, rule.select(20));
        assertEquals(PluralCategory.other, rule.select(100));
    }
}
