// Stand-in for the Checkout.com Android SDK (com.checkout, not on Maven Central): which Checkout
// environment a key belongs to.
package com.checkout.base.model

enum class Environment {
    PRODUCTION,
    SANDBOX,
}
