package ui

import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import databinding.IncludeInfoLayoutBinding

/** The "view more" link after a cut plot: a tap shows the whole [plot]. */
class ReadMoreSpan(
    private val plot: String,
    private val context: Context,
    private val info: IncludeInfoLayoutBinding,
    private val shortText: SpannableString
) : ClickableSpan() {
    override fun onClick(widget: View) {
        info.tvDescription.text = plot
    }
}
