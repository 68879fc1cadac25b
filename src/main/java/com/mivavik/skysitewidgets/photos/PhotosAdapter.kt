/*
 * Pages PhotoVideo items into a list. Each row's binding comes from the view model's
 * configuration. Every bound row gets its item and the shared PhotosListener through data-binding
 * variables.
 */
package com.mivavik.skysitewidgets.photos

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetViewHolder

class PhotosAdapter(
	private val viewModel: PhotosViewModel,
	private val photosListener: PhotosListener,
) : PagedListAdapter<PhotoVideo, PhotosAdapter.PhotosViewHolder>(DIFF_CALLBACK)
{
	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): PhotosAdapter.PhotosViewHolder {
		return PhotosViewHolder(
			viewModel.config.getItemBinding(
				LayoutInflater.from(parent.context),
				parent
			), photosListener
		)
	}

	override fun onBindViewHolder(
		holder: PhotosAdapter.PhotosViewHolder,
		position: Int,
	) {

		// getItem yields null for a position whose page holds a placeholder, and the non-null
		// assertion then throws.
		holder.bind(getItem(position)!!)
	}

	class PhotosViewHolder(
		private val viewDataBinding: ViewDataBinding,
		private val photosListener: PhotosListener,
	) : WidgetViewHolder<PhotoVideo>(viewDataBinding)
	{

		override fun bind(item: PhotoVideo)
		{
			viewDataBinding.setVariable(BR.photoVideo, item)
			viewDataBinding.setVariable(BR.photosListener, photosListener)
			// Marks every binding expression stale so the row is fully re-evaluated, not only the
			// two variables just set.
			viewDataBinding.invalidateAll()
		}
	}

	companion object
	{
		private val DIFF_CALLBACK: DiffUtil.ItemCallback<PhotoVideo> =
			object : DiffUtil.ItemCallback<PhotoVideo>()
			{
				override fun areItemsTheSame(oldItem: PhotoVideo, newItem: PhotoVideo): Boolean
				{
					// Items match by attachmentClientId, so a changed photo with the same id
					// updates its row rather than replacing it.
					return oldItem.attachmentClientId == newItem.attachmentClientId
				}

				override fun areContentsTheSame(oldItem: PhotoVideo, newItem: PhotoVideo): Boolean
				{
					// Contents never compare equal, so every matching item is rebound whenever a
					// new list is diffed.
					return false
				}
			}
	}

}
