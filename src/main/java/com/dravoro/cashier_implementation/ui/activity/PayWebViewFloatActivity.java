/*
 * Reuses the pay web view screen unchanged; it only adds page-tracking annotations that label it
 * InterPayment.
 */
package com.dravoro.cashier_implementation.ui.activity;

import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.tracker.external.page.KTrackerPage;

@GalileoPage(spm = "InterPayment")
@KTrackerPage(name = "InterPayment")
public class PayWebViewFloatActivity extends PayWebViewActivity {
}
