/*
 * Event that carries one ResidenceUpdateInfo in a public field; the constructor stores the
 * reference as given, null included.
 */
package com.dravoro.base.business.account.residence.event;

import com.dravoro.base.business.account.residence.bean.ResidenceUpdateInfo;

public class UpdateResidenceSuccessEvent {
    public ResidenceUpdateInfo mResidenceUpdateInfo;

    public UpdateResidenceSuccessEvent(ResidenceUpdateInfo residenceUpdateInfo) {
        mResidenceUpdateInfo = residenceUpdateInfo;
    }
}
