package com.dravoro.account_implementation.account.personal_center.passenger_manager.common;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.account_implementation.R;

/**
 * Identity document types of a saved traveller: the codes the backend uses and their labels.
 */
public class IdTypeUtils {
    public static final int ID_TYPE_UN_CHECK = 0;
    public static final int ID_TYPE_PASSPORT = 1;
    public static final int ID_TYPE_HK_TW_MACAO_CARD = 2;
    public static final int ID_TYPE_MTPS = 3;
    public static final int ID_TYPE_HOMETOWN_PERMIT = 4;
    public static final int ID_TYPE_CARD = 5;
    public static final int ID_TYPE_FOREIGN_IDENTITY_CARD = 6;

    /** The codes in the order of {@link #getAllIdTypeTextList(Context)}. */
    private static final int[] ID_TYPES = {ID_TYPE_PASSPORT, ID_TYPE_HK_TW_MACAO_CARD, ID_TYPE_MTPS,
            ID_TYPE_HOMETOWN_PERMIT, ID_TYPE_CARD, ID_TYPE_FOREIGN_IDENTITY_CARD};

    /**
     * The labels of all document types, in the order they are offered.
     */
    public static String[] getAllIdTypeTextList(Context context) {
        return new String[]{context.getString(R.string.china_rail_passport),
                context.getString(R.string.china_rail_permit_residents),
                context.getString(R.string.china_rail_taiwan_residents),
                context.getString(R.string.china_rail_macau_hk_residents),
                context.getString(R.string.china_rail_chinese_id_card),
                context.getString(R.string.china_rail_prc_id_card)
        };
    }

    /**
     * The code of a label, or {@link #ID_TYPE_UN_CHECK} for text that is no label.
     */
    public static int getIdType(Context context, String idTypeText) {
        String[] texts = getAllIdTypeTextList(context);
        for (int i = 0; i < texts.length; i++) {
            if (TextUtils.equals(idTypeText, texts[i])) {
                return ID_TYPES[i];
            }
        }
        return ID_TYPE_UN_CHECK;
    }

    /**
     * The label of a code, or "" for an unknown code (including {@link #ID_TYPE_UN_CHECK}).
     */
    public static String getIdTypeText(Context context, int idType) {
        for (int i = 0; i < ID_TYPES.length; i++) {
            if (ID_TYPES[i] == idType) {
                return getAllIdTypeTextList(context)[i];
            }
        }
        return "";
    }
}
