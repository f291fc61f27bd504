/*
 * Static init hook taking the Application; its body is empty, so a call has no effect.
 */
package com.dravoro.matrix;

import android.app.Application;

public class MatrixInitUtil {

    public static void init(Application app) {
    }


}
