package com.ralvonex.dbentity;

/**
 * <p><b>Description:</b> db实体基类 </p>
 */
public class BaseEntity {
    /**
     * Row id shared by every db entity subclass.
     */
    public long id;
}
