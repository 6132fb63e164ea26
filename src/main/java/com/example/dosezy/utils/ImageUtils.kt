/*
 * Turns a stored image path into a loadable model: an existing local File, otherwise a parsed Uri,
 * or null.
 */
package com.example.dosezy.utils

import android.net.Uri
import java.io.File

object ImageUtils {
    fun resolveImageModel(path: String?): Any? {
        if (path.isNullOrEmpty()) return null
        
        // Stripping the file scheme lets File test a path that arrived as a file URI.
        val cleanPath = path.removePrefix("file://")
        val file = File(cleanPath)
        
        return if (file.exists()) {
            file
        } else {
            // Fallback for content URIs or other formats
            Uri.parse(path)
        }
    }
}
