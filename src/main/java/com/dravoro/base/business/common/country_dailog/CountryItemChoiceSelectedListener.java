/*
 * Callback carrying a chosen country's code and name as strings.
 */
package com.dravoro.base.business.common.country_dailog;

public interface CountryItemChoiceSelectedListener {

    void onItemChoiceSelected(String countryCode, String countryName);
}
