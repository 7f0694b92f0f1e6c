// Stand-in for ijkplayer's IMediaPlayer (not served): the members the app calls.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public interface IMediaPlayer {
  void setDataSource(String path) throws java.io.IOException;

  void setDisplay(SurfaceHolder holder);

  void prepareAsync();

  void start();

  void pause();

  void stop();

  void release();

  void seekTo(long msec);

  boolean isPlaying();

  long getCurrentPosition();

  long getDuration();

  int getVideoWidth();

  int getVideoHeight();

  int getVideoSarNum();

  int getVideoSarDen();

  ITrackInfo[] getTrackInfo();

  void setOnPreparedListener(OnPreparedListener listener);

  void setOnCompletionListener(OnCompletionListener listener);

  void setOnErrorListener(OnErrorListener listener);

  interface OnPreparedListener {
    void onPrepared(IMediaPlayer mp);
  }

  interface OnCompletionListener {
    void onCompletion(IMediaPlayer mp);
  }

  interface OnErrorListener {
    boolean onError(IMediaPlayer mp, int what, int extra);
  }
}
