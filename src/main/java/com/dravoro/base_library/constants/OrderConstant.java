/*
 * Holds fixed codes for orders: string and int values for order, refund, ticket, voucher, booking,
 * rail, Wi-Fi, review and credit states, plus error codes for pending orders. Every field is a
 * public static final constant built from a literal, so each is a compile-time constant that can
 * serve as a switch case label. The one method, isExpireCode, uses fourteen of the pending-order
 * codes as case labels and answers true only for those. Several constants in different groups
 * share the same literal, so a value alone does not tell which group it came from.
 */
package com.dravoro.base_library.constants;

import android.text.TextUtils;

/**
 * describe: 订单相关常量
 */
public class OrderConstant {

    /*------------退票状态-----------*/
    public static final String TICKET_REFUND_STATUS_CAN_REFUND = "CanBeRefund";
    public static final String TICKET_REFUND_STATUS_CAN_NOT_REFUND = "ActivityCanNotBeRefund";
    public static final String TICKET_REFUND_STATUS_CAN_NOT_REFUND_UNCONFIRMING = "CanNotRefundUnconfirmed";
    public static final String TICKET_REFUND_STATUS_CONDITIONAL_REFUND = "ActivityConditionalRefund";
    public static final String TICKET_REFUND_STATUS_DRAGON_PAY = "DragonPayOrderCanNotBeRefund";
    public static final String TICKET_REFUND_STATUS_VOUCHER_USED = "VoucherUsed";
    public static final String TICKET_REFUND_STATUS_PAYMENT = "OrderPaymentChannelCanNotBeRefund";
    public static final String TICKET_REFUND_STATUS_PROCESSING = "RefundProcessing";
    public static final String TICKET_REFUND_STATUS_REFUNDED = "Refunded";
    public static final String TICKET_REFUND_STATUS_TIMELIMITED = "TimeLimited";
    /*------------退票状态-----------*/

    /*------------E-levy-----------*/
    public static final int ELEVY_ORDER_CANCEL = -1;
    /**
     * The E-levy codes are -1, 0, 1, 5 and 10, not a contiguous run, so compare against the named
     * constants rather than using them as array indexes or counting between them.
     */
    public static final int ELEVY_NEED_INFO = 0;
    public static final int ELEVY_ISSUING = 1;
    public static final int ELEVY_ISSUE_SUCCESS = 5;
    public static final int ELEVY_ISSUE_FAIL = 10;
    /*------------E-levy-----------*/

    /*------------印花税-----------*/
    public static final String VERIFY_TYPE_SUBMITTED = "Submitted";
    public static final String VERIFY_TYPE_WAIT = "Wait";
    /*------------印花税-----------*/
    /*------------火车支付产品-----------*/
    public static final String RAIL_ORDER_NOT_REFUND = "050009";
    /*------------火车支付产品-----------*/

    public static final String PENDING_ORDER_ACTIVITY_UNPUBLISH = "040022";
    /**
     * Pending-order codes mix six-digit strings such as 040030 with four-digit ones such as 5045;
     * matching is by exact string, so the leading zero counts and 40030 would not match.
     */
    public static final String PENDING_ORDER_ACTIVITY_SOLD_OUT = "040030";
    public static final String PENDING_ORDER_BEYOND_BLOCK_TIME = "5045";
    public static final String PENDING_ORDER_PACKAGE_SOLD_OUT = "040031";
    public static final String PENDING_ORDER_UNIT_SOLD_OUT = "040032";
    public static final String PENDING_ORDER_MUST_BUY = "040033";
    public static final String PENDING_ORDER_EXCEED_TIME = "5047";
    public static final String PENDING_ORDER_EXCEED_2_HOURS = "5048";
    public static final String PENDING_ORDER_PACKAGE_UNPUBLISH = "040015";
    public static final String PENDING_ORDER_MORE_THAN_PACKAGE_MAXPAX = "040016";
    public static final String PENDING_ORDER_LESS_THAN_PACKAGE_MINPAX = "040017";
    public static final String PENDING_ORDER_UNIT_UNPUBLISH = "040018";
    public static final String PENDING_ORDER_MORE_THAN_PRICE_MAXPAX = "040019";
    public static final String PENDING_ORDER_LESS_THAN_PRICE_MINPAX = "040020";

    /**
     * 列表刷新时错误码
     */
    public static final String ORDER_LIST_RELOAD_ERROR = "040036";

    /**
     * Returns true when code is one of the fourteen pending-order codes listed in the switch, and
     * false otherwise; for example 5048 gives true, while 040036 (ORDER_LIST_RELOAD_ERROR) and
     * 050009 (RAIL_ORDER_NOT_REFUND) give false because they are not case labels.
     */
    public static boolean isExpireCode(String code){
        // A switch on a null String throws NullPointerException, so null and empty input return
        // false here before reaching it.
        if (TextUtils.isEmpty(code)){
            return false;
        }
        // A String switch matches with equals, so case and spacing must agree exactly; each label
        // must be a compile-time constant, and two labels with the same literal would not compile.
        switch (code){
            case PENDING_ORDER_EXCEED_TIME:
            case PENDING_ORDER_EXCEED_2_HOURS:
            case PENDING_ORDER_BEYOND_BLOCK_TIME:
            case PENDING_ORDER_MUST_BUY:
            case PENDING_ORDER_ACTIVITY_UNPUBLISH:
            case PENDING_ORDER_UNIT_UNPUBLISH:
            case PENDING_ORDER_PACKAGE_UNPUBLISH:
            case PENDING_ORDER_MORE_THAN_PACKAGE_MAXPAX:
            case PENDING_ORDER_MORE_THAN_PRICE_MAXPAX:
            case PENDING_ORDER_LESS_THAN_PRICE_MINPAX:
            case PENDING_ORDER_LESS_THAN_PACKAGE_MINPAX:
            case PENDING_ORDER_ACTIVITY_SOLD_OUT:
            case PENDING_ORDER_UNIT_SOLD_OUT:
            case PENDING_ORDER_PACKAGE_SOLD_OUT:
                return true;
            // Any code not listed above falls through the empty default to the false below.
            default:
        }
        return false;
    }


    /*------------退票状态 新版-----------*/
    public static final String NEW_REFUND_STATUS_APPLY = "RefundStatusApply";
    /**
     * The new refund statuses all start with RefundStatus, unlike the older ticket refund statuses
     * above.
     */
    public static final String NEW_REFUND_STATUS_COMPLETE = "RefundStatusComplete";
   public static final String NEW_REFUND_STATUS_PENDING = "RefundStatusPending";
    /*------------退票状态 新版-----------*/

    /*------------预约状态-----------*/
    public static final int MANAGE_STATUS_DEFAULT = 0;
    /**
     * MANAGE_STATUS values run 0 to 4 in declaration order, with 0 as the default.
     */
    public static final int MANAGE_STATUS_PENDING = 1;
    public static final int MANAGE_STATUS_LOCK = 2;
    public static final int MANAGE_STATUS_SUCCESS = 3;
    public static final int MANAGE_STATUS_FAIL = 4;
    /**
     * In this review pair 0 means reviewed and 1 means not reviewed, the reverse of
     * CAN_ALTER_BOOKING where 1 means allowed, so check which constant a field uses before testing
     * it as a flag.
     */
    public static final int ALREADY_REVIEW_MANAGE_BOOKING = 0; // 已经点评
    public static final int DO_NOT_REVIEW_MANAGE_BOOKING = 1; // 没有点评
    /*------------预约状态-----------*/

    /*------------改签条件-----------*/
    public static final int CAN_ALTER_BOOKING = 1;
    public static final int CAN_NOT_ALTER_BOOKING = 0;
    /*------------改签条件-----------*/

    /*------------接送-------------*/
    public static final int TRANSFER_TYPE_PICK_UP = 1;
    /**
     * Transfer direction codes: pick-up is 1 and drop-off is 2; 0 is not assigned.
     */
    public static final int TRANSFER_TYPE_DROP_OFF = 2;
    public static final String RAIL_EUROPE_TYPE = "rail_europe";
    /*------------接送-------------*/
    public static final String CHINA_RAILWAY_SPLIT_TICKET = "split";

    /*------------火车票退票分类-----------*/
    public static final String JOURNEY_TYPE_SINGLE = "single";
    /**
     * Journey types are lowercase strings, and matching is case sensitive.
     */
    public static final String JOURNEY_TYPE_ROUND_FORWARD = "forward";
    public static final String JOURNEY_TYPE_ROUND_RETURN = "return";
    /*------------火车票退票分类-----------*/

    /*------------WIFI相关的常量-----------*/
    public static final String WIFI_SIMCARD_ICCID = "YsimIccid";
    public static final String WIFI_SIMCARD_PICK_TIME = "PickUp";
    public static final String WIFI_SIMCARD_RETURN_TIME = "Return";
    public static final String WIFI_SIMCARD_ENDDATE = "EndDate";
    public static final String WIFI_SIMCARD_PRICEDAYNUM = "PriceDayNum";
    /*------------WIFI相关的常量-----------*/

    /*------------新版订单状态-----------*/
    public static final String ORDER_STATUS_PENDING_PAYMENT = "WaitPay";
    public static final String ORDER_STATUS_USER_CANCEL = "UserCanceled";
    /**
     * The literal Canceled is shared by ORDER_STATUS_CANCEL, ORDER_STATUS_FNB_CANCELED,
     * ORDER_PROCESS_TYPE_CANCELED and TICKET_STATUS_CANCEL, so equals cannot tell these apart and
     * no two of them can be labels in one switch.
     */
    public static final String ORDER_STATUS_CANCEL = "Canceled";
    public static final String ORDER_STATUS_SECURITY_CONFIRMING = "SecurityConfirm";
    public static final String ORDER_STATUS_PAYMENT_PROCESSING = "PaymentProcessing";
    public static final String ORDER_STATUS_BANK_PROCESSING = "BankProcessing";
    public static final String ORDER_STATUS_EXPIRED = "Expired";
    public static final String ORDER_STATUS_PRE_GENERATE = "PreGenerate";
    /*------------其他新增加-----------*/
    public static final String ORDER_STATUS_PAID = "Paid";
    public static final String ORDER_STATUS_PARTICAL_CANCEL = "PartialCancellation";
    // 餐厅订单状态
    public static final String ORDER_STATUS_FNB_CANCELED = "Canceled";
    /**
     * Unlike most order statuses, the restaurant ones besides the cancel value are lowercase
     * snake_case, so they match only that exact spelling.
     */
    public static final String ORDER_STATUS_FNB_NO_SHOW = "fnb_not_show";
    public static final String ORDER_STATUS_FNB_ATTENDED = "fnb_attended";
    public static final String ORDER_STATUS_FNB_CONFIRMED = "fnb_reserved";
    // 餐厅订单类型
    public static final String ORDER_TYPE_FNB_RESERVATION = "fnb_reservation";

    /**
     * This order type contains spaces, which are part of the exact match.
     */
    public static final String ORDER_TYPE_CAR_RENTAL = "Car Rental Production";

    /*------------新版订单流程-----------*/
    public static final String ORDER_PROCESS_TYPE_NONE = "None";
    public static final String ORDER_PROCESS_TYPE_PROCESSING = "Processing";
    public static final String ORDER_PROCESS_TYPE_TIMER = "Timer";
    public static final String ORDER_PROCESS_TYPE_CANCELED = "Canceled";
    /**
     * Process types Canceled, UserCanceled and Expired carry the same literals as the matching
     * ORDER_STATUS constants.
     */
    public static final String ORDER_PROCESS_TYPE_UESR_CANCELED = "UserCanceled";
    public static final String ORDER_PROCESS_TYPE_SPECIALPROCESSING = "SpecialProcessing";
    public static final String ORDER_PROCESS_TYPE_EXPIRED = "Expired";
    /**
     * OK and None here equal RECEIPT_STATUS_OK and RECEIPT_STATUS_NONE.
     */
    public static final String ORDER_PROCESS_TYPE_OK = "OK";
    public static final String REFUND_TYPE_FULL = "RefundTypeFull";
    public static final String REFUND_TYPE_PARTAIL = "RefundTypePartial";
    public static final String REFUND_TYPE_SPECIAL = "RefundTypeSpecial";


    /*------------订单流程 ,已过期订单过期原因-----------*/
    public static final String EXPIRED_REASON_ACTIVITY_CHANGE = "ActivityInfoChange";
    public static final String EXPIRED_REASON_DEADLINE = "PaymentExceedDeadline";
    public static final String EXPIRED_REASON_WAIT_PAYMENT_EXCEED_TIME = "WaitPaymentExceedDeadline";

    /*------------订单流程 ,凭证状态------------*/
    public static final String RECEIPT_STATUS_OK = "OK";
    public static final String RECEIPT_STATUS_NONE = "None";
    public static final String RECEIPT_STATUS_UNCONFIRMEDORCANCELED = "UnconfirmedOrCanceled";

    /*-----------------我的票夹排序规则-----------------*/
    public static final String LIST_TYPE_STICK_AND_NORMAL = "stickAndNormal"; //默认
    /**
     * The deleted list is sent as the literal archive rather than a word for deleted.
     */
    public static final String LIST_TYPE_DELETED = "archive"; //已删除
    public static final String LIST_TYPE_INVALID_EXCEPT_ARCHIVE = "invalidExceptArchive"; //失效订单

    /*-----------------我的票夹排序指令-----------------*/
    public static final String ORDER_OPERATION_PIN = "pin"; //置顶
    public static final String ORDER_OPERATION_UNPIN = "unpin"; //取消置顶
    public static final String ORDER_OPERATION_DELETE = "delete"; //删除
    public static final String ORDER_OPERATION_RECOVER_DELETE = "recover"; //从回收站恢复

    /*------------凭证状态------------*/
    public static final String TICKET_STATUS_PROCESSING = "Processing";
    public static final String TICKET_STATUS_CONFIRM_CANCEL = "ConfirmCancel";
    public static final String TICKET_STATUS_CANCEL = "Canceled";
    public static final String TICKET_STATUS_CONFIRM = "Confirmed";
    public static final String TICKET_STATUS_RECONFIRMING = "ReConfirming";
    public static final String TICKET_STATUS_VOUCHER_ON_WAY = "VoucherOnWay";

    /*------------邮寄方式------------*/
    public static final String PRINT_OPTION_DEPARTURE = "TOD";
    public static final String PRINT_OPTION_MAIL = "E2PAPER";
    public static final String PRINT_OPTION_AT_HOME = "PAH";

    /*------------联系电话------------*/
    public static final String DRAVORO_PHONE = "400-000-0000";
    /**
     * 是否已经被追回
     */
    public static final String TICKET_CHASE_STATUS_CHASED = "Chased";
    public static final String TICKET_CHASE_STATUS_CAN_CHASE = "CanChase";
    public static final String TICKET_CHASE_STATUS_CAN_NOT_CHASE = "CanNotChase";

    /**
     * 点评状态
     */
    public static final String TICKET_REVIEW_STATUS_REVIEWED = "Reviewed";
    public static final String TICKET_REVIEW_STATUS_CAN_REVIEW = "CanReview";
    public static final String TICKET_REVIEW_STATUS_CAN_NOT_REVIEWED = "CanNotReview";
    public static final String TICKET_REVIEW_STATUS_REVIEW_IN_MONTH = "ReviewedInMonth";

    /**
     * 信用额度操作类型
     */
    public static final String CREDIT_PROCESS_ACTIVITY_REBATED = "ActivityRebated";
    /**
     * PurChased keeps its capital C; a lowercase purchased would not match.
     */
    public static final String CREDIT_PROCESS_ACTIVITY_PURCHASED = "PurChased";
    /**
     * Reviewed and ReviewedInMonth here equal TICKET_REVIEW_STATUS_REVIEWED and
     * TICKET_REVIEW_STATUS_REVIEW_IN_MONTH.
     */
    public static final String CREDIT_PROCESS_REVIEWED = "Reviewed";
    public static final String CREDIT_PROCESS_REVIEWED_IN_MONTH = "ReviewedInMonth";
    public static final String CREDIT_PROCESS_GIFT_ACTIVITY = "GiftActivity";

    /**
     * 门票类型
     */

    public static final String ADULT_TICKET = "1";
    /**
     * Ticket types are numeric strings 1 to 4, so compare them as strings; an int 1 will not equal
     * ADULT_TICKET.
     */
    public static final String CHILDREN_TICKET = "2";
    public static final String STUDENT_TICKET = "3";
    public static final String DISABILITY_SOLDIER_TICKET = "4";

    //入园时间确认邮件类型 24h:24小时发邮件    48h:48小时发邮件
    public static final String TICKET_CONFIRMATION_TYPE_24H = "24H";
    public static final String TICKET_CONFIRMATION_TYPE_48H = "48H";
    /**
     * Besides 24H and 48H there is a third type, Instant24H.
     */
    public static final String TICKET_CONFIRMATION_TYPE_INSTANT24H = "Instant24H";

    /*----------------保险-------------------------*/
    public static final int INSURANCE_TYPE_FLEX = 1;
    /**
     * Insurance types are 1 and 2; 0 is not assigned.
     */
    public static final int INSURANCE_TYPE_PROTECT = 2;

    /**
     * 常量
     */
    public static final String NAME_ORDER_PLACED = "OrderPlaced";
    public static final String NAME_ORDER_CANCEL = "OrderCancel";
    public static final String NAME_ORDER_EXPIRED = "OrderExpired";
    public static final String NAME_ORDER_CONFIRM = "OrderConfirm";
    public static final String NAME_EARN_CREDITS = "EarnCredits";
    /**
     * NAME_ORDER_PENDING_PAYMENT, NAME_ORDER_USER_CANCEL, NAME_BANK_PROCESSING and
     * NAME_PAYMENT_PROCESSING equal their ORDER_STATUS counterparts, but NAME_SECURITY_CONFIRMING
     * is SecurityConfirming while ORDER_STATUS_SECURITY_CONFIRMING is SecurityConfirm, so those
     * two do not match each other.
     */
    public static final String NAME_ORDER_PENDING_PAYMENT = "WaitPay";
    public static final String NAME_ORDER_USER_CANCEL = "UserCanceled";
    public static final String NAME_BANK_PROCESSING = "BankProcessing";
    public static final String NAME_PAYMENT_PROCESSING = "PaymentProcessing";
    public static final String NAME_SECURITY_CONFIRMING = "SecurityConfirming";
    public static final String NAME_PAYMENT_SUCCESSFUL = "PaymentSuccessful";

    /**
     * verify status
     */

    public static final int NO_VOUCHER = 1; // VOUCHER_NO = 1
    /**
     * Voucher kinds are not in numeric order: electronic is 0, none is 1, mail is 2.
     */
    public static final int E_VOUCHER = 0; // VOUCHER_EVOUCHER = 0
    public static final int MAIL_VOUCHER = 2; // VOUCHER_MAIL = 2

    /**
     * Mail progress runs 1 to 3 and overlaps the voucher-kind numbers, so VOUCHER_TO_BE_MAIL
     * equals NO_VOUCHER; a bare int does not say which set it belongs to.
     */
    public static final int VOUCHER_TO_BE_MAIL = 1;
    public static final int VOUCHER_MAILED = 2;
    public static final int VOUCHER_DELIVERED = 3;

    /*------------Global event bus-------------*/
    public static final String REFRESH_SPECIFIC_BOOKING_EVENT = "event_refresh_booking_info";
}
