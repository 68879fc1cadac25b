/*
 * Shows and edits the tags of one equipment asset in a full-screen dialog that has to be opened as
 * a child fragment. onAttach takes the asset and the configuration from the parent's
 * EquipmentViewModel. onCreateView then builds a TagController from them and queues fetch works
 * through DataProvider, whose results come back by work type to onDataFetched or onError. Tags
 * that the widget creates or deletes arrive through the TagCallback methods: for a saved asset
 * (assetId above zero) they become insert or delete works, otherwise they only change the
 * in-memory asset. Most paths end by passing the changed asset to equipmentViewModel.updateAsset.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.equipmentmanagement.works.tagworks.DeleteAssetTagWork
import com.mivavik.equipmentmanagement.works.tagworks.GetAssetTagsWork
import com.mivavik.equipmentmanagement.works.tagworks.GetProjectAssetTagsWork
import com.mivavik.equipmentmanagement.works.tagworks.InsertAssetTagWork
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetTag
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetBindingAdapters
import com.mivavik.skysitewidgets.databinding.SkysiteTagsBinding
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.tag.TagCallback
import com.mivavik.skysitewidgets.tag.TagConfiguration
import com.mivavik.skysitewidgets.tag.TagController
import com.mivavik.skysitewidgets.utility.WidgetUtils

class EquipmentTagFragment : FullScreenDialogFragment(), DataSourceCallback, TagCallback {


    private lateinit var binding: ViewDataBinding
    private lateinit var equipmentViewModel: EquipmentViewModel
    private lateinit var networkInterface: NetworkInterface
    /**
     * Same object as the view model's asset value, not a copy, so changing its tag list here also
     * changes what the parent sees before updateAsset is called.
     */
    private lateinit var asset: Asset
    private lateinit var tagController: TagController
    private lateinit var tagConfiguration: TagConfiguration

    /**
     * Reads every dependency before super.onAttach, so the fields are set before onCreateView
     * builds the controller; the context casts throw ClassCastException unless the host implements
     * both NetworkInterface and ActivityInteractions.
     */
    override fun onAttach(context: Context) {
        val parent = this.parentFragment
            ?: throw IllegalStateException("LinkedFilesFragment should be started as a child fragment")

        equipmentViewModel = ViewModelProviders.of((parent)).get(EquipmentViewModel::class.java)
        // Throws if the parent's view model has no asset yet, so the parent must set it before
        // showing this dialog.
        asset = equipmentViewModel.asset.value!!
        networkInterface = context as NetworkInterface
        val activityInteractions = context as ActivityInteractions
        val equipmentConfiguration = equipmentViewModel.config.value!! as EquipmentConfiguration


        tagConfiguration = TagConfiguration(
            equipmentConfiguration.applicationType,
            equipmentConfiguration.itemState
        )

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tagController =
            TagController((activity as AppCompatActivity), this, tagConfiguration, this, networkInterface)
        WidgetBindingAdapters.setRemoveViewNeeded(true)
        // Seeds the widget from the tags already held on the asset, passing a new ArrayList so the
        // controller does not get the asset's own list.
        tagController.init(EquipmentUtils.getSkysiteTags(ArrayList(asset.assetTags)))
        val pin_project_id = asset.pinProjectId
        tagController.setPinProjectID(pin_project_id)
        binding = SkysiteTagsBinding.inflate(inflater)
        val request = Request()
        request.obj = asset
        val getAssetTagsWork = GetAssetTagsWork(request, this)
        // Its result fills the tags adapter in onDataFetched, and on failure onError retries it
        // from the database.
        DataProvider.getData(getAssetTagsWork)
        // Project tags are fetched only for an asset that has been saved; their result replaces
        // the asset's tag list.
        if (asset.assetId > 0) {
            //fetch predefined tags using projectid
            val prjtagrequest = Request()
            prjtagrequest.obj = asset
            val getprjTagsWork = GetProjectAssetTagsWork(prjtagrequest, this)
            DataProvider.getData(getprjTagsWork)
        }
        return binding.root
    }

    override fun dismissTag() {
        EquipmentUtils.hideKeyboard(context, binding.root)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Binding is repeated after each fetched result, so the widget is redrawn with data that
        // arrives after the view exists.
        tagController.bindWidget(binding)
        binding.executePendingBindings()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDataFetched(work: AbstractWork) {
        when (work) {
            is GetAssetTagsWork -> {

                val viewModel = tagController.viewModel
                viewModel.setTagsAdapter(work.request.resultData as java.util.ArrayList<SkysiteTag>)
                tagController.bindWidget(binding)
            }
            is GetProjectAssetTagsWork -> {
                // Replaces the asset's tags with the fetched list, then sets the stored count from
                // that list; postValue can be called from any thread.
                asset.getAssetTags().clear()
                asset.getAssetTags()
                    .addAll(work.request.resultData as java.util.ArrayList<AssetTag>)
                asset.setAssetTagCount(asset.getAssetTags().size)
                this.tagController.viewModel.bottomtagsLiveData.postValue(
                    EquipmentUtils.getSkysiteTags(
                        asset.getAssetTags() as java.util.ArrayList<AssetTag>
                    )!!
                )
                equipmentViewModel.updateAsset(asset)
                tagController.bindWidget(binding)
                WidgetBindingAdapters.setRemoveViewNeeded(true)
            }
            is InsertAssetTagWork -> {
                val assetTags = work.request.resultData as java.util.ArrayList<AssetTag>
                this.tagController.viewModel.addTags(EquipmentUtils.getSkysiteTags(assetTags)!!)
                asset.getAssetTags().addAll(assetTags)
                // Rebuilds the bottom list from the asset's full tag list, so its size matches the
                // asset; e.g. 2 existing tags plus 1 inserted gives 3 and a count of 3.
                tagController.viewModel.bottomtagsLiveData.value!!.clear()
                this.tagController.viewModel.bottomtagsLiveData.value = EquipmentUtils.getSkysiteTags(
                    asset.getAssetTags() as java.util.ArrayList<AssetTag>
                )!!
                asset.setAssetTagCount(this.tagController.viewModel.bottomtagsLiveData.value!!.size)
                asset.__setDaoSession(DataProvider.getDaoSession())
                // Writes through assetDao only when findAsset finds a stored row, after attaching
                // the session it needs; an unsaved asset changes only in memory.
                if (asset.findAsset(asset) != null) {
                    val assetDao = DataProvider.getDaoSession().assetDao
                    assetDao.update(asset)
                }
                equipmentViewModel.updateAsset(asset)
            }
            is DeleteAssetTagWork -> {
                val assetTag = work.request.resultData as AssetTag
                Toast.makeText(context, "Tag " + assetTag.tagName + " deleted", Toast.LENGTH_SHORT)
                    .show()
                // Removes the tag from both widget lists and from the asset, then takes the count
                // from the bottom list after the removal.
                this.tagController.viewModel.removeTag(EquipmentUtils.getSkysiteTag(assetTag)!!)
                this.tagController.viewModel.removeBottomTag(EquipmentUtils.getSkysiteTag(assetTag)!!)
                asset.getAssetTags().remove(assetTag)
                asset.setAssetTagCount(this.tagController.viewModel.bottomtagsLiveData.value!!.size)
                asset.__setDaoSession(DataProvider.getDaoSession())
                if (asset.findAsset(asset) != null) {
                    val assetDao = DataProvider.getDaoSession().assetDao
                    assetDao.update(asset)
                }
                equipmentViewModel.updateAsset(asset)
            }
        }

    }

    override fun onError(work: AbstractWork, message: String) {
        // Returns when the fragment is no longer attached, so no toast is shown.
        val context = context ?: return

        when (work) {
            is GetAssetTagsWork -> {
                Toast.makeText(context, "Error fetching tags", Toast.LENGTH_SHORT).show()
                // A failed database request stops here, so the fallback runs only once and the
                // retries cannot loop.
                if (work.request.requestMode == Request.RequestMode.DB) return
                val request = Request()
                request.obj = asset
                request.requestMode = Request.RequestMode.DB
                val getAssetTagsWork = GetAssetTagsWork(request, this)
                DataProvider.getData(getAssetTagsWork)
            }
            is InsertAssetTagWork -> {
                Toast.makeText(context, "Error adding tags", Toast.LENGTH_SHORT).show()
            }
            is DeleteAssetTagWork -> {
                Toast.makeText(context, "Error deleting tag", Toast.LENGTH_SHORT).show()

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }

    override fun onTagsCreated(tags: List<String>) {
        WidgetBindingAdapters.setRemoveViewNeeded(true)
        val newTags = ArrayList<AssetTag>()

        // Builds candidates from the distinct entries of the widget's bottom list, with trimmed
        // names; the last case-insensitive match in tagsLiveData supplies the tagId.
        this.tagController.viewModel.bottomtagsLiveData.value!!.distinct()
            .forEach { tag ->
                //if tag not in new tags or existing tags add here
                val assetTag = AssetTag()
                assetTag.assetId = asset.assetId
                assetTag.assetTagId = 0
                assetTag.tagName = tag.tagName.trim()
                this.tagController.viewModel.tagsLiveData.value!!.forEach { t ->
                    if (t.tagName.equals(assetTag.tagName, true)) {
                        assetTag.tagId = t.tagId
                    }
                }
                //checking if tag already exist
                if (asset.assetTags.isNullOrEmpty() || asset.assetTags.firstOrNull() {
                        it.tagName.equals(assetTag.tagName, true)
                    } == null) {
                    newTags.add(assetTag)
                }
            }
        // A saved asset with new tags goes through InsertAssetTagWork, which updates the lists in
        // onDataFetched; otherwise the tags are appended locally and the count is recomputed.
        if (asset.assetId > 0 && newTags.size > 0) {
            val request = Request()
            request.obj = newTags
            request.additionalData = asset
            val insertAssetTagWork = InsertAssetTagWork(request, this)
            DataProvider.getData(insertAssetTagWork)
        } else {
            asset.assetTags.addAll(newTags)
            asset.setAssetTagCount(asset.assetTags.size)
            equipmentViewModel.updateAsset(asset)
        }
        WidgetUtils.postToAnalytics("Equipment", "CreateTag")
    }


    override fun onTagDeleted(tag: SkysiteTag) {
        WidgetBindingAdapters.setRemoveViewNeeded(true)
        // Matches by exact, case-sensitive name against the asset's tags.
        val assetTag = asset.assetTags.firstOrNull { it.tagName == tag.tagName }

        // Only tags that are both stored (tagId above zero) and on a saved asset are deleted
        // remotely; a known local tag is removed in memory, and an unknown one only leaves the
        // bottom list.
        if (asset.assetId > 0 && assetTag != null && assetTag.tagId > 0) {
            val request = Request()
            request.obj = assetTag
            request.additionalData = asset
            val removeAssetTagWork = DeleteAssetTagWork(request, this)
            DataProvider.getData(removeAssetTagWork)
            WidgetUtils.postToAnalytics("Equipment", "DeleteTag")
        } else if (assetTag != null) {
            this.tagController.viewModel.removeBottomTag(EquipmentUtils.getSkysiteTag(assetTag)!!)
            asset.assetTags.remove(assetTag)
            asset.setAssetTagCount(this.tagController.viewModel.bottomtagsLiveData.value!!.size)
            equipmentViewModel.updateAsset(asset)
        } else {
            this.tagController.viewModel.removeBottomTag(tag)
        }
    }

    override fun onNetworkNotAvailable() {
        val no_internet = requireContext().getString(R.string.no_internet)
        // Needs binding to be inflated, so it depends on onCreateView having already run.
        WidgetUtils.showSnackMessage(no_internet, binding.root)
    }
}
