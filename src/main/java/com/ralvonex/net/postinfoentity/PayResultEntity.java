/*
 * Post entity with an order GUID plus the inherited time field.
 */
package com.ralvonex.net.postinfoentity;

public class PayResultEntity extends BasePostEntity{
	public String order_guid;
}
