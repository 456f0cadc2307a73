/*
 * Replacement for the gallery picker library (not served here): lists the images in the device's
 * Pictures and DCIM folders, newest first. With KEY_ACTION 1 a tap returns that image under
 * KEY_PATH_IMAGE_RESULT; with 0 taps select between KEY_LIMIT_MIN_IMAGE and KEY_LIMIT_MAX_IMAGE
 * images and Done returns them under KEY_DATA_RESULT.
 */
package com.piclistphotofromgallery.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PickImageExtendsActivity : AppCompatActivity() {
    private val selected = ArrayList<String>()
    private lateinit var images: List<String>
    private lateinit var done: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        images = listOf(Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM)
            .flatMap { Environment.getExternalStoragePublicDirectory(it).walkTopDown() }
            .filter { it.isFile && it.extension.lowercase() in setOf("jpg", "jpeg", "png", "webp") }
            .sortedByDescending { it.lastModified() }
            .map { it.absolutePath }
        val grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = ImageAdapter()
        done = Button(this).apply {
            tag = "done"
            setOnClickListener { finishWith(Intent().putStringArrayListExtra("KEY_DATA_RESULT", selected)) }
        }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        if (intent.getIntExtra("KEY_ACTION", 1) == 0) layout.addView(done)
        updateDone()
        setContentView(layout)
    }

    private fun onImageClick(path: String) {
        if (intent.getIntExtra("KEY_ACTION", 1) == 1) {
            finishWith(Intent().putExtra("KEY_PATH_IMAGE_RESULT", path))
        } else if (!selected.remove(path) && selected.size < intent.getIntExtra("KEY_LIMIT_MAX_IMAGE", 9)) {
            selected.add(path)
        }
        updateDone()
    }

    private fun updateDone() {
        done.text = "Done (${selected.size})"
        done.isEnabled = selected.size >= intent.getIntExtra("KEY_LIMIT_MIN_IMAGE", 1)
    }

    private fun finishWith(result: Intent) {
        setResult(RESULT_OK, result)
        finish()
    }

    private inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(MATCH, parent.width / 3) }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val path = images[position]
            val image = holder.itemView as ImageView
            image.setImageBitmap(BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = 4 }))
            image.setBackgroundColor(if (path in selected) Color.BLUE else Color.TRANSPARENT)
            image.setPadding(8, 8, 8, 8)
            image.setOnClickListener {
                onImageClick(path)
                notifyItemChanged(holder.adapterPosition)
            }
        }

        override fun getItemCount() = images.size
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
