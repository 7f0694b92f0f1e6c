/*
 * Pages a list of image URLs as centre-cropped ImageViews, one per URL; each page view is also the
 * key object the pager hands back to isViewFromObject and destroyItem.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso

/** One backdrop image per page. */
class BackdropAdapter(private val context: Context, private val urls: List<String>) : PagerAdapter() {

    override fun getCount() = urls.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // An empty URL leaves the page blank instead of being passed to Picasso.
        if (urls[position].isNotEmpty()) Picasso.get().load(urls[position]).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
