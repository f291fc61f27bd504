/*
 * Bundles the extra information fields requested for one shopping-cart entry, keyed by
 * shoppingcart_id. general_other_infos is one flat list of PayGeneralOtherInfo entries, while
 * individual_other_infos nests lists of that same entry type. Each entry carries its own content,
 * so the user's input for a field is stored on the entry itself.
 */
package com.ralvonex.net.paybean;

import java.io.Serializable;
import java.util.List;

public class PayOtherInfo implements Serializable {
    /**
     * shoppingcart_id : ee908b83-e3fd-449a-aaa0-a9b3c27b8b2e
     * general_other_infos : [{"content":"","type_id":"1","type_name":"您的名字(拼写和证件一致)","type_hint":"Local phone"},{"content":"","type_id":"2","type_name":"您的身份证号","type_hint":""},{"content":"","type_id":"3","type_name":"预约代码(码头)","type_hint":"Character limit: 4"},{"content":"","type_id":"4","type_name":"使用日期年","type_hint":"format: YYYYMMDD"},{"content":"","type_id":"5","type_name":"酒店名称","type_hint":""},{"content":"","type_id":"6","type_name":"出生年月","type_hint":"DDMMYYYY"},{"content":"","type_id":"7","type_name":"FLYER CARD NUMBER","type_hint":""},{"content":"","type_id":"8","type_name":"CONTACT NUMBER","type_hint":""},{"content":"","type_id":"9","type_name":"HTTP://GOOGLE.COM","type_hint":"GOOGLE description"},{"content":"","type_id":"10","type_name":"CUSTOMER'S IP ADDRESS","type_hint":""},{"content":"","type_id":"11","type_name":"登录邮箱","type_hint":"必填"},{"content":"","type_id":"12","type_name":"登录密码","type_hint":"必填"},{"content":"","type_id":"13","type_name":"CREDIT CARD NUMBER","type_hint":""},{"content":"","type_id":"14","type_name":"最强大脑(TEST 换行)\r\n第二行测试","type_hint":""},{"content":"","type_id":"15","type_name":"两行测试ENG TEST\r\ntest test ","type_hint":""},{"content":"","type_id":"16","type_name":"HTTP://GOOGLE.COM","type_hint":"输入框效果测试，申请杭州比赛需要出示的证件 最强大脑"},{"content":"","type_id":"17","type_name":"新增的测试字段","type_hint":"新增的测试字段"},{"content":"","type_id":"18","type_name":"地球上的测试字段","type_hint":"地球的测试字段"},{"content":"","type_id":"19","type_name":"特殊需求","type_hint":""}]
     * individual_other_infos : [[]]
     */

    public String shoppingcart_id;
    /**
     * The sample holds nineteen entries whose type_id strings run from 1 to 19, each with empty
     * content waiting to be filled.
     */
    public List<PayGeneralOtherInfo> general_other_infos;
    /**
     * A list of lists; the sample value [[]] is a single inner list with no entries, so readers
     * must handle empty inner lists.
     */
    public List<List<PayGeneralOtherInfo>> individual_other_infos;

}
