/*
 * Builds a scrollable table of media information. Rows are inflated into a vertical LinearLayout
 * that sits inside the ScrollView exposed as view. Callers add headings and rows in the order they
 * should appear, then place view in their own layout.
 */
package l4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.xtream.millertv.store.R

/** Builds the media information table: section headings and label/value rows. */
class MediaInfoBuilder(val context: Context) {
    private val table = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val view: View = ScrollView(context).apply { addView(table) }

    /**
     * Headings use the given layout; it must contain TextViews with ids name and value, or the
     * private addRow fails when it sets their text.
     */
    fun addSection(layoutRes: Int, name: String, value: String?) = addRow(layoutRes, name, value)

    /**
     * Resolves the label from a string resource and uses the standard row layout.
     */
    fun addRow(labelRes: Int, value: String?) = addRow(R.layout.table_media_info_row, context.getString(labelRes), value)

    /**
     * Inflates against table without attaching, so the row gets layout params from table, then
     * adds it at the end. A null value shows as empty text.
     */
    private fun addRow(layoutRes: Int, name: String, value: String?): View {
        val row = LayoutInflater.from(context).inflate(layoutRes, table, false)
        row.findViewById<TextView>(R.id.name).text = name
        row.findViewById<TextView>(R.id.value).text = value.orEmpty()
        table.addView(row)
        return row
    }
}
