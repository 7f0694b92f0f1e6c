package helpers

/** Held by the movie screen, which calls nothing on it. */
class AppHelper
