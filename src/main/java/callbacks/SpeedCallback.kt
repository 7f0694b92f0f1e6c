package callbacks

/** Answer of the player's sleep timer dialog: the minutes until playback stops. */
interface SpeedCallback {
    fun onMinutesSelected(minutes: Int)
}
