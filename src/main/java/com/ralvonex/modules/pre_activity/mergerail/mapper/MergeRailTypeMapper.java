package com.ralvonex.modules.pre_activity.mergerail.mapper;

import android.text.TextUtils;

/**
 * Maps a vertical entry's type to the tab (tag) id of the merged rail screen: the tag ids of the
 * merged vertical tabs (MergeTabView) for the shared types, plus the two rails the merged rail
 * screen opens by deep link (6 TW rail, 7 Vietnam rail). -1 means no tab for the type.
 */
public class MergeRailTypeMapper {

    public static int typeToTagId(String type) {
        if (TextUtils.equals(type, "things_to_do")) {
            return 0;
        } else if (TextUtils.equals(type, "wifi_sim_card")) {
            return 1;
        } else if (TextUtils.equals(type, "jrpass")) {
            return 2;
        } else if (TextUtils.equals(type, "europe_railway")) {
            return 3;
        } else if (TextUtils.equals(type, "fnb")) {
            return 4;
        } else if (TextUtils.equals(type, "china_railway")) {
            return 5;
        } else if (TextUtils.equals(type, "tw_railway")) {
            return 6;
        } else if (TextUtils.equals(type, "vietnam_railway")) {
            return 7;
        }
        return -1;
    }
}
