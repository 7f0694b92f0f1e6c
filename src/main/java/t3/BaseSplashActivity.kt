/*
 * Gives base.BaseActivity4 a second name; both names refer to one class.
 */
package t3

typealias BaseSplashActivity = base.BaseActivity4
