/*
 * Another name for BaseImportM3uActivity, so both share its hooks and ad setup.
 */
package ui

typealias BaseImportEpgActivity<VB> = BaseImportM3uActivity<VB>
