/*
 * Connects a useful-links widget to its view model, its host fragment, a callback for persistence
 * and alerts, and a network check. bindWidget binds the view model and this controller as listener
 * into the layout, and when editing is enabled it attaches a swipe Delete button to the list.
 * Adding a link opens a bound form in an AlertDialog on tablets or a bottom sheet on phones. Save
 * and cancel then close whichever dialog was opened, so the two dialog fields are state shared
 * between those calls. Clicking an item opens its link in another app, and deleting removes it
 * locally with a timed undo.
 */
package com.mivavik.skysitewidgets.usefullinks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.SwipeToDeleteHandler
import com.mivavik.skysitewidgets.WidgetController
import com.mivavik.skysitewidgets.linkedfiles.SwipeHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import java.util.ArrayList
import java.util.Timer

import kotlin.math.hypot

/**
 * Acts as the listener for the list, the add form and swipe deletes, routing each action to the
 * view model, the callback or a dialog.
 */
class UsefulLinksController(activity: AppCompatActivity, private val fragment: Fragment, private val usefulLinksConfiguration: UsefulLinksConfiguration,
                            private val usefulLinkCallback: UsefulLinkCallback,
                            private val networkInterface: NetworkInterface)
    : WidgetController<ArrayList<AssetUsefulLink>>(activity, usefulLinksConfiguration), UsefulLinksListener, SwipeToDeleteHandler.SwipeListener {

    /**
     * Obtained from the fragment's ViewModel store, so the same instance is returned for the
     * lifetime of that fragment.
     */
    val viewModel = ViewModelProviders.of(fragment).get(UsefulLinksViewModel::class.java)

    /**
     * Assigned only on the tablet path, so every later use is guarded with isInitialized.
     */
    lateinit var alertDialog: AlertDialog
    /**
     * Set only on the phone path and kept after dismissal, so cancel still finds it non-null
     * later.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Milliseconds, used both as the callback's deletion delay and as the Snackbar duration, so
     * the undo window matches the timer.
     */
    private val DELETE_DELAY: Long = 2500

    lateinit var mSwipeHelper: SwipeHelper
    /**
     * Starts false and is flipped by the layout listener; it lets the keyboard-shown branch run
     * only after a keyboard-hidden layout has been seen.
     */
    private var isKeyboardUp: Boolean = false

    override fun init(data: ArrayList<AssetUsefulLink>?) {
        // Hands this controller to the view model as its listener along with the data and
        // configuration.
        viewModel.init(data, usefulLinksConfiguration, this)
    }

    override fun bindWidget(binding: ViewDataBinding) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.listener, this)
        if (usefulLinksConfiguration.addEditEquipmentVisibility){
            // Throws if editing is enabled and the layout has no rvUsefulLinks view.
            val rvUsefulLinks = binding.root.findViewById<RecyclerView>(R.id.rvUsefulLinks)!!
            setSwipeListenerToRecyclerView(rvUsefulLinks)
        }

        // Applies the new variables immediately instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun onAddUsefulLinkClicked() {
        val view = fragment.view
        view!!.findViewById<Button>(R.id.etLinkTitle)

        // Does nothing at all when the configuration disallows editing.
        if (viewModel.configuration.value!!.addEditEquipmentVisibility){
            // The list is capped at 30 links; at 30 or more the callback is told instead of
            // opening the form.
            if (viewModel.usefulLinksList.value!!.size < 30) {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val layoutInflater = activity.layoutInflater
                val inflaterBinding = usefulLinksConfiguration.getAddLinkBinding(layoutInflater)
                val etLinkTitle = inflaterBinding.root.findViewById<EditText>(R.id.etLinkTitle)!!
                etLinkTitle.requestFocus()
                inflaterBinding.setVariable(BR.listener, this)
                // A fresh empty link is bound, and the form later passes this same object to
                // onSaveClicked.
                inflaterBinding.setVariable(BR.usefulLink, AssetUsefulLink())
                inflaterBinding.setVariable(BR.viewModel, viewModel)
                inflaterBinding.executePendingBindings()

                if (fragment.context!!.resources.getBoolean(R.bool.isTablet)) {
                    //This is alert dialog
                    val builder = AlertDialog.Builder(activity)
                    builder.setView(inflaterBinding.root)
                    alertDialog = builder.create()
                    val rectangle = Rect()
                    val window = activity.window
                    window.decorView.getWindowVisibleDisplayFrame(rectangle)
                    alertDialog.show()
                    // Both sides derive from the visible frame width, e.g. a 1200 px wide frame
                    // gives a 600 x 360 px dialog.
                    alertDialog.window?.setLayout((rectangle.width() * 0.5f).toInt(), (rectangle.width() * 0.3f).toInt())
                } else {
                    inflaterBinding.root.findViewById<EditText>(R.id.etLinkTitle)!!.requestFocus()
                    bottomSheetDialog = BottomSheetDialog(activity)
                    bottomSheetDialog?.setContentView(inflaterBinding.root)
                    bottomSheetDialog?.show()
                    // Forces the soft keyboard open for the phone bottom sheet.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
                }
                if (fragment.context!!.resources.getBoolean(R.bool.isTablet).not()) {
                    // A new listener is added each time the form is opened on a phone.
                    inflaterBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val r = Rect()
                            inflaterBinding.root.getWindowVisibleDisplayFrame(r)
                            val displayMetrics = DisplayMetrics()
                            val windowManager = activity.windowManager
                            windowManager.defaultDisplay.getMetrics(displayMetrics)
                            val screenHeight = displayMetrics.heightPixels

                            // Whatever the visible frame leaves below it is taken as keyboard
                            // height, e.g. a 2000 px screen with r.bottom at 1200 gives 800, above
                            // the 300 px threshold.
                            val keypadHeight = screenHeight - r.bottom

                            // Runs once per keyboard appearance because it clears the flag that
                            // only the keyboard-hidden branch sets again.
                            if (keypadHeight > screenHeight * 0.15 && isKeyboardUp) {
                                isKeyboardUp = false
                                val dummyView: TextView = inflaterBinding.root.findViewById(R.id.dummy_txtview)!!
                                val dummy_Width: Int = dummyView.width / 2
                                val dummy_Height: Int = dummyView.height / 2
                                // Half-diagonal of the view, e.g. 200 x 60 gives 100 and 30 and a
                                // radius of about 104.4, so animating to 0 collapses it
                                // circularly.
                                val finalRadius = hypot(dummy_Width.toDouble(), dummy_Height.toDouble()).toFloat()
                                val anim = ViewAnimationUtils.createCircularReveal(dummyView, dummy_Width, dummy_Height, finalRadius, 0.0f)

                                val layoutParams = dummyView.layoutParams as LinearLayout.LayoutParams
                                // 20 dp converted to pixels, e.g. 60 px at density 3.
                                layoutParams.height = (20 * displayMetrics.density).toInt()
                                dummyView.layoutParams = layoutParams
                                viewModel.bottomViewVisibility.set(View.VISIBLE)

                                anim.start()
                            } else {
                                // A keypad height of exactly 15 percent matches neither branch and
                                // leaves the flag and visibility unchanged.
                                if (keypadHeight < screenHeight * .15) {
                                    isKeyboardUp = true
                                    viewModel.bottomViewVisibility.set(View.GONE)
                                }
                            }
                            // Notifies and rebinds so the form reflects the new visibility within
                            // this layout pass.
                            viewModel.bottomViewVisibility.notifyChange()
                            inflaterBinding.setVariable(BR.viewModel, viewModel)
                            inflaterBinding.executePendingBindings()

                        }
                    })
                }

                // Both listeners only log; they change no state.
                bottomSheetDialog?.setOnCancelListener { Log.e("In Cancel", "In cancel") }
                bottomSheetDialog?.setOnDismissListener { Log.e("In dismiss", "In dismiss") }
            }
            else
                usefulLinkCallback.onMaximumDataReached()
        }
    }

    override fun onUsefulLinkItemClicked(usefulLink: AssetUsefulLink) {
        try {
            // A link the system cannot handle, such as a bare host name with no scheme, throws
            // ActivityNotFoundException and falls to the retry below.
            val uri = Uri.parse(usefulLink.usefulLink.trim())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        }catch (e : ActivityNotFoundException) {
            // Retry with an explicit scheme when the link has none
            if (!usefulLink.usefulLink.trim().startsWith("http://") &&
                    !usefulLink.usefulLink.trim().startsWith("https://")) {
                val url = "http://" + usefulLink.usefulLink.trim()
                val i= Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                activity.startActivity(i)
            }
        }
    }

    override fun onBackPressedClick() {
        usefulLinkCallback.onBackPressedClick()
    }

    override fun onSaveClicked(usefulLink: AssetUsefulLink) {
        // Saving needs a non-blank link. Otherwise the click does nothing and the dialog stays
        // open.
        if(usefulLink.usefulLink.trim().isNotEmpty()){
            // When offline, a toast is shown and the dialog stays open with its input intact.
            if(networkInterface.isNetworkAvailable()) {
                usefulLink.usefulLink = usefulLink.usefulLink.toString().trim()
                usefulLink.linkName = usefulLink.linkName.toString().trim()
                // Both fields are trimmed before the callback and the view model receive the same
                // object.
                usefulLinkCallback.onUsefulLinkAdded(usefulLink)
                viewModel.addUsefulLink(usefulLink)
                // Guarded because the field is never assigned on phones.
                if (::alertDialog.isInitialized && alertDialog.isShowing) {
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    alertDialog.dismiss()
                }
                // Hides the keyboard using the focused view's token before the sheet is dismissed.
                bottomSheetDialog?.currentFocus?.let {
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                }
                bottomSheetDialog?.dismiss()
            }
            else{
                Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Offline swipes leave the list untouched and only notify the callback.
     */
    override fun onSwiped(position: Int) {
        if(networkInterface.isNetworkAvailable()) {
            val usefulLink = viewModel.getUsefulLink(position)
            viewModel.removeUsefulLink(position)
            // The callback returns the timer for the pending deletion; undo cancels it and
            // reinserts the link at its old position.
            val timer: Timer = usefulLinkCallback.onUsefulLinkDeleted(usefulLink, DELETE_DELAY)
            val snackbar = Snackbar.make(fragment.view!!, usefulLink.linkName + " removed!",
                    DELETE_DELAY.toInt())
            snackbar.setAction("UNDO") {
                viewModel.restoreUsefulLink(position, usefulLink)
                timer.cancel()
            }
            snackbar.setActionTextColor(Color.GREEN)
            snackbar.show()
        }
        else{
            usefulLinkCallback.onNetworkNotAvailable()
        }
    }

    /**
     * Closes whichever dialog the add flow opened.
     */
    override fun onCancelClick() {
        if (::alertDialog.isInitialized && alertDialog.isShowing) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            alertDialog.dismiss()
        }
        //Bottom sheet Dialog
        if (bottomSheetDialog != null) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The !! requires a focused view in the sheet and throws if there is none.
            inputMethodManager.hideSoftInputFromWindow(bottomSheetDialog!!.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            bottomSheetDialog!!.dismiss()
        }
    }


    /**
     * Gives each row a single Delete underlay button whose click runs the same path as a swipe
     * delete.
     */
    private fun setSwipeListenerToRecyclerView(rvUsefulLinks: RecyclerView) {
        mSwipeHelper = object : SwipeHelper(activity, rvUsefulLinks) {

            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>) {
                underlayButtons.add(UnderlayButton(activity,
                        "Delete", 0, ContextCompat.getColor(activity, R.color.bg_row_background),
                        UnderlayButtonClickListener {
                            // The swiped position is read before resetSwipePos is called on the
                            // next line.
                            onSwiped(getSwipedPos())
                            mSwipeHelper.resetSwipePos()
                        }))
            }
        }
    }
}
