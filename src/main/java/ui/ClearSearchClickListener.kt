package ui

import android.view.View
import app.databinding.dns.AppBarBinding

/**
 * 0: closes the app bar's search, shows the title again and clears its text, which clears the
 * filter.
 */
class ClearSearchClickListener(private val appBar: AppBarBinding, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            0 -> {
                appBar.searchIcon.visibility = View.VISIBLE
                appBar.searchLayout.visibility = View.GONE
                appBar.clTitle.visibility = View.VISIBLE
                appBar.searchEditText.setText("")
            }
        }
    }
}
