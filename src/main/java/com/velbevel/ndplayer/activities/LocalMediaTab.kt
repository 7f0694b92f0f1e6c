package com.velbevel.ndplayer.activities

/** The local media tab last shown (0 video, 1 audio); MainActivity opens it again on start. */
object LocalMediaTab {
    var lastShown = 0
}
