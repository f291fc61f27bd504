/*
 * Checks the shared special-terms cache. Terms stored for the register scene are read back under
 * the checkout scene with null entries dropped. A later empty or null update leaves the earlier
 * list in place. Both tests use the one instance from getInstance, so tearDown empties it after
 * each test to keep one test's terms out of the next.
 */
package com.dravoro.base.business.widget.terms_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dravoro.base.business.widget.terms_view.SpecialTermsCache.Scene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpecialTermsCacheTest {

    private final SpecialTermsCache cache = SpecialTermsCache.getInstance();

    @After
    public void tearDown() {
        // Clears the singleton after each test; without this, terms added here would still be
        // there when the next test reads them.
        cache.clearAllTerms();
    }

    private static SpecialTermsBean.Trems term(int id) {
        SpecialTermsBean.Trems t = new SpecialTermsBean.Trems();
        t.term_id = id;
        return t;
    }

    @Test
    public void registerTermsAreTheCheckoutTermsAndKeepNoNulls() {
        SpecialTermsBean.Trems privacy = term(1);
        cache.addOrUpdate(Scene.REGISTER, new ArrayList<>(Arrays.asList(privacy, null)));

        // The register terms come back under CHECKOUT as a one-element list, so the null entry was
        // dropped.
        assertEquals(Collections.singletonList(privacy), cache.getTerms(Scene.CHECKOUT));
        // The same list object, not an equal copy, so getAllTerms hands out the checkout scene's
        // list itself.
        assertSame(cache.getTerms(Scene.CHECKOUT), cache.getAllTerms());
        assertTrue(cache.isTermsEmpty(Scene.CASHIER_PAGE));
        // A business string with no matching scene falls back to CHECKOUT, while "cashier_page"
        // maps to its own scene.
        assertEquals(Scene.CHECKOUT, Scene.match("unknown_biz"));
        assertEquals(Scene.CASHIER_PAGE, Scene.match("cashier_page"));
    }

    @Test
    public void emptyUpdateKeepsTheEarlierTerms() {
        List<SpecialTermsBean.Trems> terms = new ArrayList<>(Collections.singletonList(term(2)));
        cache.addOrUpdate(Scene.CASHIER_PAGE, terms);
        cache.addOrUpdate(Scene.CASHIER_PAGE, new ArrayList<>());
        cache.addOrUpdate(Scene.CASHIER_PAGE, null);
        // Neither the empty list nor the null replaced the stored terms; the first list object is
        // still the one held.
        assertSame(terms, cache.getTerms(Scene.CASHIER_PAGE));
    }
}
