/*
 * Declares no members of its own, so it carries only what DravoroBaseBean defines.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class OutSideBean extends DravoroBaseBean {
}
