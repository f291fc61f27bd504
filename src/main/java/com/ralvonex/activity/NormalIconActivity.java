/*
 * An empty AliasActivity subclass, so it behaves just as the platform alias activity does.
 */
package com.ralvonex.activity;

import android.app.AliasActivity;

public class NormalIconActivity extends AliasActivity {
}
