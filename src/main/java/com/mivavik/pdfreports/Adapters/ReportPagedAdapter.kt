/*
 * Shows paged Report rows, each wrapped in a swipe-reveal layout, and binds each row's
 * data-binding variables from the report and the adapter's state. Every row gets this adapter as
 * its swipe listener. When a row opens, the row's tag is sent to the click listener; bind sets
 * that tag to the report's pdfClientReportID. The shared ViewBinderHelper keys each swipe layout
 * by the same ID and lets one row be open at a time. onBindViewHolder stores the position before
 * calling bind, which reads it. listingMode is also read in bind, so setListingMode rebinds all
 * rows when it changes.
 */
package com.mivavik.pdfreports.Adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.mivavik.pdfreports.BR
import com.mivavik.pdfreports.databinding.ReportItemNewBinding
import com.mivavik.pdfreports.listeners.ReportItemClickListener
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.pdfmodel.Report
import com.mivavik.skysitewidgets.WidgetViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class ReportPagedAdapter(private val reportItemClickListener: ReportItemClickListener,
                         private var listingMode: Int) : PagedListAdapter<Report, ReportPagedAdapter.ItemViewHolder>(
    DIFF_CALLBACK),SwipeRevealLayout.SwipeListener {
    /**
     * Each row's binding gets this helper, keyed by pdfClientReportID, so a row's swipe state
     * follows its report when views are recycled.
     */
    val binderHelper = ViewBinderHelper()
    // Name worked out for the item being bound, empty when it has none
    private var temp:String=""
    /**
     * Position of the row bound most recently; bind copies it into the row's currentPosition
     * variable.
     */
    var currentPosition:Int=0
        private set
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding=ReportItemNewBinding.inflate(LayoutInflater.from(parent.context))
        // The adapter itself receives swipe events from every row, which onOpened relies on.
        binding.swipeCustomLayout.setSwipeListener(this)
        return ItemViewHolder(binding,reportItemClickListener,binding.swipeCustomLayout)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // Must be set before bind below, because bind reads it.
        currentPosition=position
        binderHelper.bind(viewHolder.swipeLayout, getItem(position)!!.pdfClientReportID.toString())
        binderHelper.setOpenOnlyOne(true)
        viewHolder.bind(getItem(position)!!)
    }


    companion object{
        private val DIFF_CALLBACK:DiffUtil.ItemCallback<Report> =object : DiffUtil.ItemCallback<Report>(){
            override fun areItemsTheSame(oldItem: Report, newItem: Report): Boolean {
                // Rows are matched by pdfReportID, while the swipe key and tag use
                // pdfClientReportID.
                return oldItem.pdfReportID==newItem.pdfReportID
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Report, newItem: Report): Boolean {
                // Changed content is found through Report equality, so an item whose pdfReportID
                // is unchanged but whose fields differ is rebound in place.
                return oldItem==newItem
            }

        }
    }
    inner class ItemViewHolder(binding: ViewDataBinding, private val reportItemClickListener: ReportItemClickListener,
                               swipeRevealLayout: SwipeRevealLayout):WidgetViewHolder<Report>(binding) {
        var swipeLayout: SwipeRevealLayout
            private set
        init {
            swipeLayout=swipeRevealLayout
        }
        override fun bind(item: Report){
            // onOpened reads this tag back as a String, so it holds the same ID string given to
            // the binder helper.
            swipeLayout.tag = item.pdfClientReportID.toString()
            binding.setVariable(BR.reportItemClickListener, reportItemClickListener)
            binding.setVariable(BR.report,item)
            binding.setVariable(BR.displayReportDateString,DateTimeUtil.getDisplayDateString(
                "MMM d, yyyy",item.reportDate))
            binding.setVariable(BR.displayModifyDateString, DateTimeUtil.getDisplayDateString(
                "MMM d, yyyy", item.modifyDate))
            binding.setVariable(BR.submitterCreatorName, getSubmitterCreatorName(item))
            // The selector is shown only in listing mode 2.
            binding.setVariable(BR.enableSelector,listingMode== 2)
            binding.setVariable(BR.isMasterList,true)
            binding.setVariable(BR.currentPosition, currentPosition)
            binding.setVariable(BR.viewBinderHelper,binderHelper)
            binding.executePendingBindings()
            
        }

    }

    fun setListingMode(listMode:Int){
        if (listingMode!=listMode){
            listingMode=listMode
            // Every row reads listingMode in bind, so all of them are rebound. Passing the current
            // mode does nothing.
            notifyDataSetChanged()
        }
    }

    /**
     * Status 0 shows the creator and statuses 1 to 3 show the submitter. Any other status, or a
     * null name, shows no name. Without a name, the result is "By : ".
     */
    fun getSubmitterCreatorName(item: Report):String{
        // Cleared on each call, so a name left from a previously bound report is not reused when
        // this one has none.
        temp = ""
        if (item.status==0 && item.createdByName!=null){
            temp = item.createdByName
        }
        else if (item.status==3 || item.status==2 || item.status==1){
            if (item.submittedByName!=null)
                temp = item.submittedByName
        }
        return "By : $temp"
    }

    override fun onOpened(view: SwipeRevealLayout?) {
        // Sends true and the opened row's report ID, which it takes from the tag set in bind.
        reportItemClickListener.onSwipedItem(true, view!!.tag as String)
    }

    override fun onClosed(view: SwipeRevealLayout?) {
    }

    override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
    }
}
