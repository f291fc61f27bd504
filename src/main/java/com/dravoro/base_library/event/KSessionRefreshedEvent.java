/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dravoro.base_library.event;

public class KSessionRefreshedEvent {
}
