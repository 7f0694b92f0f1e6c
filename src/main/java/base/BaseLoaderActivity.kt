/*
 * Another name for BaseBindingActivity, with the same hooks and link helpers.
 */
package base

typealias BaseLoaderActivity<VB> = BaseBindingActivity<VB>
