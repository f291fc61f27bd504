/*
 * Empty abstract class with no fields, constructors or methods.
 */
package com.torleren.easyesim;

public abstract class ProfileOperationBase {
}
