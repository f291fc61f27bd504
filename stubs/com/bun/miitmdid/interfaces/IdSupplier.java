// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor aar, not on Maven Central): the device
// ids the SDK reads.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
