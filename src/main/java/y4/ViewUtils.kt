package y4

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

/**
 * Visibility, focus, keyboard and LiveData helpers for the screens. "Hidden" and "gone" both mean
 * GONE.
 */
object ViewUtils {

    /** VISIBLE when [show] is true, else GONE. */
    fun show(view: View?, show: Boolean) {
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setVisible(view: View?, visible: Boolean) = show(view, visible)

    fun setVisibleOrGone(view: View?, visible: Boolean) = show(view, visible)

    fun showView(view: View?, visible: Boolean) = show(view, visible)

    /** GONE when [hide] is true, else VISIBLE. */
    fun hide(view: View?, hide: Boolean) = show(view, !hide)

    fun setHidden(view: View?, hidden: Boolean) = hide(view, hidden)

    fun setGone(view: View?, gone: Boolean) = hide(view, gone)

    fun setFocusable(view: View?, enable: Boolean) {
        view?.isFocusable = enable
    }

    fun hideKeyboard(view: View) {
        inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View) {
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun inputMethodManager(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }

    /** Delivers one value to [observer], then stops observing. */
    fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                liveData.removeObserver(this)
                observer.onChanged(value)
            }
        })
    }

    /** Called once the layout manager is set: the list's size does not follow its items. */
    fun prepareRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.setHasFixedSize(true)
    }

    fun configureRecyclerView(recyclerView: RecyclerView?) = prepareRecyclerView(recyclerView)
}

/** VISIBLE when [visible] is true, else GONE. */
fun View.visible(visible: Boolean) = ViewUtils.show(this, visible)

/** GONE when [gone] is true, else VISIBLE. */
fun View.gone(gone: Boolean) = ViewUtils.hide(this, gone)
