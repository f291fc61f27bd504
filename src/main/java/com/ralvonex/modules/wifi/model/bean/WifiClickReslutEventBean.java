/*
 * Event payload whose flag tells WifiDestinationFragment to show the save text or its empty-result
 * mode.
 */
package com.ralvonex.modules.wifi.model.bean;

public class WifiClickReslutEventBean {
    public boolean haveResultAct;
}
