// Stand-in for ijkplayer's IjkMediaPlayer (not served): playback is handed to
// android.media.MediaPlayer, which has no sample aspect ratio (reported as 1:1) and no speed
// control before API 23.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.SurfaceHolder;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkMediaPlayer implements IMediaPlayer {
  private final MediaPlayer player = new MediaPlayer();

  @Override
  public void setDataSource(String path) throws IOException {
    player.setDataSource(path);
  }

  @Override
  public void setDisplay(SurfaceHolder holder) {
    player.setDisplay(holder);
  }

  @Override
  public void prepareAsync() {
    player.prepareAsync();
  }

  @Override
  public void start() {
    player.start();
  }

  @Override
  public void pause() {
    player.pause();
  }

  @Override
  public void stop() {
    player.stop();
  }

  @Override
  public void release() {
    player.release();
  }

  @Override
  public void seekTo(long msec) {
    // The long is cut to an int here, so positions above Integer.MAX_VALUE ms wrap in this stub,
    // unlike ijkplayer, whose seekTo passes the long to its native player.
    player.seekTo((int) msec);
  }

  @Override
  public boolean isPlaying() {
    return player.isPlaying();
  }

  @Override
  public long getCurrentPosition() {
    return player.getCurrentPosition();
  }

  @Override
  public long getDuration() {
    return player.getDuration();
  }

  @Override
  public int getVideoWidth() {
    return player.getVideoWidth();
  }

  @Override
  public int getVideoHeight() {
    return player.getVideoHeight();
  }

  @Override
  public int getVideoSarNum() {
    return 1;
  }

  @Override
  public int getVideoSarDen() {
    return 1;
  }

  public void setSpeed(float speed) {
    player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
  }

  /** The index of the selected track of a type (1 video, 2 audio, 3 timed text), or -1. */
  public int getSelectedTrack(int trackType) {
    try {
      return player.getSelectedTrack(trackType);
    } catch (RuntimeException e) {
      return -1;
    }
  }

  @Override
  public ITrackInfo[] getTrackInfo() {
    MediaPlayer.TrackInfo[] infos = player.getTrackInfo();
    ITrackInfo[] tracks = new ITrackInfo[infos.length];
    for (int i = 0; i < infos.length; i++) {
      tracks[i] = new IjkTrackInfo(infos[i]);
    }
    return tracks;
  }

  @Override
  public void setOnPreparedListener(OnPreparedListener listener) {
    player.setOnPreparedListener(mp -> listener.onPrepared(this));
  }

  @Override
  public void setOnCompletionListener(OnCompletionListener listener) {
    player.setOnCompletionListener(mp -> listener.onCompletion(this));
  }

  @Override
  public void setOnErrorListener(OnErrorListener listener) {
    player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
  }
}
