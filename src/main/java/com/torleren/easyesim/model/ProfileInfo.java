/*
 * A mutable holder filled through setters and read through getters, with no checks. Unset String
 * fields stay null and unset int fields stay 0.
 */
package com.torleren.easyesim.model;

/**
 * One embedded subscription as reported to the host: profileState is 1 when the profile sits in a
 * slot (active), 0 otherwise.
 */
public class ProfileInfo {
    private String iccid;
    private String number;
    /**
     * Since 0 is also the unset default, slot 0 cannot be told apart from a slot that was never
     * set; the same holds for subId.
     */
    private int slotId;
    private int subId;
    private String displayName;
    /**
     * Stored as int, so a network code written 01 and one written 1 end up the same value.
     */
    private int mcc;
    private int mnc;
    /**
     * 1 and 0 are a convention only; the setter accepts any int.
     */
    private int profileState;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getMcc() {
        return mcc;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public int getProfileState() {
        return profileState;
    }

    public void setProfileState(int profileState) {
        this.profileState = profileState;
    }
}
