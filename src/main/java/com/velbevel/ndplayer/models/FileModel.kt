package com.velbevel.ndplayer.models

/** A media file on the device. */
data class FileModel(
    val name: String,
    val path: String,
    val folderId: String = "",
    val size: Long = 0,
    val dateModified: Long = 0,
    val duration: Long = 0,
)
