/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.dravoro.base_library.data;

import androidx.core.content.FileProvider;

public class InstallFileProvider extends FileProvider {
}
