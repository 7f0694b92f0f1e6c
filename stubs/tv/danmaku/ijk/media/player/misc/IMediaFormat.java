// Stand-in for ijkplayer's IMediaFormat (not served).
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
  String getString(String name);
}
