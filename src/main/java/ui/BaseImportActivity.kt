/*
 * Gives t3.BaseBindingActivity a second name in the ui package.
 */
package ui

typealias BaseImportActivity<VB> = t3.BaseBindingActivity<VB>
