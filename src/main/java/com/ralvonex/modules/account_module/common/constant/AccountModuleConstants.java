/*
 * Holds the shared int request codes 333 and 334 and a Google client id string.
 */
package com.ralvonex.modules.account_module.common.constant;

public class AccountModuleConstants {

  public static final int REQUEST_CODE_QUERY_RESOLUTION = 333;
  public static final int REQUEST_CODE_SAVE_RESOLUTION  = 334;

  public static final String GOOGLE_CLINE_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
}
