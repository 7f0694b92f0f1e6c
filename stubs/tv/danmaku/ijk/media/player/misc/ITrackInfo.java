// Stand-in for ijkplayer's ITrackInfo (not served).
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
  int getTrackType();

  String getLanguage();

  IMediaFormat getFormat();
}
