package base

import androidx.appcompat.app.AppCompatActivity
import utils.WindowUtils

/**
 * Base of the activities that set their own content view; they call [setupViews] (or its other
 * name [setupActivity]) themselves after super.onCreate.
 */
open class BaseActivity4 : AppCompatActivity() {

    /**
     * Set by the splash screen before it decides where to go.
     */
    var isCanApiCall = true

    fun setupViews() = WindowUtils.setupWindow(this)

    fun setupActivity() = setupViews()
}
