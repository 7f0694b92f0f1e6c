// Stand-in for the Google Cast framework's CastSession (not served); none is ever created.
package com.google.android.gms.cast.framework;

public class CastSession extends Session {}
