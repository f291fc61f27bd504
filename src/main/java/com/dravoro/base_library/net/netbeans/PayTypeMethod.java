/*
 * Serializable model of one payment type: amount limits kept as strings, support and warning
 * flags, and a list of method names.
 */
package com.dravoro.base_library.net.netbeans;

import java.io.Serializable;
import java.util.List;

public class PayTypeMethod implements Serializable {
    public String min_amount;
    public String max_amount;
    public boolean is_support;
    public boolean is_warn;
    public List<String> method_list;
}
