/*
 * Empty abstract base type that declares no members.
 */
package com.dravoro.base.business.ui;

public abstract class UiBusinessBase {
}
