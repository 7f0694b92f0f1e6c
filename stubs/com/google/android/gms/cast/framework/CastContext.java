// Stand-in for the Google Cast framework's CastContext (not served): no Cast device is ever
// found and no session ever connects.
package com.google.android.gms.cast.framework;

public class CastContext {
  private static final CastContext INSTANCE = new CastContext();
  private final SessionManager sessionManager = new SessionManager();

  public static CastContext getSharedInstance() {
    return INSTANCE;
  }

  public SessionManager getSessionManager() {
    return sessionManager;
  }

  public void addCastStateListener(CastStateListener listener) {}

  public void removeCastStateListener(CastStateListener listener) {}
}
