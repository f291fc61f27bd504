package com.ralvonex.biz

import com.ralvonex.user_residence.UserResidenceHandler

/**
 * Cookie "klk_rdc" valued as the residence country code plus "; httponly".
 */
internal class UserResidence : Cookie(
    "klk_rdc",
    UserResidenceHandler.get().countryCode + "; httponly"
)
