/*
 * Empty abstract class; it declares no members.
 */
package com.torleren.easyesim;

public abstract class EuiccEventBase {
}
