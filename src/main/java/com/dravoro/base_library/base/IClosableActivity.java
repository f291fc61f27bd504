/*
 * Lets a caller ask the implementing view to close the activity it currently runs in.
 */
package com.dravoro.base_library.base;

public interface IClosableActivity {
    void closeCurrentActivity();
}
