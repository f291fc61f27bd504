/*
 * Empty abstract base class offering only a public no-argument constructor.
 */
package com.dravoro.base_library.base;

public abstract class BaseModel {

    public BaseModel() {

    }

}
