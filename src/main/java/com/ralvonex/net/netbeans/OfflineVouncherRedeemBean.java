/*
 * Response whose result carries one is_redeemed flag. The flag is a primitive, so it reads false
 * rather than null when absent.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class OfflineVouncherRedeemBean extends DravoroBaseBean {


    /**
     * result : {"is_redeemed":false}
     */

    public Result result;

    public static class Result {
        public boolean is_redeemed;
    }
}
