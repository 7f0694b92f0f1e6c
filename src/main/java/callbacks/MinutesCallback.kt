package callbacks

/** Answer of the player's sleep timer dialog: the minutes until playback stops. */
interface MinutesCallback {
    fun onMinutesSelected(minutes: Int)
}
