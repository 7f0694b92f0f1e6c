package callbacks

/** Answer of the playback speed dialog. */
interface PlaybackSpeedCallback {
    fun onSpeedSelected(enabled: Boolean, speed: Float)
}
