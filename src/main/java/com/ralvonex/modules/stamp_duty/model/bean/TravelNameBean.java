/*
 * A traveler's given and family name, sent per ticket in the post body.
 */
package com.ralvonex.modules.stamp_duty.model.bean;

import android.text.TextUtils;

public class TravelNameBean {

    private String first_name;//名
    private String family_name;//姓

    public TravelNameBean(String firstName, String familyName) {
        this.first_name = firstName;
        this.family_name = familyName;
    }

    /**
     * True only when both parts are null or empty; a name with just one part filled counts as not
     * empty.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(first_name) && TextUtils.isEmpty(family_name);
    }

    public String getFamilyName() {
        return family_name;
    }

    public String getFirstName() {
        return first_name;
    }


    public void setFamilyName(String familyName) {
        this.family_name = familyName;
    }

    public void setFirstName(String firstName) {
        this.first_name = firstName;
    }
}
