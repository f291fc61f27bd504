/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

public abstract class YsimViewModelBase {
}
