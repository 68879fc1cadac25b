/*
 * Shows a full-screen dialog that lists the comments of the tag held by the parent fragment's
 * TagViewModel and lets the user post new ones. onAttach takes the shared TagViewModel from the
 * parent, onCreate seeds a local CommentListViewModel from that tag, and onViewCreated binds
 * model, listener and adapter before starting the paged network query. Each delivered page goes
 * both to the adapter and into the view model. A successful post invalidates the paged source so
 * the list reloads, and dismissal writes the comment count back to the tag.
 */
package com.mivavik.documenttagging.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import com.mivavik.documenttagging.BR
import com.mivavik.documenttagging.R
import com.mivavik.documenttagging.adapters.CommentPagedAdapter
import com.mivavik.documenttagging.interfaces.CommentListListener
import com.mivavik.documenttagging.viewmodel.CommentListViewModel
import com.mivavik.documenttagging.viewmodel.TagViewModel
import com.mivavik.documenttagging.works.tagcommentwork.CreateTagCommentWork
import com.mivavik.documenttagging.works.tagcommentwork.GetTagCommentsPagedWork
import com.mivavik.pdfreports.pdfUtils.ResizeDialogUtils
import com.mivavik.skysitebusinessobject.entities.tagging.TagComment
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.utility.WidgetUtils

import java.util.Date

class TagCommentsFragment : FullScreenDialogFragment(), CommentListListener, DataSourceCallback {


    //region vars
    private lateinit var rootLayout: LinearLayout
    private lateinit var binding: ViewDataBinding
    private lateinit var viewModel: CommentListViewModel
    private lateinit var tagViewModel: TagViewModel
    private lateinit var adapter: CommentPagedAdapter
    private lateinit var pagedList: LiveData<PagedList<TagComment>>
    /**
     * Screen width at index 0 and height at index 1, refreshed on every layout pass in
     * popupResize; the zeros only hold until the first pass.
     */
    private var screenWidthHeight: IntArray = intArrayOf(0, 0)

    //endregion

    //region Override Fragment Methods

    override fun onAttach(context: Context) {
        //force this view to be started from a ParentFragment
        if (parentFragment == null) {
            // The fragment needs a TagViewModel scoped to its parent, so attaching it anywhere
            // else fails at once instead of later on an uninitialized lateinit property.
            throw IllegalStateException("TagCommentsFragment should be started as a child fragment")
        } else {
            // Scoping to the parent fragment returns the same TagViewModel instance the parent
            // uses, so changes made to the tag here are visible there.
            tagViewModel = ViewModelProviders.of(parentFragment!!).get(TagViewModel::class.java)
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(CommentListViewModel::class.java)
        // Must run after onAttach has set tagViewModel; the tag's current comments, null if no tag
        // is loaded, seed the list before the first page arrives.
        viewModel.init(tagViewModel.config, tagViewModel.tag.value?.comments)
        // The observer touches binding, which is only set in onCreateView; LiveData delivers to a
        // fragment-owned observer only once the fragment is started, which comes after that.
        initObservers()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = viewModel.getViewDataBinding(inflater)
        adapter = CommentPagedAdapter(viewModel)
        // Installs the keyboard resize listener on the inflated tree; the layout must contain a
        // view with id comments_layout or the non-null assertion throws.
        popupResize(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setVariable(BR.viewModel, viewModel)
            setVariable(BR.listener, this@TagCommentsFragment)
            setVariable(BR.adapter, adapter)
            // Flushes the variable assignments now so the list already has its adapter when
            // loadCommentsList starts submitting pages.
            executePendingBindings()
        }
        loadCommentsList()
    }
    //endregion

    //region internal Methods
    private fun initObservers() {
        // Any change to the comments re-evaluates every binding expression, not a single field.
        viewModel.comments.observe(this, Observer { t ->
            binding.invalidateAll()
        })
    }

    private fun loadCommentsList() {
        val request = PagedRequest()
        // Requires a loaded tag: a null tag value throws here.
        request.obj = tagViewModel.tag.value!!
        request.requestMode = Request.RequestMode.INTERNET
        // Kept in a field because onDataFetched later reaches the current PagedList's data source
        // to force a reload.
        pagedList = PagedDataProvider.getData(GetTagCommentsPagedWork(request))
        pagedList.observe(this, Observer<PagedList<TagComment>> { tagPagedList ->
            adapter.submitList(tagPagedList)
            // Copies the loaded items into the view model so its list tracks what the adapter
            // shows; a null list is still submitted, which empties the adapter, but skips the
            // copy.
            tagPagedList?.let { viewModel.updateComments(it.toList()) }
        })
    }
    //endregion

    //region Override CommentListListener Methods
    override fun onCancel() {
        // Dismissal passes through onDismiss, so cancelling still syncs the tag's comment count.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the superclass handles the dismissal, while the fragment and its tag are
        // still reachable.
        updateTagWithComment()
        super.onDismiss(dialog)
    }

    override fun onAdd() {
        // Only non-blank input is posted; whitespace-only text does nothing and stays in the
        // field.
        if (viewModel.commentString.get()?.trim()?.isNotEmpty()!!) {
            WidgetUtils.postToAnalytics("Pin", "Comments")
            val comment = TagComment()
            comment.tagId = tagViewModel.tag.value!!.tagId
            comment.createDate = Date()
            comment.createByName = ActivityInteractionManager.getActivityInteractions().currentUserName
            comment.createBy = ActivityInteractionManager.getActivityInteractions().currentUserId
            comment.comment = viewModel.commentString.get()
            val request = Request()
            request.obj = comment
            request.requestMode = Request.RequestMode.INTERNET
            request.additionalData = tagViewModel.tag.value
            // This fragment is the callback, so onDataFetched or onError runs when the create work
            // finishes.
            DataProvider.getData(CreateTagCommentWork(request, this))
            // The input is cleared as soon as the work starts, before its result is known.
            resetCommentInput()

        }
    }

    private fun resetCommentInput() {
        viewModel.commentString.set("")
        // ObservableField does not notify when set to an unchanged value, so notifyChange makes
        // bound views refresh even if the text was already empty.
        viewModel.commentString.notifyChange()
        hideKeyboard(binding.root.findViewById(R.id.et_add_tag_comment))
    }

    //endregion

    //region Override DataSource Callback Methods
    override fun onDataFetched(work: AbstractWork) {
        if (work is CreateTagCommentWork) {
            // The source behind the current list drops its cached items and is invalidated, which
            // makes the paging library create a fresh source and fetch again, so the new comment
            // shows up.
            val dataSource = pagedList.value?.dataSource as PagedDataSource<TagComment>
            dataSource.clearCache()
            dataSource.invalidate()
        }
    }

    override fun onError(work: AbstractWork, message: String) {
        // The message is shown only while the fragment still has a context; after detaching the
        // error is dropped.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
    //endregion

    //region Utility Methods
    private fun updateTagWithComment() {
        tagViewModel.tag.value!!.resetComments()
        tagViewModel.tag.value!!.notifyChange()
        // The count can only grow here: 3 listed comments and a stored count of 5 keep 5, while 7
        // listed comments raise it to 7.
        tagViewModel.tag.value!!.commentsCount = Math.max(tagViewModel.tag.value!!.comments.size, tagViewModel.tag.value!!.commentsCount)
        tagViewModel.updateCount()
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 requests no special hide behaviour; the view's window token selects the window
        // whose keyboard is closed.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun popupResize(punchDetailView: View) {
        rootLayout = punchDetailView.findViewById(R.id.comments_layout)!!
        try {
            // Params are set only when they change: setting them lays the view out again, which
            // calls this listener again.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {

                    val r = Rect()
                    screenWidthHeight = ResizeDialogUtils.getInstance().getScreenWidthHeight(activity)
                    rootLayout.getWindowVisibleDisplayFrame(r)

                    // Distance from the visible frame's bottom to the screen's bottom; a 2000 px
                    // screen with frame bottom 1200 gives 800.
                    val subHeight = screenWidthHeight[1] - r.bottom
                    if (subHeight > 0) {
                        // Only gaps above 15% of the screen height count, 300 px on a 2000 px
                        // screen; smaller gaps leave the layout at full size.
                        if (subHeight > screenWidthHeight[1] * 0.15) {
                            val params: FrameLayout.LayoutParams
                            if (activity!!.getResources()
                                            .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                // With height 2000, gap 800 and frame top 60 the layout becomes
                                // 1140 px tall, fitting between the top of the visible frame and
                                // the covered area.
                                params = FrameLayout.LayoutParams(rootLayout.getWidth(),
                                        screenWidthHeight[1] - subHeight - r.top)
                            } else {
                                params = FrameLayout.LayoutParams(rootLayout.getWidth(),
                                        screenWidthHeight[1] - subHeight - r.top)
                            }
                            if (params.width != rootLayout.layoutParams.width || params.height != rootLayout.layoutParams.height) rootLayout.setLayoutParams(params)
                        } else {
                            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                            if (params.width != rootLayout.layoutParams.width || params.height != rootLayout.layoutParams.height) rootLayout.setLayoutParams(params)
                        }
                    } else {
                        // No gap below the visible frame, so the layout fills its parent again.
                        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        if (params.width != rootLayout.layoutParams.width || params.height != rootLayout.layoutParams.height) rootLayout.setLayoutParams(params)
                    }

                }
            })
        } catch (e: Exception) {
            // resizing is optional; failures are ignored
        }

    }
    //endregion

    //region Override Lifecycle Methods
    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
