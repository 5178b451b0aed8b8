/*
 * Subclasses the androidx FileProvider without adding or overriding anything.
 */
package com.sellalin.rcar;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
