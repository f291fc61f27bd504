/*
 * Subclasses AliasActivity without adding anything, so all of its behavior comes from the platform
 * class.
 */
package com.ralvonex.activity;

import android.app.AliasActivity;

public class FestivalIconActivity extends AliasActivity {
}
