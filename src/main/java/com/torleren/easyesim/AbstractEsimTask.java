/*
 * Empty abstract base type with no members, state or behavior declared.
 */
package com.torleren.easyesim;

public abstract class AbstractEsimTask {
}
