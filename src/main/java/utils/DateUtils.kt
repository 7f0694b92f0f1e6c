package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Today's date and time as the screens show and store them (TimeUtils in the code is this object). */
object DateUtils {
    private fun now(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /** yyyy-MM-dd, the form the splash screen reads back from "date". */
    fun getCurrentDate() = now("yyyy-MM-dd")

    fun currentDate() = getCurrentDate()

    fun currentTime() = now("hh:mm a")

    fun currentTimestamp() = now("yyyyMMdd_HHmmss")
}
