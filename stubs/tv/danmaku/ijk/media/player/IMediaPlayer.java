// Stand-in for ijkplayer's IMediaPlayer (not served): the members the app calls.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public interface IMediaPlayer {
  int MEDIA_INFO_BUFFERING_START = 701;
  int MEDIA_INFO_BUFFERING_END = 702;

  void setDataSource(String path) throws java.io.IOException;

  void setDisplay(SurfaceHolder holder);

  void prepareAsync();

  void start();

  void pause();

  void stop();

  void release();

  void reset();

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

  void setOnInfoListener(OnInfoListener listener);

  void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

  interface OnPreparedListener {
    void onPrepared(IMediaPlayer mp);
  }

  interface OnCompletionListener {
    void onCompletion(IMediaPlayer mp);
  }

  interface OnErrorListener {
    boolean onError(IMediaPlayer mp, int what, int extra);
  }

  interface OnInfoListener {
    boolean onInfo(IMediaPlayer mp, int what, int extra);
  }

  interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
  }
}
