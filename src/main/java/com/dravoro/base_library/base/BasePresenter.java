/*
 * An empty abstract base that presenters extend; it declares no state or behaviour.
 */
package com.dravoro.base_library.base;

public abstract class BasePresenter {
}
