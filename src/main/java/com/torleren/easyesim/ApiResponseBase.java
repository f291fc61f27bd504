/*
 * Empty abstract class with no members of its own.
 */
package com.torleren.easyesim;

public abstract class ApiResponseBase {
}
