/*
 * Models one layer of an H5 message and maps its _method string to an entity-type constant.
 */
package com.ralvonex.entity;

import android.text.TextUtils;

import com.dravoro.base.business.util.JsResponseErrorEntity;

/**
 *<p>
 * 这个类对应h5返回数据的其中一层结构，它将数据按照类型返回
 *</p>
 */
public class JsResponseBaseEntity {
    public static final int ENTITY_TYPE_REQ_NATIVE = 0;
    public static final int ENTITY_TYPE_ON_WEB_RESP = 1;
    public static final int ENTITY_TYPE_OTHER = -1;
    /**
     * 不同的标记代表不同类型的数据，这个字段是和一定要解析的字段
     */
    public String _method;
    public String id;
    public String method;
    public JsResponseErrorEntity resp;

    /**
     * Matching is exact and case-sensitive. "reqNative" gives 0 and "onWebResp" gives 1. Null,
     * empty or any other value gives -1.
     */
    public int getEntityType() {
        if (TextUtils.isEmpty(_method)) {
            return ENTITY_TYPE_OTHER;
        }
        if (TextUtils.equals("reqNative", _method)) {
            return ENTITY_TYPE_REQ_NATIVE;
        } else if (TextUtils.equals("onWebResp", _method)) {
            return ENTITY_TYPE_ON_WEB_RESP;
        }
        return ENTITY_TYPE_OTHER;
    }
}
