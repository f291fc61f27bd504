/*
 * Response bean adding one boolean result to whatever DravoroBaseBean carries.
 */
package com.dravoro.base_library.net.netbeans;

public class CheckAccountBean extends DravoroBaseBean {

    /**
     * result : true/false
     */

    public boolean result;
}
