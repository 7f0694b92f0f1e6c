package callbacks

/** Answer of the player's jump dialog: the typed time in minutes. */
interface JumpTimeCallback {
    fun onJumpTime(minutes: Int)
}
