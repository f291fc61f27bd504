/*
 * Int flags checked by lint only in source through @IntDef: 1 marks a link action and 2 an unlink
 * action.
 */
package com.ralvonex.modules.account_module.common.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ActionType.LINK, ActionType.UN_LINK})
@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {
    int LINK = 1;
    int UN_LINK = 2;
}
