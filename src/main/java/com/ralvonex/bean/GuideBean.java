/*
 * Holder for a guide flag, an id and a service code, read and written through getters and setters.
 * The flag's accessors are named GuidFlag while the field is guideflag.
 */
package com.ralvonex.bean;

public class GuideBean {
	
	private boolean guideflag;
	
	private String id;
	
	private int serviceCode;

	public boolean getGuidFlag() {
		return guideflag;
	}

	public String getId() {
		return id;
	}
	
	public int getServiceCode() {
		return serviceCode;
	}


	public void setGuidFlag(boolean guidflag) {
		this.guideflag = guidflag;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setServiceCode(int serviceCode) {
		this.serviceCode = serviceCode;
	}
	
	
}
