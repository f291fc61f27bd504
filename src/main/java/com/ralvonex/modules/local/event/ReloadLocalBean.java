package com.ralvonex.modules.local.event;

/**
 * Posted (EventBus) when the stored last-viewed destination changed, e.g. from the country page: the local tab
 * (LocalManagerFragment) re-reads it and shows the matching city, country or destinations screen. Carries no data.
 */
public class ReloadLocalBean {
}
