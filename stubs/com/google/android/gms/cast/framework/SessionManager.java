// Stand-in for the Google Cast framework's SessionManager (not served): it never holds a session.
package com.google.android.gms.cast.framework;

public class SessionManager {
  public CastSession getCurrentCastSession() {
    return null;
  }

  public void addSessionManagerListener(SessionManagerListener<Session> listener) {}

  public void removeSessionManagerListener(SessionManagerListener<Session> listener) {}
}
