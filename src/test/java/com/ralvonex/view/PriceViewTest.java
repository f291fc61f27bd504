package com.ralvonex.view;

import static org.junit.Assert.assertEquals;

import com.ralvonex.R;
import com.ralvonex.biz.CurrencyBiz;
import com.ralvonex.myApp;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: a price shown with its currency, as the booking bar hands it on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class PriceViewTest {

    private myApp app;

    @Before
    public void setUp() {
        app = (myApp) RuntimeEnvironment.getApplication();
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        app.setTheme(R.style.AppTheme);
    }

    /** The price with its currency has one space between symbol and number. */
    @Test
    public void priceWithCurrencyHasOneSpaceBetweenSymbolAndNumber() {
        PriceView view = new PriceView(app);
        view.setPrice("1200", "USD", null);
        assertEquals(CurrencyBiz.getCurrencySymbol("USD") + " 1,200", view.getPriceWithCurrencyAfterFormat());
    }
}
