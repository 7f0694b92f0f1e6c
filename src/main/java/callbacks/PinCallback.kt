package callbacks

/**
 * Answer of the PIN and confirmation dialogs. The dialogs call [onConfirm] and [onCancel]; a caller
 * overrides those or their PIN names, [onPinSuccess] and [onPinCancel].
 */
interface PinCallback {
    fun onConfirm() = onPinSuccess()
    fun onCancel() = onPinCancel()
    fun onPinSuccess() {}
    fun onPinCancel() {}
}
