/*
 * Loads the form templates for one asset page by page from the server and filters them locally by
 * name. The constructor reads the project id from obj and the asset id from additionalData, and
 * requires additionalDataMore to be a String. Each getNetworkData call makes a blocking request
 * for one page, parses a Result wrapper and returns the next offset paired with that page's items.
 * An offset of -1 marks the end. getDBData returns an empty page with -1, so templates come only
 * from the network. filterData keeps a template when its name, or any word of it, starts with the
 * filter text, ignoring case.
 */
package com.mivavik.equipmentmanagement.works.equipmentworks

import com.mivavik.equipmentmanagement.EquipmentWebApi
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class GetEquipmentTemplateListWork(pagedRequest: PagedRequest) :
    PagedAbstractWork<AssetFormTemplate>(pagedRequest) {

    private val pinProjectId:Long;
    private val assetID:Long;

    init {
        // Both casts throw if obj or additionalData is null or not a Long.
        pinProjectId = pagedRequest.obj as Long;
        assetID = pagedRequest.additionalData as Long;
        // additionalDataMore must be a non-null String, though its value is not used here
        pagedRequest.additionalDataMore as String;
        this.headerMap.let {
            it["TokenKey"] = DataProvider.TOKEN_ASSET_STAGING;
            it["ModuleId"] = "PWC";
        }
    }

    override fun getNetworkData(
        networkInterface: NetworkInterface,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<AssetFormTemplate>> {
        val pair: Pair<Int, List<AssetFormTemplate>>;
        pair = EquipmentWebApi.instance.getFormTemplates(assetID, pinProjectId, pageSize, offset).let {
            // This writes the project id into the shared headerMap on every page request, so the
            // header stays set for later calls.
            headerMap["pinprojectid"]=pinProjectId.toString();
            val inputS = networkInterface.performNetworkOperationInSameThread(
                it,
                headerMap,
                JSONObject(),
                false
            );

            val listType = object : TypeToken<Result<ArrayList<AssetFormTemplate>>>() {}.type;

            var res: Result<ArrayList<AssetFormTemplate>>?=null;
            try {
                // A malformed reply is swallowed here. res stays null, which ends paging with -1
                // and yields an empty list.
                res = BusinessObjectUtils.gsonInstance.fromJson(inputS, listType);
            } catch (e: Exception) {

            }

            // The offset advances by the request's pageSize and ends once it passes the server's
            // total count. With pageSize 20 and cnt 45, offset 20 gives 40, but offset 40 gives 60
            // > 45, so -1. With cnt 40, offset 20 gives exactly 40, which is not greater, so one
            // more page is requested.
            var newoffset = offset + pagedRequest.pageSize;
            if(res!=null) {
                if (newoffset > res!!.metadata!![0].cnt!!) {
                    newoffset = -1;
                }
            }else{
                newoffset = -1;
            }

            // A parsed reply with a non-null count or non-empty data returns res.result. Any other
            // reply returns an empty list.
            if (res!=null && (res!!.metadata!![0].cnt != null || res!!.data!!.size > 0))
                Pair(newoffset, res!!.result!!)
            else Pair(newoffset,ArrayList<AssetFormTemplate>());
        }

        return pair;
    }

    override fun getDBData(
        daoSession: DaoSession,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<AssetFormTemplate>> {
        // Returns -1 and no items, so the local store never supplies templates.
        return Pair<Int, List<AssetFormTemplate>>(-1,ArrayList<AssetFormTemplate>());
    }

    override fun dataComparator(): Comparator<AssetFormTemplate> {

        return object : Comparator<AssetFormTemplate> {
            override fun compare(o1: AssetFormTemplate, o2: AssetFormTemplate): Int {
                return 1;
            }
        };
    }

    override fun filterData(data: List<AssetFormTemplate>): List<AssetFormTemplate> {
        // A null or empty filter returns the input list itself, unfiltered.
        val string:String? = pagedRequest.filter as String?;
        when{
            string.isNullOrEmpty()->{
                return data;
            }
            else->{
                // The query is lowercased once with the default locale. Each template name is
                // lowercased the same way, so matching ignores case.
                val st:String = string!!.toString().let {
                    it.toLowerCase();
                }

                return data.filterTo(ArrayList<AssetFormTemplate>(),{
                    // A template with a null name throws here.
                    val name:String = it.templateName!!.toString().let {
                        it.toLowerCase()
                    }!!;

                    when{
                        // For query "pum", the name "Water Pump Check" fails the whole-name prefix
                        // test. The word "pump" in the loop below then matches, so the template is
                        // kept.
                        name.startsWith(st) ->{
                            true;
                        }
                        else->{
                            // match any word of the name, ignoring trailing empty parts
                            val list = name.split(" ".toRegex());
                            var isMatched:Boolean = false;

                            list.take(list.indexOfLast { item -> !item.isNullOrEmpty() }+1).forEach { it->
                                if(it.startsWith(st)){
                                    isMatched = true;
                                    // return@forEach only ends this iteration, so the remaining
                                    // words are still checked. None of them can clear the flag
                                    // once it is set.
                                    return@forEach;
                                }

                            }
                            isMatched;
                        }
                    }

                });
            }
        }
    }


}
