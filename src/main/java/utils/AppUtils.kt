package utils

import android.os.Environment

object AppUtils {
    /** Downloads need mounted shared storage to be saved to. */
    fun isDownloadEnabled() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
