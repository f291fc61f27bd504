/*
 * A request body for adding a transfer to the cart. The constructor copies each argument into its
 * public field, and amenities lists the chosen extras as currency and key pairs.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

public class AddCartBean {

	/**
	 * Holds whatever array the constructor receives, including null.
	 */
	public PriceBean[] amenities;

	public static class PriceBean{
		public String currency;
		public String key;
		public PriceBean(String currency, String key) {
			this.currency = currency;
			this.key = key;
		}
	}

	public String endAirportCode;
	public String flightCode;
	public String flightTime;
	public String fromPlace;
	public int passengerNum;
	public String pickupTime;
	public String resultId;
	public String searchId;
	public String startAirportCode;
	public String toPlace;
	public int transferType;
	public int waitTime;
	public int platformId;

	/**
	 * The arguments are positional and many share a type (String or int), so swapping two of them
	 * still compiles. waitTime and platformId come last.
	 */
	public AddCartBean(PriceBean[] amenities, String endAirportCode, String flightCode, String flightTime, String fromPlace, int passengerNum, String pickupTime, String resultId, String searchId, String startAirportCode, String toPlace, int transferType, int waitTime, int platformId) {
		this.amenities = amenities;
		this.endAirportCode = endAirportCode;
		this.flightCode = flightCode;
		this.flightTime = flightTime;
		this.fromPlace = fromPlace;
		this.passengerNum = passengerNum;
		this.pickupTime = pickupTime;
		this.resultId = resultId;
		this.searchId = searchId;
		this.startAirportCode = startAirportCode;
		this.toPlace = toPlace;
		this.transferType = transferType;
		this.waitTime = waitTime;
		this.platformId = platformId;
	}
}
