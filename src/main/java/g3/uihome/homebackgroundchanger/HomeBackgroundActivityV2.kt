/*
 * Hosts a home screen whose buttons and horizontal image list forward user actions to one
 * HomeBackgroundListener supplied from outside through setOnClickListener. onCreate inflates the
 * layout, creates the PermissionApp helper, wires the clicks and then binds an adapter to
 * listImage. setLibPath loads images through ReadFileLib only when permissions are held, refills
 * listImage in place and switches between the list and an empty placeholder. Views placed in
 * rootLayoutSplash by addLayoutToRoot stay until removeLayoutToRoot, and
 * isShowNativeTypeInterstitial reports whether any are present.
 */
package g3.uihome.homebackgroundchanger

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import g3.uihome.homebackgroundchanger.Utils.PermissionApp
import g3.uihome.homebackgroundchanger.Utils.UtilView
import g3.uihome.homebackgroundchanger.adapter.LibraryAdapter
import g3.uihome.homebackgroundchanger.data.ReadFileLib
import g3.uihome.homebackgroundchanger.data.entities.ImageLib

open class HomeBackgroundActivityV2 : AppCompatActivity() {

    /**
     * Null until setOnClickListener is called, so clicks before then do nothing.
     */
    private var backgroundListener: HomeBackgroundListener? = null
    /**
     * Same ArrayList instance the adapter wraps; it must be changed in place rather than
     * reassigned for notifyDataSetChanged to show new data.
     */
    var listImage: ArrayList<ImageLib>? = null
    var adapter: LibraryAdapter? = null
    private var permissionApp: PermissionApp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_background)
        // Created before anything else so the non-null assertion on permissionApp in setLibPath
        // holds once onCreate has run.
        permissionApp = PermissionApp(this)
        listener()
        createAdapter()

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to PermissionApp together with this activity.
        permissionApp?.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    fun requestPermission() {
        permissionApp?.requestPermission(this)
    }

    private fun listener() {
        findViewById<RelativeLayout>(R.id.btnBackground).setOnClickListener {
            backgroundListener?.onBackgroundChanger()
        }

        // The ?. lets a layout without ivAdsHd skip this listener.
        findViewById<ImageView>(R.id.ivAdsHd)?.setOnClickListener {
            backgroundListener?.onTopAdsClick()
        }

        findViewById<RelativeLayout>(R.id.btnSpiral).setOnClickListener {
            backgroundListener?.onSpiral()
        }

        findViewById<RelativeLayout>(R.id.btnBlur).setOnClickListener {
            backgroundListener?.onBlur()
        }

        findViewById<RelativeLayout>(R.id.btnEdit).setOnClickListener {
            backgroundListener?.onEdit()
        }

        findViewById<RelativeLayout>(R.id.btnCollage).setOnClickListener {
            backgroundListener?.onCollage()
        }

        findViewById<RelativeLayout>(R.id.btnFrames).setOnClickListener {
            backgroundListener?.onFrames()
        }

        findViewById<RelativeLayout>(R.id.btnRate).setOnClickListener {
            backgroundListener?.onRateUs()
        }

        findViewById<RelativeLayout>(R.id.btnPrivacy).setOnClickListener {
            backgroundListener?.onPrivacy()
        }

        findViewById<RelativeLayout>(R.id.btnFeedback).setOnClickListener {
            backgroundListener?.onFeedback()
        }
    }


    private fun scale(view: View) {
        // Scale down animation
        view.animate().scaleX(0.95f).scaleY(0.95f).alpha(1.0f).setDuration(100L)
            .withEndAction {
                // Scale up animation
                view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(100L)
                    .withEndAction { }
            }
    }

    fun setOnClickListener(callback: HomeBackgroundListener) {
        this.backgroundListener = callback
    }

    fun setLibPath(path: String) {
        // Without the permissions in UtilView.PERMISSIONS nothing is read and the list keeps its
        // old contents; requestPermission asks for them.
        if (permissionApp!!.hasPermissions(this, *UtilView.PERMISSIONS)) {
            val readFileLibs = ReadFileLib {
                updateUi(it)
                // Cleared and refilled in place because the adapter holds this same list; three
                // files read give exactly three items, with nothing left from an earlier path.
                listImage?.clear()
                listImage?.addAll(it)
                // The refresh is posted to the RecyclerView's queue so it runs on the UI thread
                // after the visibility change that updateUi posted first.
                findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).post {
                    adapter?.notifyDataSetChanged()
                    findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).requestLayout();
                    findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).invalidate();
                }
            }
            readFileLibs.readFile(path)
        }
    }

    fun updateUi(images: ArrayList<ImageLib>) {
        // An empty result hides the list and shows layoutNoPhotoMenu; any other result does the
        // reverse, both posted to the view's queue.
        if (images.isEmpty()) {
            findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).post {
                findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layoutNoPhotoMenu).visibility = View.VISIBLE
            }
        } else {
            findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).post {
                findViewById<LinearLayout>(R.id.layoutNoPhotoMenu).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).visibility = View.VISIBLE
            }
        }
    }

    private fun createAdapter() {
        listImage = arrayListOf()
        // The item callback forwards the clicked position to the listener; the !! holds since
        // listImage was just assigned.
        adapter = LibraryAdapter(listImage!!) {
            backgroundListener?.onItemLibClick(it)
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).adapter = adapter
    }

    fun addLayoutToRoot(v: View) {
        findViewById<LinearLayout>(R.id.rootLayoutSplash).addView(v)
    }

    fun removeLayoutToRoot() {
        findViewById<LinearLayout>(R.id.rootLayoutSplash).removeAllViews()
    }

    fun isShowNativeTypeInterstitial(): Boolean {
        // True while any view added by addLayoutToRoot remains, false after removeLayoutToRoot.
        return findViewById<LinearLayout>(R.id.rootLayoutSplash).childCount != 0;
    }

}
