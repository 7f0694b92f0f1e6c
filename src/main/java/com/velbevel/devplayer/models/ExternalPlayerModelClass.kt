package com.velbevel.devplayer.models

/** A player that streams can be handed to: its name and package. */
data class ExternalPlayerModelClass(val appName: String, val packageName: String)
