// Stand-in for ijkplayer's IjkTrackInfo (not served): one track of android.media.MediaPlayer.
package tv.danmaku.ijk.media.player.misc;

import android.media.MediaPlayer;

/**
 * Wraps an android.media.MediaPlayer.TrackInfo, unlike ijkplayer's class, which holds native
 * stream metadata.
 */
public class IjkTrackInfo implements ITrackInfo {
  private final MediaPlayer.TrackInfo info;

  public IjkTrackInfo(MediaPlayer.TrackInfo info) {
    this.info = info;
  }

  @Override
  public int getTrackType() {
    return info.getTrackType();
  }

  @Override
  public String getLanguage() {
    return info.getLanguage();
  }

  @Override
  public IMediaFormat getFormat() {
    return info.getFormat() == null ? null : new IjkMediaFormat(info.getFormat());
  }
}
