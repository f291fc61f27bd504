/*
 * One-method callback interface; implementers receive a no-argument notice through
 * onChangeCurrenctDialogDismiss.
 */
package com.ralvonex.modules.account_module.common;

public interface OnChangeCurrenctDialogDismiss {

    void onChangeCurrenctDialogDismiss();
}
