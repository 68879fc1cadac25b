/*
 * Provides a base for dialog fragments that pick a theme from a tablet flag and a full-screen
 * flag, then on tablets resize their window to a share of the screen. onAttach reads the display
 * size and takes the toolbar, dismiss and interaction listeners from the host. onCreateDialog sets
 * the style and keeps the dialog and its window attributes in newdialog and fullscreendialog,
 * which changeOnConfig then edits on every resume and configuration change. setFullScreenNeeded
 * must be called before the dialog is created for it to change the theme. The remaining methods
 * are helpers for toasts, alert dialogs, delayed progress signals and fragment transactions.
 */
package com.mivavik.skysitewidgets.dialogUtil

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.interfaces.OnDialogButtonClick
import com.mivavik.skysitewidgets.slidingmenu.controller.FragmentDrawerController
import com.mivavik.skysitewidgets.slidingmenu.listener.ActivityInteractionListener
import com.mivavik.skysitewidgets.slidingmenu.listener.FullScreenDialogFragmentDismissListener
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener

abstract class FullScreenDialogFragment: DialogFragment(), FullScreenDialogListener {
    /**
     * Left unset unless the host context implements FullScreenDialogFragmentDismissListener;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mDListener: FullScreenDialogFragmentDismissListener
    var toolbarListener: ToolbarListener? = null
    var fragmentTitle: String = ""
    val TAGNAME = FullScreenDialogFragment::class.simpleName;
    var dismissListener: DialogDismissListener? = null
    /**
     * Screen size in pixels, captured once in onAttach and not refreshed on rotation; getWidth and
     * getHeight return these values.
     */
    private var width = 0
    private var height = 0
    /**
     * Set in onCreateDialog and again in onCreateView; changeOnConfig does nothing while it is
     * null.
     */
    var newdialog: Dialog? = null
    /**
     * The dialog window's layout params, kept so changeOnConfig can change their width and height
     * and write them back.
     */
    var fullscreendialog: WindowManager.LayoutParams? = null
    var currentMenuId = -18
    /**
     * Read both when the theme is chosen and when the window is sized; on tablets, true means the
     * full-screen style and no resizing.
     */
    private var isFullScreenNeeded: Boolean = false;
    var interactListener: ActivityInteractionListener? = null
    var slidingmenuController: FragmentDrawerController? = null

    /**
     * Subclasses may set this; only the value 5381 changes the dialog width, raising it to 80
     * percent of the screen in both orientations.
     */
    protected var visibilityMode = -5376

    override fun onAttach(context: Context) {

        var metrics = DisplayMetrics()
        // Needs an attached activity, so activity!! throws if there is none; the metrics are read
        // before super.onAttach and before any listener is taken.
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        this.height = metrics.heightPixels
        this.width = metrics.widthPixels

        super.onAttach(context)
        // Each listener is taken only if the host context implements it; otherwise it keeps its
        // default.
        if (context is ToolbarListener) {
            this.toolbarListener = context
        }

        if (context is FullScreenDialogFragmentDismissListener) {
            this.mDListener = context
        }

        if (context is ActivityInteractions) {
            mActivityInteractions = context
        }

    }

    var mActivityInteractions: ActivityInteractions? = null

    fun setFullScreenNeeded(isfullScreen: Boolean) {
        this.isFullScreenNeeded = isfullScreen
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, which builds the dialog with the
        // theme chosen here; setting it later would not affect this dialog. Phones always get
        // ChildDialogFragment, while tablets get the full-screen variant only when
        // isFullScreenNeeded is true.
        if (resources.getBoolean(R.bool.isFromTab)) {
            if (!isFullScreenNeeded) {
                setStyle(
                    STYLE_NORMAL,
                    R.style.ChildDialogFragment
                )
            } else {
                setStyle(
                    STYLE_NORMAL,
                    R.style.ChildDialogFragmentFullScreen
                )
            }
        } else {
            setStyle(
                STYLE_NORMAL,
                R.style.ChildDialogFragment
            )
        }


        newdialog = super.onCreateDialog(savedInstanceState)
        fullscreendialog = newdialog?.window?.attributes;

        return newdialog as Dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Refreshes the reference from the fragment's dialog property, so changeOnConfig works on
        // the dialog that is actually showing.
        newdialog = dialog
        var view = super.onCreateView(inflater, container, savedInstanceState)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Sizing here, after the window exists, applies the tablet size on first show and on every
        // return to the foreground.
        changeOnConfig()
    }

    fun updateToolbarTitle() {
        toolbarListener?.showHeaderToolbar(currentMenuId)
    }

    // On tablets the non-fullscreen dialog is sized as a fraction of the screen
    private fun changeOnConfig() {
        // Example in portrait on a 1200 by 1920 screen: height becomes 1440 and width 840, or 960
        // when visibilityMode is 5381. In landscape on 1920 by 1200: height becomes 1080 and width
        // 960, or 1536.
        var dimension = getScreenWidthHeight()
        try {
            if (resources.getBoolean(R.bool.isFromTab) && !isFullScreenNeeded) {
                if (newdialog == null) return
                val fullscreendialog = this.fullscreendialog
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        fullscreendialog?.height = (dimension[1] * 0.75).toInt()
                        fullscreendialog?.width = if (visibilityMode != 5381) {
                            (dimension[0] * 0.7).toInt()
                        } else {
                            (dimension[0] * 0.8).toInt()
                        }
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        fullscreendialog?.height = (dimension[1] * 0.9).toInt()
                        fullscreendialog?.width = if (visibilityMode != 5381) {
                            (dimension[0] * 0.5).toInt()
                        } else {
                            (dimension[0] * 0.8).toInt()
                        }
                    }
                }
                // Assigning the params back to the window is what makes it apply the new size; the
                // rounded drawable then becomes the window background.
                newdialog?.window!!.attributes = fullscreendialog
                newdialog?.window!!.setBackgroundDrawableResource(R.drawable.rounded_dialog)
            }
        } catch (e: Exception) {
            // Any failure during resizing, such as a null window, is printed and swallowed instead
            // of crashing the fragment.
            e.printStackTrace()
        }
    }

    /**
     * Returns [width, height] in pixels from the activity's default display; when the fragment has
     * no activity, both stay 0.
     */
    public fun getScreenWidthHeight(): IntArray {
        val sizes = IntArray(2)
        val metrics = DisplayMetrics()
        val activity = activity
        if (activity != null) {
            val windowManager = activity.windowManager
            windowManager?.defaultDisplay?.getMetrics(metrics)
        }
        sizes[0] = metrics.widthPixels
        sizes[1] = metrics.heightPixels
        return sizes
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-runs the tablet sizing, because the orientation and screen size may have changed.
        changeOnConfig()
    }

    open fun bindTitle(title: String) {
        this.fragmentTitle = title
    }


    /**
     * Adds this fragment to the given manager, using tag both as the fragment tag and as the
     * back-stack name, so Back pops it and removes it again; commit is asynchronous.
     */
    fun showFragment(childFragmentManager: FragmentManager, tag: String) {
        childFragmentManager.beginTransaction().apply {
            add(this@FullScreenDialogFragment, tag)
            addToBackStack(tag)
            commit()
        }
    }

    /**
     * Unlike showFragment, this uses this fragment's own child manager, so the child belongs to
     * this dialog.
     */
    fun showChildFragment(childFragment: DialogFragment, tag: String) {
        childFragmentManager.beginTransaction().apply {
            add(childFragment, tag)
            addToBackStack(tag)
            commit()
        }
    }

    fun showToast(displayText: String) {
        // Skips silently when the fragment is detached or the text is empty.
        if(activity!=null && displayText.isNotEmpty())
            Toast.makeText(activity, displayText, Toast.LENGTH_SHORT).show()
    }

    fun showCustomToast(displayText: String) {
        // Shows the text full width at the bottom for the long duration; any error, including a
        // missing activity, is only logged under TAGNAME.
        try {
            val inflater = activity!!.layoutInflater
            val layout = inflater.inflate(
                R.layout.toast,
                null
            )
            val text = layout.findViewById<TextView>(R.id.text)!!
            text.text = displayText

            val toast = Toast(activity!!.applicationContext)
            toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
            toast.duration = Toast.LENGTH_LONG
            toast.view = layout
            toast.show()
        } catch (e: Exception) {
            Log.e(TAGNAME, "showCustomToast: " + e.message);
        }

    }

    fun showCenterToast(resImageId: Int, message: String) {
        // Must be called while attached, since activity!! throws otherwise and nothing here
        // catches it; the toast is centred vertically and shown for the long duration.
        val inflater = activity!!.layoutInflater
        val layout = inflater.inflate(
            R.layout.center_toast_layout,
            null, false
        )
        val image = layout.findViewById<ImageView>(R.id.image)!!
        image.setImageResource(resImageId)
        val text = layout.findViewById<TextView>(R.id.text)!!
        text.text = message


        val toast = Toast(activity)
        toast.setGravity(Gravity.CENTER_VERTICAL,0,0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }

    fun showCenterToast(resImageId: Int, message: String,context: Context) {
        // Uses the fragment's own inflater and the caller's context, shows for the short duration,
        // and logs any error under the tag Toast.
        try {
                val layout = layoutInflater.inflate(
                    R.layout.center_toast_layout,
                    null
                )
                val image = layout.findViewById<ImageView>(R.id.image)!!
                image.setImageResource(resImageId)
                val text = layout.findViewById<TextView>(R.id.text)!!
                text.text = message

                val toast = Toast(context)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.duration = Toast.LENGTH_SHORT
                toast.view = layout
                toast.show()
        } catch (e: Exception) {
            Log.e("Toast", e.message ?: "")
        }
    }


    fun showDialog(message: String) {
        // Calls the five-argument overload with an empty title, so only the message is shown and
        // no button is added.
        showDialog("", message)
    }

    fun showDialog(
        title: String = "",
        message: String = "",
        positiveButtonText: String = "",
        negativeButtonText: String = "",
        neutralButtonText: String = ""
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity!!)
        // Each part is added only when its text is non-empty; the button listeners are empty, so a
        // click only closes the dialog as AlertDialog does by default.
        if (title.isNotEmpty()) builder.setTitle(title)
        if (message.isNotEmpty()) builder.setMessage(message)
        if (positiveButtonText.isNotEmpty()) builder.setPositiveButton(if (positiveButtonText.isEmpty()) "Yes" else positiveButtonText) { dialog, which -> }
        if (negativeButtonText.isNotEmpty()) builder.setNegativeButton(if (negativeButtonText.isEmpty()) "No" else negativeButtonText) { dialog, which -> }
        if (neutralButtonText.isNotEmpty()) builder.setNeutralButton(if (neutralButtonText.isEmpty()) "Ok" else neutralButtonText) { dialog, which -> }

        return builder.show()
    }

    fun showDialogCustom(
        title: String = "",
        message: String = "",
        positiveButtonText: String = "",
        negativeButtonText: String = "",
        neutralButtonText: String = "",
        onDialogClick: OnDialogButtonClick? = null
    ): IOSDialog {
        // Positive and negative clicks are forwarded to onDialogClick; with a null callback, none
        // of this class's code runs on a click.
        val builder = IOSDialog.Builder(activity!!)

        if (!title.isEmpty()) {
            builder.setTitle(title)
        }
        if (!message.isEmpty()) {
            builder.setMessage(message)
        }
        if (!positiveButtonText.isEmpty()) {

            builder.setPositiveButton(
                if (positiveButtonText.isEmpty()) "Yes" else positiveButtonText
            ) { dialog, which -> onDialogClick?.onPositiveButtonClick() }
        }

        if (!negativeButtonText.isEmpty()) {

            builder.setNegativeButton(
                if (negativeButtonText.isEmpty()) "No" else negativeButtonText
            ) { dialog, which -> onDialogClick?.onNegativeButtonClick() }
        }
        // Returns the dialog that the builder has already shown.
        return builder.show()
    }


    open fun getHeight(): Int {
        return this.height
    }

    open fun getWidth(): Int {
        return this.width
    }

    open fun bindController(controller: FragmentDrawerController) {
        this.slidingmenuController = controller
    }

    open fun bindInteractionListener(interactionListener: ActivityInteractionListener?) {
        this.interactListener = interactionListener
    }

    var state = false
    /**
     * A true state pushes currentMenuId to the toolbar listener before the flag is stored; the
     * parameter shadows the field, hence this.state.
     */
    open fun getFragmentVisibility(state: Boolean) {
        if (state) {
            updateToolbarTitle()
        }

        this.state = state
    }

    /**
     * The id stays at its default until bound; updateToolbarTitle passes whatever value is stored.
     */
    open fun bindCurrentMenuId(menuId: Int) {
        currentMenuId = menuId
    }

    /**
     * Creates a new Handler on the main looper on each call, so posted work runs on the UI thread.
     */
    fun getHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }


    fun dismissARCProgress() {
        // Sends showProgress(0) after 100 ms, while showARCProgress sends 1 the same way; both do
        // nothing if the host is not an ActivityInteractions.
        getHandler().postDelayed(Runnable() {
            mActivityInteractions?.showProgress(0)
        }, 100)

    }

    fun showARCProgress() {
        getHandler().postDelayed(Runnable() {
            mActivityInteractions?.showProgress(1)
        }, 100)
    }


    /**
     * Multiplies and truncates toward zero, so 1000.calculateWith(0.75) is 750 and
     * 5.calculateWith(0.5) is 2; it is open so subclasses can override it.
     */
    open fun Int.calculateWith(value: Double): Int {
        return (this * value).toInt()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
