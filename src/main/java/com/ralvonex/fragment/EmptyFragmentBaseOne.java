/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.ralvonex.fragment;

public abstract class EmptyFragmentBaseOne {
}
