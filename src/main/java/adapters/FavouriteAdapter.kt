/*
 * Pages favourite streams, one inflated page per stream showing its name and an image. Tapping the
 * page passes the stream to the listener. Tapping the heart removes the stream from the favourites
 * store for the current profile and then calls onDataChanged(1). The adapter's own list is not
 * changed here, so the page stays until the listener supplies new data.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.prefs.AppPreferences
import com.squareup.picasso.Picasso
import com.velbevel.devplayer.models.StreamDataModel
import com.xtream.millertv.store.R
import database.StreamDataBase

/**
 * The home screen's favourites pager: one page a favourite, with its backdrop and name. A tap
 * opens the stream; the heart takes it out of the favourites and the listener reloads them.
 */
class FavouriteAdapter(
    private val activity: Activity,
    private val streams: ArrayList<StreamDataModel>,
    private val streamDataBase: StreamDataBase,
    private val listener: Listener
) : PagerAdapter() {

    interface Listener {
        fun onStreamClick(stream: StreamDataModel)
        fun onDataChanged(contentType: Int)
        fun onRefreshRequested(fromFavourite: Boolean)
    }

    override fun getCount() = streams.size

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val stream = streams[position]
        val page = LayoutInflater.from(activity).inflate(R.layout.item_favourite_page, container, false)
        page.findViewById<TextView>(R.id.tvName).text = stream.name
        // backdropPath is cut at the first comma, e.g. "a.jpg,b.jpg" gives "a.jpg", and a value
        // without a comma is used whole. A null backdrop falls back to cover, then to the stream
        // icon.
        val image = stream.backdropPath?.substringBefore(",") ?: stream.cover ?: stream.streamIcon
        if (!image.isNullOrBlank()) Picasso.get().load(image).into(page.findViewById<ImageView>(R.id.ivPoster))
        page.setOnClickListener { listener.onStreamClick(stream) }
        page.findViewById<View>(R.id.ivFavourite).setOnClickListener {
            // The profile key is the stored userId, or "-1" when none is stored.
            streamDataBase.removeFavourite(AppPreferences.getString("userId", "-1") ?: "-1", stream)
            listener.onDataChanged(1)
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
