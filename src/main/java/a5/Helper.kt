package a5

/** The dashboard's injected helper; the dashboard holds it and calls nothing on it. */
class Helper
