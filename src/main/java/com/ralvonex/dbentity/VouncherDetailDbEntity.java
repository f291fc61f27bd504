/*
 * Row that pairs a voucher token with the string in gsonStr, plus the inherited long id.
 */
package com.ralvonex.dbentity;

/**
* <p><b>Description:</b> 移动支付的凭证表 </p>
*/
public class VouncherDetailDbEntity extends BaseEntity{
    public String vouncherToken;
    public String gsonStr;

}
