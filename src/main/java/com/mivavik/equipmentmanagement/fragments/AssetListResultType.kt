/*
 * Captures Result<ArrayList<Asset>> as a Gson TypeToken so asset-list results deserialize with
 * their generic types.
 */
package com.mivavik.equipmentmanagement.fragments

import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class AssetListResultType : TypeToken<Result<ArrayList<Asset>>>()
