/*
 * Request body extending BasePostEntity with one extra string field, history_type.
 */
package com.ralvonex.net.netbeans;

import com.ralvonex.net.postinfoentity.BasePostEntity;

public class NotifyAllDelReadEntity extends BasePostEntity {
    public String history_type;
}
