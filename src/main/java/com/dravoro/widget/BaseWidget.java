/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.dravoro.widget;

public abstract class BaseWidget {

}
