/*
 * Describes one input field of extra booking information: its label, hint, required flag and the
 * content the user enters, plus an optional date rule in SpecialRequest.
 */
package com.ralvonex.net.paybean;

import java.io.Serializable;

public class PayGeneralOtherInfo implements Serializable {

    public static final int POSITION_NEXT = 0;
    public static final int POSITION_PRE = 1;

    /**
     * content :
     * type_id : 1
     * type_name : 您的名字(拼写和证件一致)
     * type_hint : Local phone
     */
    public String content;
    /**
     * Kept as a String; the sample ids are "1" up to "19".
     */
    public String type_id;
    public String id;
    public String type_name;
    public String type_hint;
    public String desc; //魔卡需要展示特殊说明，是否有效请仔细阅读以下说明。Short Description can be displayed
    public SpecialRequest special_request;
    public int position;
    public int type_flag;
    public boolean required;
    public String traveler_no;
    public String other_info_snapshot_no;

    public static class SpecialRequest implements Serializable {
        public int dateRange;
        public String hint_date;
    }
}
