/*
 * Sets Epoxy package rules: auto models added implicitly, and abstract models and hashCode
 * required.
 */
package com.ralvonex.modules.voucher.new_voucher;

import com.airbnb.epoxy.PackageEpoxyConfig;

@PackageEpoxyConfig(implicitlyAddAutoModels = true, requireAbstractModels = true, requireHashCode = true)
public interface PackageConfig {
}
