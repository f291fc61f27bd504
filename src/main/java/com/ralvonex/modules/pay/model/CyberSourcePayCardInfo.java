/*
 * Plain holder for card and cardholder fields plus two flags; nothing in this class reads or
 * validates them.
 */
package com.ralvonex.modules.pay.model;

public class CyberSourcePayCardInfo {
    public String cardType;
    public String token;
    public String cardNum;
    public String expMonth;
    public String expYear;
    public String cardCvv;
    public String travellerEmail;
    public String firstName;
    public String familyName;
    public boolean isOld ;
    public boolean saveCardInfo ;
}
