package com.ralvonex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

    /** An encoded "&" in an existing value stays encoded, so the value is not split. */
    @Test
    public void encodedAmpersandInExistingQueryStaysEncoded() throws Exception {
        assertEquals("https://www.travelapp.example/search?q=fish%26chips&lang=en",
                StringUtil.appendQueryParameters("https://www.travelapp.example/search?q=fish%26chips", "lang=en"));
    }
}
