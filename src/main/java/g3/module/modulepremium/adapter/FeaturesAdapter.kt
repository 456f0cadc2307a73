/*
 * Feeds a RecyclerView one inflated item_feature_premium view per Item; binding sets only the
 * Item's image drawable. The list is kept as passed, so changes to it appear only after the owner
 * notifies the adapter.
 */
package g3.module.modulepremium.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import g3.module.modulepremium.R
import g3.module.modulepremium.data.entities.Item

/**
 * One feature image per Item.
 */
class FeaturesAdapter(private val listImages: ArrayList<Item>) :
    RecyclerView.Adapter<FeaturesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageFeature: ImageView = view.findViewById(R.id.imgFeature)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_feature_premium, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.imageFeature.setImageResource(listImages[position].image)
    }

    override fun getItemCount() = listImages.size
}
