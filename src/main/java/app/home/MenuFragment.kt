package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xtream.millertv.store.R

/**
 * The menu (dashboard drawer and More tab): one entry a screen that nothing else opens; a tap
 * starts it.
 */
class MenuFragment : Fragment() {

    /** The entries: title and screen. */
    private val entries: List<Pair<Int, Class<*>>> = listOf(
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.llMenu)
        for ((title, screen) in entries) {
            val item = layoutInflater.inflate(R.layout.item_menu, list, false) as TextView
            item.setText(title)
            item.setOnClickListener { startActivity(Intent(requireContext(), screen)) }
            list.addView(item)
        }
    }
}
