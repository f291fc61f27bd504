/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.ralvonex.adapter;

public abstract class EmptyAdapterBase {
}
