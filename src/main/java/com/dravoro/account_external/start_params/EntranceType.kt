/*
 * The two entrance points that AddYsimManualInputStartParams records.
 */
package com.dravoro.account_external.start_params

enum class EntranceType(){
    TYPE_ACTIVITY_DETAIL,TYPE_MY_YSIM
}
