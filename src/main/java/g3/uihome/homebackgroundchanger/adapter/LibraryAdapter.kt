/*
 * Shows each ImageLib file as a thumbnail and reports taps by adapter position, so the caller can
 * look the item up in the same list.
 */
package g3.uihome.homebackgroundchanger.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import g3.uihome.homebackgroundchanger.R
import g3.uihome.homebackgroundchanger.data.entities.ImageLib

/**
 * One thumbnail per ImageLib; a tap hands the item's position to onClick.
 */
class LibraryAdapter(
    private val listImage: ArrayList<ImageLib>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<LibraryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageThumb: ImageView = view.findViewById(R.id.imgItemLib)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_library, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // inSampleSize 4 decodes at a quarter of each dimension: a 4000x3000 photo loads as
        // 1000x750, a sixteenth of the pixels.
        val options = BitmapFactory.Options().apply { inSampleSize = 4 }
        holder.imageThumb.setImageBitmap(BitmapFactory.decodeFile(listImage[position].path, options))
        // The position is read at tap time, not at bind time, so it follows later moves; while the
        // holder is detached or updating it is NO_POSITION (-1).
        holder.itemView.setOnClickListener { onClick(holder.adapterPosition) }
    }

    override fun getItemCount() = listImage.size
}
