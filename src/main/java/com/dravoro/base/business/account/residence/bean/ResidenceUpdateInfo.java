/*
 * Plain data holder with four public mutable String fields, all set together by the constructor.
 * No field is checked or defaulted, so any of them may be null.
 */
package com.dravoro.base.business.account.residence.bean;

public class ResidenceUpdateInfo {

    public String confirmedResidence;

    public String areaCode;

    public String phoneNumber;

    public String countryName;

    public ResidenceUpdateInfo(String confirmedResidence, String areaCode, String phoneNumber, String countryName) {
        this.confirmedResidence = confirmedResidence;
        this.areaCode = areaCode;
        this.phoneNumber = phoneNumber;
        this.countryName = countryName;
    }
}
