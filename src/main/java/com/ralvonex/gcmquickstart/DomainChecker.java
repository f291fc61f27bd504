/*
 * Checks whether a URL's host is in a fixed host list; PushUtils downloads a notification image
 * only when this returns true.
 */
package com.ralvonex.gcmquickstart;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DomainChecker {

  public static final List targetDomains = new ArrayList();

  static {
    targetDomains.add("cdn.app.example");
    targetDomains.add("res.app.example");
    targetDomains.add("content.partner.example");
    targetDomains.add("cdn.distribution.example");
  }

  /**
   * The host must equal a list entry exactly, because contains compares whole strings, while port
   * and path are ignored. Null, empty or malformed input returns false.
   */
  public static boolean isTargetDomain(String uri) {
    try {
      if(uri == null || uri.isEmpty()){
        return false;
      }
      URL url = new URL(uri);
      String host = url.getHost();
      return targetDomains.contains(host);
    } catch (Exception e) {
      return false;
    }
  }
}
