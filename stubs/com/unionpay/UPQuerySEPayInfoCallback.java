// Stand-in for the UnionPay payment SDK (com.unionpay, vendor jar, not on Maven Central): the
// answer to a phone-wallet (SE) pay query.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {

    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
