// Stand-in for the AdWords conversion tracking jar (com.google.ads.conversiontracking, no Maven
// coordinate): conversions are logged, not reported.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter {

    /**
     * Ignores isRepeatable beyond logging; the library reports a non-repeatable conversion only
     * once.
     */
    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
        Log.i("AdWordsConversion", "conversion " + conversionId + "/" + label + " value=" + value
                + " repeatable=" + isRepeatable);
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            String currencyCode, boolean isRepeatable) {
        Log.i("AdWordsConversion", "conversion " + conversionId + "/" + label + " value=" + value + " " + currencyCode
                + " repeatable=" + isRepeatable);
    }
}
