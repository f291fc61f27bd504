/*
 * Response wrapper whose result field carries the list of add-on packages.
 */
package com.ralvonex.net.netbeans.booking;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class AddonBean extends DravoroBaseBean {
    public List<AddonPackage> result;
}
