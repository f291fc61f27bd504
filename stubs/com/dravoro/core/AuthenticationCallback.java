// Stand-in for the Smooch core SDK, which this tree names com.dravoro.core (not served by Maven Central; its UI is
// io.smooch.ui in stubs/). There is no Smooch service: nothing initializes it, so no settings and no conversations.
package com.dravoro.core;

/** Handed to AuthenticationDelegate.onInvalidAuth; the app never answers it. */
public interface AuthenticationCallback {
}
