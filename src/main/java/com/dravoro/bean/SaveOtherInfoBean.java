package com.dravoro.bean;

/**
 * Holds a type id, a traveller number, content and an id, all strings, with no success or error
 * wrapper.
 */
public class SaveOtherInfoBean {

    public String typeId;
    public String travelerNo;
    public String content;
    public String id;

}
