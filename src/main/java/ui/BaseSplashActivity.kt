/*
 * Another name in the ui package for base.BaseActivity4, adding nothing to it.
 */
package ui

typealias BaseSplashActivity = base.BaseActivity4
