package com.mivavik.photodraw.photolist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mivavik.photodraw.PhotoViewModel
import com.mivavik.photodraw.R
import com.mivavik.photodraw.databinding.PhotoListItemBinding
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.model.PhotoVideoType
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedHashMap

/**
 * Adapter class to handle PhotoList recyclerview
 */
class PhotoListAdapter(
    private val photoListHashMap: LinkedHashMap<String?, PhotoVideo>, pinProjectID: Long, private val photoListItemClickListener: PhotoListItemClickListener,
    private val viewModel: PhotoViewModel
) :
    RecyclerView.Adapter<PhotoListAdapter.PhotoListViewHolder>() {

    /**
     * Passed to override with a single value, which gives a 64x64 pixel request that centerCrop
     * fills.
     */
    private val PHOTO_SIZE = 64

    private var selectedPosition = 0
    private var prevSelectedPos = 0

    lateinit var context: Context

    // define an interface required by the PhotoListViewHolder class
    interface PhotoListItemClickListener {
        fun onPhotoListItemClick(photoVideo: PhotoVideo)
    }

    lateinit var requestOptions: RequestOptions

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * UPDATE the contents of the ViewHolder to reflect the item at the given position.
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: PhotoListViewHolder, position: Int) {
        // get the binder, and use it to bind the data for the current photo to the views
        val photoVideoList = photoListHashMap.values
        // Positions follow the LinkedHashMap's insertion order, so position N is the Nth inserted
        // entry. elementAt walks the values collection, so each bind costs time proportional to
        // position.
        val photoVideo = photoVideoList.elementAt(position)
        holder.bindViews(photoVideo, photoListItemClickListener, selectedPosition, requestOptions, context, viewModel)
    }

    /**
     * Called by RecyclerView when it needs a new {@link ViewHolder} of the given type to
     * represent an item.
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhotoListViewHolder {
        //Creates a binder that will update the photo_list_item layout
        requestOptions = RequestOptions()
            .override(PHOTO_SIZE)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .priority(Priority.HIGH)
            .placeholder(R.drawable.ic_default_photo_video)

        val layoutInflater = LayoutInflater.from(parent.context)
        // The context and requestOptions fields are lateinit and are set only here.
        // onBindViewHolder depends on this having run first, which RecyclerView does for every
        // holder before binding it. The options skip both the disk and memory caches, so a
        // thumbnail file overwritten at the same path is read again instead of served from cache.
        context = parent.context
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.photo_list_item,
            parent, false
        )
        as PhotoListItemBinding
        // return the ViewHolder that we just created
        return PhotoListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return photoListHashMap.size
    }

    /**
     * A ViewHolder describes the view and metadata about its place within the RecyclerView.
     * A ViewHolder is obtained from the Adapter through a call to onCreateViewHolder(ViewGroup,
     * int). onBindViewHolder(ViewHolder, int)
     */
    class PhotoListViewHolder(private val binding: PhotoListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        private var boundPhotoVideo: PhotoVideo? = null

        /**
         * Bind the photo_list_item layout to the passed-in photo as well as
         * an OnClickListener that reports the photo to the listener
         * when this view is clicked. Uses the Glide image loading library
         */
        fun bindViews(photoVideo: PhotoVideo, photoListItemClickListener: PhotoListItemClickListener, selectedPosition: Int, requestOptions: RequestOptions, context: Context, viewModel: PhotoViewModel) {
            boundPhotoVideo = photoVideo
            binding.thumbnailProgress.visibility = View.GONE
            // This only catches exceptions thrown while building and starting the requests. The
            // target callbacks run later, outside this try.
            try {
                if (photoVideo.type == PhotoVideoType.PHOTO) {
                    binding.vidPlay.visibility = View.GONE
                    if (!photoVideo.thumbnailPath.isNullOrEmpty() && File(photoVideo.thumbnailPath).exists()) {
                        Glide.with(binding.root)
                            .asBitmap()
                            .load(photoVideo.thumbnailPath)
                            .apply(requestOptions)
                            .into(binding.ivThumb)
                    } else if (!photoVideo.thumbnailUrl.isNullOrEmpty()) {
                        binding.thumbnailProgress.visibility = View.VISIBLE
                        Glide.with(context)
                            .asBitmap()
                            .apply(requestOptions)
                            .load(photoVideo.thumbnailUrl)
                            .into(object : SimpleTarget<Bitmap?>() {   // just getting the image in bitmap so it won't show here
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    // Storing the saved path means later binds of this item take
                                    // the local-file branch instead of downloading again.
                                    photoVideo.thumbnailPath = saveBitMapFile(resource, photoVideo.thumbnailPath!!)
                                    if (boundPhotoVideo !== photoVideo) return
                                    binding.thumbnailProgress.visibility = View.GONE
                                    Glide.with(binding.root)
                                        .asBitmap()
                                        .load(photoVideo.thumbnailPath)
                                        .apply(requestOptions)
                                        .into(binding.ivThumb)
                                }

                                // On failure the placeholder drawable is shown, the same as for
                                // non-photo items.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    if (boundPhotoVideo !== photoVideo) return
                                    binding.thumbnailProgress.visibility = View.GONE
                                    Glide.with(binding.root)
                                        .asBitmap()
                                        .load(R.drawable.ic_default_photo_video)
                                        .apply(requestOptions)
                                        .into(binding.ivThumb)
                                }

                                override fun onLoadStarted(placeholder: Drawable?) {
                                    super.onLoadStarted(placeholder)
                                    binding.thumbnailProgress.visibility = View.VISIBLE
                                }
                            })
                    } else {
                        Glide.with(binding.root)
                            .asBitmap()
                            .load(R.drawable.ic_default_photo_video)
                            .apply(requestOptions)
                            .into(binding.ivThumb)
                    }
                } else {
                    Glide.with(binding.root)
                        .asBitmap()
                        .load(R.drawable.ic_default_photo_video)
                        .apply(requestOptions)
                        .into(binding.ivThumb)
                    binding.vidPlay.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // The row is left as it was and binding continues with the selection and click
                // setup.
                Log.e("PhotoListAdapter", "${e.message} so clear Glide cache")
            }

            // The highlight is recomputed on every bind, because recycled holders would otherwise
            // keep a stale selected state.
            binding.selectedHighlight.isSelected = adapterPosition == selectedPosition

            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // only react to a bound, not yet selected item once uploads/downloads are done
                    if (adapterPosition != selectedPosition && adapterPosition != RecyclerView.NO_POSITION &&
                        viewModel.isUploadingDownloadingComplete) {
                        // call the onPhotoListItemClick method (defined in the container)
                        // and pass it the appropriate photo
                        photoListItemClickListener.onPhotoListItemClick(photoVideo)
                    }
                }
            })
        }

        /* Save image in bitmap to the photo path */
        private fun saveBitMapFile(resource: Bitmap, photoPath: String): String {
            val photoFile = File(photoPath)
            try {
                // An existing file is replaced. Parent directories are created only when the file
                // is missing, since an existing file implies they already exist.
                if (photoFile.exists()) {
                    photoFile.delete()
                } else {
                    photoFile.parentFile.mkdirs()
                }
                photoFile.createNewFile()
                FileOutputStream(photoFile).use { fos ->
                    // Quality 100 is the maximum JPEG setting.
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The path is returned even when writing failed, so callers always get photoPath back.
            return photoFile.path
        }
    }

    /**
     * The previous row is notified first so its highlight is cleared on rebind. If the name is not
     * a key, selectedPosition stays unchanged and only the old row is refreshed.
     */
    fun selectItem(photoVideo: PhotoVideo) {
        prevSelectedPos = selectedPosition
        notifyItemChanged(prevSelectedPos)
        val values = ArrayList(photoListHashMap.keys)
        val position = values.indexOf(photoVideo.originalFileName)
        if (position >= 0) {
            selectedPosition = position
            notifyItemChanged(position)
        }
    }

    /**
     * Only replaces an existing key. Reassigning an existing key in a LinkedHashMap keeps its
     * insertion slot, so the computed position still matches what onBindViewHolder will read. An
     * unknown name adds nothing, which keeps positions from shifting.
     */
    fun updateThumbnail(photoVideo: PhotoVideo) {
        val values = ArrayList(photoListHashMap.keys)
        val position = values.indexOf(photoVideo.originalFileName)
        if (position >= 0) {
            photoListHashMap[photoVideo.originalFileName] = photoVideo
            notifyItemChanged(position)
        }
    }
}
