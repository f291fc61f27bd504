/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.ralvonex.userinfo;

public abstract class ConstructorTag {
}
