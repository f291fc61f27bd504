/*
 * Plain holder of id, typeId, content and travelerNo as strings.
 */
package com.ralvonex.bean;

public class SaveOtherInfoBean {
   public String id;
   public String typeId;
   public String content;
   public String travelerNo;

}
