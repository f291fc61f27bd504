/*
 * Gives mixin interfaces the activity their default methods act on.
 */
package com.dravoro.base.business.ui.util

import androidx.appcompat.app.AppCompatActivity

interface AppCompatActivityInject {
    val self: AppCompatActivity
}
