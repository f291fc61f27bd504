/*
 * Subclass of the androidx FileProvider that adds nothing and inherits its behaviour unchanged.
 */
package com.ralvonex.provider;

import androidx.core.content.FileProvider;

public class SharedFileProvider extends FileProvider {
}
