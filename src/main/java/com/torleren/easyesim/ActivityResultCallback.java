/*
 * Callback interface receiving a request code, result code and result Intent.
 */
package com.torleren.easyesim;

import android.content.Intent;

public interface ActivityResultCallback {
  void onActivityResult(int requestCode, int resultCode, Intent intent);
}
