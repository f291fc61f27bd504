/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.dravoro.utils;

public class Resource {

}
