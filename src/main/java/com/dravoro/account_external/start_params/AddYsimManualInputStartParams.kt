/*
 * Parcelable start parameter that carries only which EntranceType opened the page.
 */
package com.dravoro.account_external.start_params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddYsimManualInputStartParams(val entranceType: EntranceType) : Parcelable
