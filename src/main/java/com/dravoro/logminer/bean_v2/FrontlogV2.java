/*
 * Outer holder class for the log protobuf definitions; registering extensions does nothing.
 */
package com.dravoro.logminer.bean_v2;

import com.google.protobuf.ExtensionRegistryLite;

public final class FrontlogV2 {
    private FrontlogV2() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
