/*
 * Builds the premium upsell screen: a carousel of feature images, a feature title refreshed by a
 * timer, purchase and restore buttons, and a price label. showLayout runs setup in order: it
 * stores the activity, inflates the layout and fills the list, then attaches the adapter, which
 * starts the title timer. Next it wires the scroll and click listeners and finally creates the
 * billing helper, whose callbacks set the price and report success. The scroll listener writes the
 * settled index into position, which each timer tick reads to pick the title. Events reach the
 * host through PremiumListener.
 */
package g3.module.modulepremium.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import g3.module.modulepremium.R
import g3.module.modulepremium.adapter.FeaturesAdapter
import g3.module.modulepremium.data.billing.PayPremium
import g3.module.modulepremium.data.entities.Item
import g3.module.modulepremium.util.PremiumUtilView

@SuppressLint("AnimateLayoutChanges")
class PremiumView : FrameLayout {
    /**
     * Set by startTime and kept so that both the close click and detach can cancel it.
     */
    private var titleTimer: CountDownTimer? = null
    /**
     * Null until setPremiumListener runs. Every use is a safe call, so events raised before then
     * are dropped.
     */
    private var premiumListener: PremiumListener? = null
    /**
     * Created in showLayout. The purchase click handlers dereference it with !!, so showLayout has
     * to run before the user can tap them.
     */
    private var payPremium: PayPremium? = null
    /**
     * Filled by addList before the adapter is built, and the adapter is given this same list.
     */
    private var listImage: ArrayList<Item> = ArrayList<Item>()
    private var activity: Activity? = null
    /**
     * Index into listImage of the centred carousel item. It starts at 0, so ticks before any
     * scroll ends show the first feature's title.
     */
    private var position: Int = 0

    /**
     * Passed to ScaleTransformer as its minimum scale, 60 percent.
     */
    private var minScale = 0.6f
    /**
     * Item transition time for the carousel, in milliseconds.
     */
    private var timeScroll = 150
    private var ratioImage = 1.7f
    /**
     * Entry point the host calls after inflation. activity is set first because init runs its
     * setParamImage step only when activity is non-null.
     */
    fun showLayout(activity: Activity) {
        this.activity = activity
        init(activity)
        initPayPremium()
    }


    private fun initPayPremium() {
        // onPayDontSet receives a string shown as the price. onPayComplete forwards to
        // premiumListener, so in the dialog a completed purchase runs the pay callback and then
        // dismisses.
        payPremium = PayPremium(activity!!, onPayDontSet = {
            setTextPrice(it)
        }, onPayComplete = {
            premiumListener?.onPayPremiumSuccess()
        })
    }

    private var adapter: FeaturesAdapter? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun init(context: Context) {
        // attachToRoot true puts the inflated tree under this FrameLayout, so later findViewById
        // calls reach its children.
        LayoutInflater.from(context).inflate(R.layout.layout_premium_hd, this, true)
        // The list is filled before the adapter is created and the timer starts, so
        // updateTitlePosition never indexes an empty list.
        addList()
        initAdapter()
        scrollRecycle()
        listener()
        activity?.let {
            PremiumUtilView.setParamImage(
                ratioImage,
                findViewById(R.id.llCenter),
                40f,
                it
            )
        }
    }

    private fun listener() {
        findViewById<ConstraintLayout?>(R.id.btnGetNow)?.setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                PremiumUtilView.scaleAnimation(findViewById(R.id.btnGetNow), 0.8f, 1f, 100)
                // Makes the same purchase call as the Unlock All text below.
                payPremium!!.payPremiumAds("premium")
            }

        })

        findViewById<TextView?>(R.id.txtUnLockAll)?.setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                PremiumUtilView.scaleAnimation(findViewById(R.id.txtUnLockAll), 0.8f, 1f, 100)
                payPremium!!.payPremiumAds("premium")
            }

        })
        findViewById<ImageView?>(R.id.btnClosePremium)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                PremiumUtilView.scaleAnimation(findViewById(R.id.btnClosePremium), 0.8f, 1f, 100)
                // The host hears the close first, so the dialog dismisses. The timer is then
                // cancelled here, and detach cancels it again.
                premiumListener?.closeClick()
                titleTimer?.cancel()
            }
        })
        findViewById<TextView?>(R.id.btnRestoreVip)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Starts the purchase query and then notifies the host right after the call
                // returns, whatever the query finds. The dialog then dismisses.
                payPremium?.getAllItemPurchase()
                premiumListener?.onRestoreVipClick()
            }
        })
        // OR-ing keeps the existing paint flags and adds only the underline.
        findViewById<TextView>(R.id.btnRestoreVip).paintFlags =
            findViewById<TextView>(R.id.btnRestoreVip).paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }


    fun setTitleApp(title: String) {
        findViewById<TextView?>(R.id.txtTitlePremium)?.text = title
    }

    /**
     * The adapter shares listImage by reference. scrollPosition starts the title timer at the end,
     * so titles begin updating as soon as the carousel is configured.
     */
    private fun initAdapter() {
        adapter = FeaturesAdapter(listImages = listImage)
        findViewById<DiscreteScrollView?>(R.id.picker)?.adapter = adapter
        findViewById<DiscreteScrollView?>(R.id.picker)?.setItemTransitionTimeMillis(timeScroll)
        findViewById<DiscreteScrollView?>(R.id.picker)?.setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(minScale)
                .build()
        )
        scrollPosition()

    }

    private fun setTextPrice(price: String) {
        findViewById<TextView?>(R.id.txtPrice)?.text = price
    }

    private fun scrollRecycle() {
        findViewById<DiscreteScrollView?>(R.id.picker)?.addScrollStateChangeListener(object :
            DiscreteScrollView.ScrollStateChangeListener<FeaturesAdapter.ViewHolder> {
            override fun onScroll(
                scrollPosition: Float,
                currentPosition: Int,
                newPosition: Int,
                currentHolder: FeaturesAdapter.ViewHolder?,
                newCurrent: FeaturesAdapter.ViewHolder?,
            ) {

            }

            override fun onScrollEnd(currentItemHolder: FeaturesAdapter.ViewHolder, adapterPosition: Int) {
                // Stores the settled adapter index, so the next tick shows the centred item's
                // title.
                position = adapterPosition

            }

            override fun onScrollStart(currentItemHolder: FeaturesAdapter.ViewHolder, adapterPosition: Int) {

            }
        })
    }

    private fun scrollPosition() {
        startTime(scrollItem = {
            updateTitlePosition()
        })
    }

    /**
     * Blanks the title, fades it in from alpha 0 to 1 over 250 ms and sets the text for the
     * current position. It runs on every tick even when position has not changed, so the same
     * title fades in again every 1.8 s.
     */
    private fun updateTitlePosition() {
        findViewById<TextView>(R.id.txtTitleFurte).text = ""
        val animation = AnimationSet(true)
        val fadeIn: Animation = AlphaAnimation(0f, 1f)
        fadeIn.duration = 250
        animation.addAnimation(fadeIn)
        findViewById<TextView>(R.id.txtTitleFurte).startAnimation(animation)
        // position comes from onScrollEnd, and getString turns the Item's string resource id into
        // text.
        findViewById<TextView>(R.id.txtTitleFurte).text =
            context.resources.getString(listImage[position].title)
    }

    // Runs the given action on every tick, practically without end
    private fun startTime(scrollItem: () -> Unit) {
        // Ticks every 1800 ms, so the title is refreshed every 1.8 s until the close button
        // cancels it or the view is detached.
        titleTimer = object : CountDownTimer(Long.MAX_VALUE, 1800) {
            override fun onTick(millisUntilFinished: Long) {
                scrollItem()
            }

            override fun onFinish() {
            }
        }
        titleTimer!!.start()
    }

    override fun onDetachedFromWindow() {
        // However the dialog is dismissed, the timer stops with the view.
        titleTimer?.cancel()
        super.onDetachedFromWindow()
    }


    /**
     * Appends the same 16 features 20 times, 320 items in a repeating order. For example, index 17
     * is the second feature, autofilter, since 17 mod 16 is 1.
     */
    private fun addList() {
        for (i in 0 until 20) {
            listImage.add(
                Item(
                    R.drawable.topfeatures_sky,
                    R.string.txt_features_sky
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_autofilter,
                    R.string.txt_features_autofilter
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_spiral, R.string.txt_features_spiral
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_mirror, R.string.txt_features_mirror
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_portrait,
                    R.string.txt_features_portrait
                )
            )

            listImage.add(
                Item(
                    R.drawable.topfeatures_emoji_background,
                    R.string.txt_features_emoji_background_v2
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_blurbg, R.string.txt_features_blurbg
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_brush, R.string.txt_features_brush
                )
            )

            listImage.add(
                Item(
                    R.drawable.topfeatures_colorsplash,
                    R.string.txt_features_colorsplash
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_crown, R.string.txt_features_crown
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_doubleex,
                    R.string.txt_features_doubleex
                )
            )

            listImage.add(
                Item(
                    R.drawable.topfeatures_blender, R.string.txt_features_blender
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_drip, R.string.txt_features_drip
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_emoji, R.string.txt_features_emoji
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_motion, R.string.txt_features_motion
                )
            )
            listImage.add(
                Item(
                    R.drawable.topfeatures_tattoo, R.string.txt_features_tattoo
                )
            )
        }
    }

    /**
     * The dialog sets this right after showLayout, before the user can interact.
     */
    fun setPremiumListener(callback: PremiumListener) {
        premiumListener = callback
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, def: Int = 0) : super(context, attrs, def)

    /**
     * GONE rather than INVISIBLE, so the row takes no space when hidden.
     */
    fun setShowCheckVip(show: Boolean) {
        if (show) {
            findViewById<LinearLayout?>(R.id.llcheckVip)?.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout?>(R.id.llcheckVip)?.visibility = View.GONE
        }
    }

    /**
     * Callbacks to the host: the close click, a completed purchase reported by billing, and the
     * restore click after the purchase query has started.
     */
    interface PremiumListener {
        fun closeClick()
        fun onPayPremiumSuccess()
        fun onRestoreVipClick()
    }

}
