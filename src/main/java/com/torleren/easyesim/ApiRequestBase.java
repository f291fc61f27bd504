/*
 * Empty abstract class that declares no fields, constructors or methods.
 */
package com.torleren.easyesim;

public abstract class ApiRequestBase {
}
