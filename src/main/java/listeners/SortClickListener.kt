package listeners

import android.view.View
import app.databinding.dns.AppBarBinding

/** 1: opens the app bar's search in place of the title, or closes it and clears the text. */
class SortClickListener(private val appBar: AppBarBinding, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            1 -> {
                val open = appBar.searchLayout.visibility != View.VISIBLE
                appBar.searchLayout.visibility = if (open) View.VISIBLE else View.GONE
                appBar.clTitle.visibility = if (open) View.GONE else View.VISIBLE
                if (!open) appBar.searchEditText.setText("")
            }
        }
    }
}
