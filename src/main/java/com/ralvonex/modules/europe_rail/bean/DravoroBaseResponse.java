/*
 * Generic response wrapper that adds a typed result payload to the inherited base bean fields.
 */
package com.ralvonex.modules.europe_rail.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class DravoroBaseResponse<T> extends DravoroBaseBean {
    public T result;
}
