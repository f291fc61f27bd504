/*
 * Single-method callback that receives one float value through onTransY.
 */
package com.ralvonex.inf;

public interface BottomNavigationTransYListener {

    void onTransY(float transY);
}
