// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor aar, not on Maven Central): receives
// the device ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
