/*
 * Builds and shows a media information dialog for the current IJK player when clicked, or reports
 * an error through the helper when playback is not ready. invoke reads the selected video, audio
 * and subtitle track indexes and then fills a MediaInfoBuilder in order. First comes a media
 * section with name, resolution and length rows. Then comes one section per track with its type
 * and language and, for video and audio tracks carrying an IjkMediaFormat, codec details. The
 * builder's view becomes the body of an AlertDialog, which is stored in mediaInfoDialog before
 * show() so that ShowButtonStyler can find its close button when the dialog appears.
 */
package app.player.ui

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import com.xtream.millertv.store.R
import java.util.Locale
import l4.MediaInfoBuilder
import l4.MediaTracks
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat

/**
 * Shows the Media Information dialog for the current IJK playback session.
 */
class MediaInfoDialogAction(
    private val playerHelper: IJKPlayerHelper
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (playerHelper.isReady()) {
            // Nothing is shown when the binding, its player or the underlying media player is
            // null, even though isReady passed.
            playerHelper.binding?.player?.let { player ->
                player.mediaPlayer?.let { mp ->
                    val selVideo = MediaTracks.selectedTrackIndex(mp, 1)
                    val selAudio = MediaTracks.selectedTrackIndex(mp, 2)
                    val selSubtitle = MediaTracks.selectedTrackIndex(mp, 3)

                    player.apply {
                        val builder = MediaInfoBuilder(context)
                        builder.addSection(R.layout.table_media_info_section, context.getString(R.string.mi_media), null)
                        // The name row is added with no value.
                        builder.addRow(R.string.name, null)

                        val videoWidth = player.videoWidth
                        val videoHeight = player.videoHeight
                        val sarNum = player.sarNum
                        val sarDen = player.sarDen
                        val sbResolution = StringBuilder().apply {
                            append(videoWidth)
                            append(" x ")
                            append(videoHeight)
                            // The aspect ratio is appended only when either part exceeds 1: 720 x
                            // 576 with sarNum 16 and sarDen 15 gives "720 x 576[16:15]", while 1:1
                            // or 0:0 gives just "1920 x 1080".
                            if (sarNum > 1 || sarDen > 1) {
                                append("[")
                                append(sarNum)
                                append(":")
                                append(sarDen)
                                append("]")
                            }
                        }.toString()
                        builder.addRow(R.string.mi_resolution, sbResolution)

                        val fileDuration = mp.duration
                        // The duration is in milliseconds and integer division drops the
                        // fractional second, so 3725400 ms gives 3725 s, which splits into 1 h, 2
                        // min and 5 s.
                        val timeSeconds = fileDuration / 1000
                        val timeHour: Long
                        val timeRemainingMin = ((timeSeconds % 3600L) / 60L).also {
                            timeHour = timeSeconds / 3600L
                        }
                        val timeRemainingSec = timeSeconds % 60L
                        // 3725 s prints "01:02:05" and 65 s prints "01:05"; at 100 hours or more
                        // the hours lose their padding, as in "123:04:05"; a zero or negative
                        // duration prints "--:--".
                        val totalDuration = when {
                            fileDuration <= 0L -> "--:--"
                            timeHour >= 100L -> String.format(Locale.US, "%d:%02d:%02d", timeHour, timeRemainingMin, timeRemainingSec)
                            timeHour > 0 -> String.format(Locale.US, "%02d:%02d:%02d", timeHour, timeRemainingMin, timeRemainingSec)
                            else -> String.format(Locale.US, "%02d:%02d", timeRemainingMin, timeRemainingSec)
                        }
                        builder.addRow(R.string.mi_length, totalDuration)

                        // With no track info, the dialog keeps only the media section.
                        mp.trackInfo?.let { trackInfos ->
                            var index = -1
                            for (trackInfo in trackInfos) {
                                index++
                                val trackType = trackInfo.trackType
                                when {
                                    // The checks run in the order video, audio, subtitle, so an
                                    // index matching more than one selection is labelled by the
                                    // first match, and a track matching none gets a plain stream
                                    // heading.
                                    index == selVideo -> builder.addSection(
                                        R.layout.table_media_info_section,
                                        player.context.getString(R.string.mi_stream_fmt1, index) + " " +
                                                player.context.getString(R.string.mi__selected_video_track),
                                        null
                                    )

                                    index == selAudio -> builder.addSection(
                                        R.layout.table_media_info_section,
                                        player.context.getString(R.string.mi_stream_fmt1, index) + " " +
                                                player.context.getString(R.string.mi__selected_audio_track),
                                        null
                                    )

                                    index == selSubtitle -> builder.addSection(
                                        R.layout.table_media_info_section,
                                        player.context.getString(R.string.mi_stream_fmt1, index) + " " +
                                                player.context.getString(R.string.mi__selected_subtitle_track),
                                        null
                                    )

                                    else -> builder.addSection(
                                        R.layout.table_media_info_section,
                                        player.context.getString(R.string.mi_stream_fmt1, index),
                                        null
                                    )
                                }
                                // Rows follow the section just added, so each track's rows land
                                // under its own heading.
                                builder.addRow(
                                    R.string.mi_type,
                                    when (trackType) {
                                        1 -> player.context.getString(R.string.TrackType_video)
                                        2 -> player.context.getString(R.string.TrackType_audio)
                                        3 -> player.context.getString(R.string.TrackType_timedtext)
                                        4 -> player.context.getString(R.string.TrackType_subtitle)
                                        5 -> player.context.getString(R.string.TrackType_metadata)
                                        // Codes outside 1 to 5, including 0, show the unknown
                                        // label.
                                        0 -> player.context.getString(R.string.TrackType_unknown)
                                        else -> player.context.getString(R.string.TrackType_unknown)
                                    }
                                )

                                var language = trackInfo.language
                                // An empty or null language is shown as "und".
                                if (TextUtils.isEmpty(language)) language = "und"
                                builder.addRow(R.string.mi_language, language)

                                val format = trackInfo.format
                                // Codec rows are added only for an IjkMediaFormat and only for
                                // track types 1 and 2, so other tracks keep just their type and
                                // language rows.
                                if (format is IjkMediaFormat) {
                                    when (trackType) {
                                        1 -> {
                                            // Each value is the format's display string for that
                                            // key, passed to the row as returned.
                                            builder.addRow(R.string.mi_codec, format.getString("ijk-codec-long-name-ui"))
                                            builder.addRow(R.string.mi_profile_level, format.getString("ijk-profile-level-ui"))
                                            builder.addRow(R.string.mi_pixel_format, format.getString("ijk-pixel-format-ui"))
                                            builder.addRow(R.string.mi_resolution, format.getString("ijk-resolution-ui"))
                                            builder.addRow(R.string.mi_frame_rate, format.getString("ijk-frame-rate-ui"))
                                            builder.addRow(R.string.mi_bit_rate, format.getString("ijk-bit-rate-ui"))
                                        }
                                        2 -> {
                                            builder.addRow(R.string.mi_codec, format.getString("ijk-codec-long-name-ui"))
                                            builder.addRow(R.string.mi_profile_level, format.getString("ijk-profile-level-ui"))
                                            builder.addRow(R.string.mi_sample_rate, format.getString("ijk-sample-rate-ui"))
                                            builder.addRow(R.string.mi_channels, format.getString("ijk-channel-ui"))
                                            builder.addRow(R.string.mi_bit_rate, format.getString("ijk-bit-rate-ui"))
                                        }
                                    }
                                }
                            }
                        }

                        // The dialog is built from the builder's context and uses builder.view as
                        // its body.
                        val dlgBuilder = AlertDialog.Builder(builder.context)
                        dlgBuilder.setView(builder.view)
                        dlgBuilder.setTitle(R.string.media_information)
                        dlgBuilder.setNegativeButton(R.string.close, null)
                        // The dialog is stored before the listener is set and before show(),
                        // because ShowButtonStyler reads the close button through mediaInfoDialog
                        // rather than through the dialog it is given.
                        mediaInfoDialog = dlgBuilder.create()
                        mediaInfoDialog?.setOnShowListener(ShowButtonStyler(this))
                        mediaInfoDialog?.window?.apply {
                            // With FLAG_NOT_FOCUSABLE, the dialog window does not take key input
                            // focus from the window behind it.
                            setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                            // The dialog window fills the screen in both directions.
                            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                        }
                        mediaInfoDialog?.show()
                    }
                }
            }
        } else {
            // When playback is not ready, no dialog is built and the helper shows its error
            // instead.
            playerHelper.showError()
        }
    }
}
