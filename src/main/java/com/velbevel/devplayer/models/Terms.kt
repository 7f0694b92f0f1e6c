package com.velbevel.devplayer.models

/** The fields of raw/terms_condition. */
class Terms {
    var pack: String? = null
    var p0: String? = null
}
