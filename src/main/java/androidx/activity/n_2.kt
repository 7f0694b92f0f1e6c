package androidx.activity

/** The local media tab last shown (0 video, 1 audio); MainActivity opens it again on start. */
object n_2 {
    var j = 0
}
