package g3.uihome.homebackgroundchanger.data

import g3.uihome.homebackgroundchanger.data.entities.ImageLib
import java.io.File

/**
 * Reads the image files of a folder, newest first, and hands them to onResult.
 */
class ReadFileLib(private val onResult: (ArrayList<ImageLib>) -> Unit) {

    fun readFile(path: String) {
        val files = File(path).listFiles { file ->
            file.isFile && file.extension.lowercase() in IMAGE_EXTENSIONS
        } ?: emptyArray()
        onResult(files.sortedByDescending { it.lastModified() }
            .mapTo(ArrayList()) { ImageLib(it.name, it.absolutePath) })
    }

    companion object {
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")
    }
}
