// Stand-in for ijkplayer's IjkMediaFormat (not served): its "-ui" keys are read from the track's
// android.media.MediaFormat; a value the format lacks reads as "N/A".
package tv.danmaku.ijk.media.player.misc;

import android.media.MediaFormat;

/**
 * Answers ijkplayer's "-ui" keys from an android.media.MediaFormat rather than from ijkplayer's
 * native stream metadata, so values are raw MediaFormat entries, such as the MIME type as codec
 * name.
 */
public class IjkMediaFormat implements IMediaFormat {
  private final MediaFormat format;

  public IjkMediaFormat(MediaFormat format) {
    this.format = format;
  }

  @Override
  public String getString(String name) {
    switch (name) {
      case "ijk-codec-long-name-ui":
        return value(MediaFormat.KEY_MIME, "");
      case "ijk-profile-level-ui":
        return value(MediaFormat.KEY_PROFILE, "");
      case "ijk-pixel-format-ui":
        return value(MediaFormat.KEY_COLOR_FORMAT, "");
      case "ijk-resolution-ui":
        return value(MediaFormat.KEY_WIDTH, "") + " x " + value(MediaFormat.KEY_HEIGHT, "");
      case "ijk-frame-rate-ui":
        return value(MediaFormat.KEY_FRAME_RATE, "");
      case "ijk-bit-rate-ui":
        return value(MediaFormat.KEY_BIT_RATE, " bit/s");
      case "ijk-sample-rate-ui":
        return value(MediaFormat.KEY_SAMPLE_RATE, " Hz");
      case "ijk-channel-ui":
        return value(MediaFormat.KEY_CHANNEL_COUNT, "");
      default:
        return value(name, "");
    }
  }

  private String value(String key, String unit) {
    if (!format.containsKey(key)) return "N/A";
    try {
      return format.getString(key) + unit;
    } catch (ClassCastException e) {
      return format.getInteger(key) + unit;
    }
  }
}
