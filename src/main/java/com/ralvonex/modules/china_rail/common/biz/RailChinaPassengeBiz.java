/*
 * Static helpers for a rail passenger form: ticket-type checks, regex checks on names and ID
 * numbers, rules for which form fields each ID type needs, and conversion between integer ID-type
 * codes and display labels. getIdType and getIdTypeText both rely on the fixed order of the six
 * labels from getAllIdTypeTextList, mapping label index 0 to code 1, 1 to 2, 2 to 3, 3 to 4, 4 to
 * 5 and 5 to 6. The regex checks compile their pattern on every call and throw on null input,
 * because Pattern.matcher needs a non-null string.
 */
package com.ralvonex.modules.china_rail.common.biz;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.R;
import com.ralvonex.utils.StringUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RailChinaPassengeBiz {

    /**
     * Ticket types are string codes, and isAdultType and isChildType compare against them with
     * null-safe equality, so null matches neither.
     */
    public static final String TICKET_TYPE_ADULT = "1";
    public static final String TICKET_TYPE_CHILD = "2";

    /**
     * ID type codes. 0 means no type was chosen and is also what getIdType returns for an
     * unrecognised label. The codes do not follow the label order of getAllIdTypeTextList, so
     * convert through getIdType and getIdTypeText rather than by array position.
     */
    public static final int ID_TYPE_UN_CHECK           = 0; // 验证不选择类型
    public static final int ID_TYPE_PASSPORT = 1; // 护照
    public static final int ID_TYPE_HOMETOWN_PERMIT = 4; // 回乡证
    public static final int ID_TYPE_MTPS = 3; // 台胞证
    public static final int ID_TYPE_HK_TW_MACAO_CARD = 2; // 港澳居民居住证
    public static final int ID_TYPE_FOREIGN_IDENTITY_CARD = 6; // 外国人居住证
    public static final int ID_TYPE_CARD = 5; // 中国身份证

    /**
     * 是否为成人
     */
    public static boolean isAdultType(String passenTicketType){
        return TextUtils.equals(passenTicketType, TICKET_TYPE_ADULT);
    }

    /**
     * 是否为儿童
     */
    public static boolean isChildType(String passenTicketType){
        return TextUtils.equals(passenTicketType, TICKET_TYPE_CHILD);
    }

    /**
     * 为乘客数据添加票类型【成人，儿童】
     * @param passengerBeanList 乘客列表
     */
    public static ArrayList<PassengerContactsBean.PassengerBean> addTicketTypePassenger(ArrayList<PassengerContactsBean.PassengerBean> passengerBeanList, String ticketType){
        // With null input a new empty list is returned. Otherwise every bean in the given list is
        // changed in place and that same list is returned, so the caller's objects carry the new
        // ticket_type. Elements must be non-null.
        ArrayList<PassengerContactsBean.PassengerBean> list = new ArrayList<>();
        if(passengerBeanList == null){
           return list;
        }

        for(PassengerContactsBean.PassengerBean passengerBean : passengerBeanList){
            passengerBean.ticket_type = ticketType;
        }

        return passengerBeanList;
    }

    /**
     * 是否为英文输入
     */
    public static boolean isEnglishInput(String inputStr) {
        // Accepts one or more ASCII letters or whitespace characters: "Li Ming" passes, while
        // "Li2" and the empty string fail.
        Pattern regex = Pattern.compile("^[a-zA-Z\\s]+$");
        Matcher matcher = regex.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * 是否为中文输入
     */
    public static boolean isChineseInput(String inputStr) {
        // Only characters from U+4E00 to U+9FA5 and whitespace, at least one, so a name that mixes
        // Chinese with Latin letters or digits fails.
        Pattern regex = Pattern.compile("^[\\u4e00-\\u9fa5\\s]+$");
        Matcher matcher = regex.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * 验证输入的是外国人居住证（15位数字或字母）
     */
    public static boolean isForeignIdentityCardCardput(String inputStr) {
        // Exactly 15 ASCII letters or digits; 14 or 16 characters fail.
        Pattern regex = Pattern.compile("^[A-Za-z0-9]{15}$");
        Matcher matcher = regex.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * 验证输入的是中国身份证
     */
    public static boolean isIdCardNumInput(String inputStr) {
        // No upper bound: 18 or 19 letters or digits pass and 17 fails.
        Pattern regex = Pattern.compile("^[A-Za-z0-9]{18,}$"); // 大于等于18位纯字母或数字
        Matcher matcher = regex.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * 验证输入的是护照或港澳（数字或者字母）
     */
    public static boolean isIdPassNumInput(String inputStr) {
        Pattern regex = Pattern.compile("^[A-Za-z0-9]+$"); // 纯字母或数字
        Matcher matcher = regex.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * 验证输入的是。 回乡证 台证（数字或者字母）
     */
    public static boolean isIdhometownPermitNumInput(String inputStr) {
        Pattern regex = Pattern.compile("^[A-Za-z0-9]{11}$"); // 11位纯字母或数字
        Matcher matcher = regex.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * 邮箱或电话号码必填的身份证类型：护照、回乡证、台证、港澳证
     * @param idType
     */
    public static boolean isEmailOrPhoneChoiceInput(int idType){
        return (idType == ID_TYPE_PASSPORT || idType == ID_TYPE_HOMETOWN_PERMIT
                || idType == ID_TYPE_MTPS || idType == ID_TYPE_HK_TW_MACAO_CARD);
    }

    /**
     * 电话号码必填的身份证类型：外国人居住证，中国身份证
     * @param idType
     */
    public static boolean isPhoneNumberMustInput(int idType){
        return (idType == ID_TYPE_CARD || idType == ID_TYPE_FOREIGN_IDENTITY_CARD);
    }

    /**
     * 非中国身份证且已选择类型时需要生日
     */
    public static boolean isBirthDayNeedInput(int idType){
        // Negated test, so any code other than 5 and 0 returns true, including values outside the
        // declared constants such as 7.
        return !(idType == ID_TYPE_CARD || idType == ID_TYPE_UN_CHECK);
    }

    /**
     * 表单验证有效期字段 （台证，回乡证，外国人居住证，包括护照。身份证不验证）
     */
    public static boolean needValidVailidityInPut(int idType){
        // Covers codes 1, 3, 4 and 6; code 2 is not included even though it is in the
        // email-or-phone group.
        return (idType == ID_TYPE_MTPS || idType == ID_TYPE_HOMETOWN_PERMIT
                || idType == ID_TYPE_FOREIGN_IDENTITY_CARD || idType == ID_TYPE_PASSPORT);
    }

    /**
     * 是否需要国家输入框
     */
    public static boolean needCountryChooseInput(int idType){
        return (idType == ID_TYPE_PASSPORT);
    }


    /** 获取 乘客类型
     * @param passengerType 票类型。儿童或成人
     */
    public static String getPassengerType(Context context,String passengerType){
        // Anything that is not the child code, including null, yields the adult label.
        if(isChildType(passengerType)){
            return context.getString(R.string.china_rail_add_child);
        } else {
            return context.getString(R.string.china_rail_add_adult);
        }
    }

    /** 所有的身份证类型字符串列表
     * @param context 上下文
     */
    public static String[] getAllIdTypeTextList(Context context){
        // This array order is what getIdType and getIdTypeText index into, so inserting or
        // reordering an entry changes the code every label maps to.
        return new String[]{context.getString(R.string.china_rail_passport),
                context.getString(R.string.china_rail_permit_residents),
                context.getString(R.string.china_rail_taiwan_residents),
                context.getString(R.string.china_rail_macau_hk_residents),
                context.getString(R.string.china_rail_chinese_id_card),
                context.getString(R.string.china_rail_prc_id_card)
        };
    }

    /**
     * 所有的身份证类型字符串列表。 按指定语言获取
     */
    public static String[] getAllIdTypeTextList(Context context, String language) {
        // Same order as the one-argument overload, with each label resolved for the given
        // language, so the indexes stay aligned between the two.
        return new String[]{StringUtils.getStringByLanguage(context, language, R.string.china_rail_passport),
                StringUtils.getStringByLanguage(context, language,R.string.china_rail_permit_residents),
                StringUtils.getStringByLanguage(context, language,R.string.china_rail_taiwan_residents),
                StringUtils.getStringByLanguage(context, language,R.string.china_rail_macau_hk_residents),
                StringUtils.getStringByLanguage(context, language,R.string.china_rail_chinese_id_card),
                StringUtils.getStringByLanguage(context, language,R.string.china_rail_prc_id_card)
        };
    }

    /** 获取身份证类型逻辑值
     *  @param context 上下文
     *  @param idTypText 身份证类型文本
     */
    public static int getIdType(Context context, String idTypText){
        // Labels are compared in the context's current language, so a label produced by the
        // language overload in another language maps to 0. Each branch rebuilds the full array:
        // matching index 3 loads the six strings four times before returning 4.
        if(TextUtils.equals(idTypText, getAllIdTypeTextList(context)[0])){
            return ID_TYPE_PASSPORT;
        } else if(TextUtils.equals(idTypText, getAllIdTypeTextList(context)[1])) {
            return ID_TYPE_HK_TW_MACAO_CARD;
        } else if(TextUtils.equals(idTypText, getAllIdTypeTextList(context)[2])) {
            return ID_TYPE_MTPS;
        }else if(TextUtils.equals(idTypText, getAllIdTypeTextList(context)[3])) {
            return ID_TYPE_HOMETOWN_PERMIT;
        }else if(TextUtils.equals(idTypText, getAllIdTypeTextList(context)[4])){
            return ID_TYPE_CARD;
        } else if(TextUtils.equals(idTypText, getAllIdTypeTextList(context)[5])){
            return ID_TYPE_FOREIGN_IDENTITY_CARD;
        }
        return ID_TYPE_UN_CHECK;
    }

    /**
     * 获取身份证类文本
     * @param context 上下文
     * @param idType 逻辑值
     */
    public static String getIdTypeText(Context context, int idType){
        // Inverse of getIdType: code 4 gives label index 3, and 0 or an unknown code gives an
        // empty string.
        if(idType == ID_TYPE_PASSPORT){
            return getAllIdTypeTextList(context)[0];
        } else if(idType == ID_TYPE_HK_TW_MACAO_CARD){
            return getAllIdTypeTextList(context)[1];
        } else if(idType == ID_TYPE_MTPS){
            return getAllIdTypeTextList(context)[2];
        } else if(idType == ID_TYPE_HOMETOWN_PERMIT){
            return getAllIdTypeTextList(context)[3];
        } else if(idType == ID_TYPE_CARD){
            return getAllIdTypeTextList(context)[4];
        } else if(idType == ID_TYPE_FOREIGN_IDENTITY_CARD){
            return getAllIdTypeTextList(context)[5];
        }
        return "";
    }


    /**
     * 按指定语言获取身份证类文本
     * @param context 上下文
     * @param idType 逻辑值
     * @param language 语言
     */
    public static String getIdTypeText(Context context, int idType, String language){
        // Same mapping as the two-argument overload but with labels in the requested language;
        // unknown codes still give an empty string.
        if(idType == ID_TYPE_PASSPORT){
            return getAllIdTypeTextList(context, language)[0];
        } else if(idType == ID_TYPE_HK_TW_MACAO_CARD){
            return getAllIdTypeTextList(context, language)[1];
        } else if(idType == ID_TYPE_MTPS){
            return getAllIdTypeTextList(context, language)[2];
        } else if(idType == ID_TYPE_HOMETOWN_PERMIT){
            return getAllIdTypeTextList(context, language)[3];
        } else if(idType == ID_TYPE_CARD){
            return getAllIdTypeTextList(context, language)[4];
        } else if(idType == ID_TYPE_FOREIGN_IDENTITY_CARD){
            return getAllIdTypeTextList(context, language)[5];
        }
        return "";
    }
}
