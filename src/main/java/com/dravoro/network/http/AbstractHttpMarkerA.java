package com.dravoro.network.http;

/**
 * Declares no members and can only be subclassed.
 */
public abstract class AbstractHttpMarkerA {
}
