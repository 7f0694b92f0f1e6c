// Stand-in for the Google Cast framework's cast-state listener (not served); it is never called.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
  void onCastStateChanged(int state);
}
