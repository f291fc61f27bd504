package com.dravoro.widget.price;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.di.KDi;
import com.ralvonex.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: a price shown with its currency, as the cashier's exchange rate line hands it on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriceViewTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        app.setTheme(R.style.AppTheme);
        KDi.Companion.init(true);
    }

    /** The price with its currency has one space between symbol and number. */
    @Test
    public void priceWithCurrencyHasOneSpaceBetweenSymbolAndNumber() {
        PriceView view = new PriceView(app);
        view.setPriceNoFormat("USD", "12");
        String symbol = KRouter.get().getService(com.dravoro.currency.external.KCurrencyService.class, "KCurrencyService").getCurrencyKeySymbol("USD");
        assertEquals(symbol + " 12", view.getPriceWithCurrencyAfterFormat());
    }
}
