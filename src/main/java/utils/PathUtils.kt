package utils

import android.os.Environment

/** Paths shown on the backup screen before a file is picked. */
object PathUtils {
    /** The shared Downloads folder, where a backup goes by default. */
    @Suppress("DEPRECATION")
    fun currentPath(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

    /** The given path, or empty until the user picks one. */
    fun defaultPath(path: String?) = path ?: ""
}
