/*
 * Serializable holder for a payment method's support flag, amount bounds, warning flag and method
 * names.
 */
package com.dravoro.base_library.net.netbeans;

import java.io.Serializable;
import java.util.List;

public class DragonPayMethod implements Serializable {

    public boolean is_support;
    public String min_amount;
    public String max_amount;
    public boolean is_warn;
    public List<String> method_list;
}
