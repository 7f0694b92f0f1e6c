package l4

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/** Track selection of the media player. */
object MediaTracks {
    /** The index of the selected track of [trackType] (1 video, 2 audio, 3 subtitle), or -1. */
    fun selectedTrackIndex(mp: IMediaPlayer, trackType: Int): Int =
        (mp as? IjkMediaPlayer)?.getSelectedTrack(trackType) ?: -1
}
