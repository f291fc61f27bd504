/*
 * Contract for a check that returns whether an exit request should proceed.
 */
package com.ralvonex.modules.splash;

public interface Exitable {
    boolean exit();
}
