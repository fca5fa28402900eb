/*
 * Shows one drawable per RecyclerView item: each holder owns a new ImageView that fills its parent
 * and crops from the centre, binding puts the drawable at that position into it, and the item
 * count follows the list's current size.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Pages of an ImageViewPager: one centre-cropped image each. */
class ImageViewPagerAdapter(private val images: List<Drawable>) : RecyclerView.Adapter<ImageViewPagerAdapter.Holder>() {

    class Holder(val view: ImageView) : RecyclerView.ViewHolder(view)

    /**
     * Views are built in code, one per holder; a recycled holder only receives a different
     * drawable on bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.view.setImageDrawable(images[position])

    override fun getItemCount() = images.size
}
