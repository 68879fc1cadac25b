/*
 * Fetches custom search properties and their attribute lists from a web service, and keeps the
 * properties in a local CustomProperty table per user and account. Both fetch methods build a
 * query URL, send it with a TokenKey entry through NetworkOperation, and pass the response to
 * deserializeResponse, which picks its branch from the TaskResult's task type. For properties, the
 * streamed response is copied to a per-user search response file and parsed with Gson. The parsed
 * list then goes to deleteCustomPropertyData, which carries over stored isChecked flags, deletes
 * the account's rows and reinserts them through insertOrUpdateCustomPropertyData. For attributes,
 * the parsed list is placed in the TaskResult's data. Static helpers read rows back ordered by
 * OrdinalNum and rewrite given rows, with resetCustomPropertyData first clearing each row's
 * condition and value.
 */
package com.mivavik.pwc.utils;

import android.content.Context;

import com.mivavik.businessobject.models.CustomProperty;
import com.mivavik.businessobject.models.SearchAttribute;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class SearchHelper.
 */
public class SearchHelper {

    /** The method fetch custom attributes. */
    public static final String METHOD_FETCH_CUSTOM_ATTRIBUTES = "fetchCustomAttributes";

    /** The method fetch custom attributes individual. */
    public static final String METHOD_FETCH_CUSTOM_ATTRIBUTES_INDIVIDUAL = "fetchCustomAttributesIndividual";

    /** The context. */
    private Context mContext;

    /**
     * Instantiates a new search helper.
     *
     * @param context
     *            The current context
     */
    public SearchHelper(Context context) {
        // The context is used both for NetworkOperation.getInstance and for locating the per-user
        // search response file in deserializeResponse.
        mContext = context;
    }

    /**
     * Fetch custom attributes.
     *
     * @param includeAttribute
     *            The include attribute
     * @param includeRetention
     *            The include retention
     * @param moduleType
     *            The module type
     * @param custPinProjectID
     *            The cust pin project id
     * @param userID
     *            The PW account id
     * @return the task result
     */
    public TaskResult fetchCustomAttributes(int includeAttribute, int includeRetention, int moduleType,
            int custPinProjectID, int userID) {
        // All five parameters are ints, so they are appended as plain digits in a fixed order; for
        // example 1, 0, 2, 10, 5 gives
        // "?includeAttribute=1&includeRetention=0&moduleType=2&pinProjectId=10&pwAccountId=5".
        StringBuilder webUrl = new StringBuilder(WebApi.getInstance().getCustomPropertyUrl())
                .append("?includeAttribute=").append(includeAttribute)
                .append("&includeRetention=").append(includeRetention)
                .append("&moduleType=").append(moduleType)
                .append("&pinProjectId=").append(custPinProjectID)
                .append("&pwAccountId=").append(userID);

        // The task type is what makes deserializeResponse take its FETCH_CUSTOM_PROPERTY branch,
        // which parses and stores the property list.
        TaskResult result = new TaskResult(InfolinkEnums.TaskType.FETCH_CUSTOM_PROPERTY);
        ServerResponse response = null;

        try {
            HashMap<String, String> keyToValueMap = new HashMap<String, String>();
            // The token is the only entry in the key-value map given to the network call, and it
            // is read fresh on every fetch.
            keyToValueMap.put("TokenKey", FrameworkUtil.getTokenKey());

            response = NetworkOperation
                    .getInstance(mContext)
                    .networkCommunication(webUrl.toString(), keyToValueMap, new JSONObject(), new org.json.JSONArray(),
                            true, false);

            // Success needs both a response and a true result from deserializeResponse; userID is
            // passed on as the account id under which the parsed properties are stored.
            if (response != null && deserializeResponse(response, result, userID)) {

                result.setSuccess(true);
                result.setErrorMsg(null);
                return result;
            }
        } catch (Exception e) {
            // Exceptions raised inside deserializeResponse are caught there, so this handler
            // mainly sees failures from reading the token or from the network call; the exception
            // message becomes the error text.
            e.printStackTrace();
            result.setSuccess(false);
            result.setErrorMsg(e.getMessage());
            return result;
        }
        // Reached when there was no response or deserialization returned false; the server's
        // custom error message is used, or an empty string when the network call returned null.
        result.setSuccess(false);
        result.setErrorMsg(response != null ? response.getCustError().getmCustomErrorMsg() : "");
        return result;
    }

    /**
     * Fetch custom attributes individual.
     *
     * @param customAttributeID
     *            The custom attribute id
     * @param customPropertyID
     *            The custom property id
     * @return the task result
     */
    public TaskResult fetchCustomAttributesIndividual(long customAttributeID, long customPropertyID) {
        // Both ids are longs, so they are appended as plain digits, giving for example
        // "?customAttributeId=4&customPropertyId=9".
        StringBuilder webUrl = new StringBuilder(WebApi.getInstance().getCustomPropertyAttributeUrl())
                .append("?customAttributeId=").append(customAttributeID)
                .append("&customPropertyId=").append(customPropertyID);

        // This task type selects the branch that parses SearchAttribute objects into the result's
        // data instead of writing to the database.
        TaskResult result = new TaskResult(InfolinkEnums.TaskType.FETCH_CUSTOM_PROPERTY_ATTRIBUTE);
        ServerResponse response = null;
        try {
            HashMap<String, String> keyToValueMap = new HashMap<String, String>();
            keyToValueMap.put("TokenKey", FrameworkUtil.getTokenKey());

            response = NetworkOperation
                    .getInstance(mContext)
                    .networkCommunication(webUrl.toString(), keyToValueMap, new JSONObject(), new org.json.JSONArray(),
                            true, false);
            // The attribute branch of deserializeResponse never reads the account id, so 0 is
            // passed.
            if (response != null && deserializeResponse(response, result, 0)) {
                result.setSuccess(true);
                result.setErrorMsg(null);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false);
            result.setErrorMsg(e.getMessage());
            return result;
        }
        result.setSuccess(false);
        // As in fetchCustomAttributes, an empty message stands for a missing response and the
        // server's custom error message for a failed parse.
        result.setErrorMsg(response != null ? response.getCustError().getmCustomErrorMsg() : "");
        return result;
    }

    /**
     * Deserialize response.
     *
     * @param response
     *            The response
     * @param result
     *            The result
     * @param userID
     *            The account id
     * @return true, if successful
     */
    private boolean deserializeResponse(ServerResponse response, TaskResult result, int userID) {
        Type listType = null;
        boolean isSuccess = false;
        InputStreamReader reader = null;
        // Only the two task types below set isSuccess; any other type in the result makes this
        // method return false without touching the response.
        switch (result.getTaskType()) {

        case FETCH_CUSTOM_PROPERTY:
            // An error response skips all parsing and leaves isSuccess false, so the caller falls
            // back to the server's custom error message.
            if (!response.isError()) {
                try {
                    // The network stream is first copied to the per-user search response file, and
                    // parsing then reads from that copy rather than from the stream file.
                    InfolinkUtils.exportFile(
                            new File(response.getServerResponseStr().getNetworkStreamFilePath()),
                            FrameworkUtil.getSearchResponseFile("" + FrameworkUtil.getUserId(), mContext));
                    // Once the response is exported, the result counts as successful even if parsing fails
                    isSuccess = true;
                    // The anonymous TypeToken subclass captures the generic type
                    // List<CustomProperty>, which Gson needs to build typed list elements.
                    listType = new TypeToken<List<CustomProperty>>() {
                    }.getType();
                    try {
                        reader = InfolinkUtils.getInputStreamReaderFromFile(FrameworkUtil.getSearchResponseFile(
                                "" + FrameworkUtil.getUserId(), mContext).getAbsolutePath());
                        if (reader != null) {
                            // The parsed list replaces the account's stored rows; a null result
                            // still reaches deleteCustomPropertyData, which then only deletes.
                            deleteCustomPropertyData((List<CustomProperty>) InfolinkUtils.getGsonInstance().fromJson(
                                    reader, listType), userID);

                        }
                    } catch (FileNotFoundException e) {
                        // A missing export file is only logged, and isSuccess stays true because
                        // it was set before parsing.
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The reader is closed and the network stream file deleted whether or not
                    // parsing worked; the exported search response file is left in place.
                    closeReader(reader);
                    FrameworkUtil.deleteFile(response.getServerResponseStr().getNetworkStreamFilePath());
                }
            }
            break;

        case FETCH_CUSTOM_PROPERTY_ATTRIBUTE:
            if (!response.isError()) {

                listType = new TypeToken<List<SearchAttribute>>() {
                }.getType();

                try {
                    // Unlike the property branch, attributes are read straight from the network
                    // stream file with no exported copy.
                    reader = InfolinkUtils.getInputStreamReaderFromFile(response.getServerResponseStr()
                            .getNetworkStreamFilePath());
                    if (reader != null) {
                        List<SearchAttribute> customerAttributesList = InfolinkUtils.getGsonInstance()
                                .fromJson(reader, listType);
                        // Callers of fetchCustomAttributesIndividual get a List<SearchAttribute>
                        // through getData and must cast it; isSuccess is set only after a parse,
                        // so a null reader returns false.
                        result.setData(customerAttributesList);
                        isSuccess = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the parse or its failure, so the stream file is removed in both
                    // cases.
                    closeReader(reader);
                    FrameworkUtil.deleteFile(response.getServerResponseStr().getNetworkStreamFilePath());
                }
            }
            break;
        }
        return isSuccess;
    }

    /**
     * Null-tolerant, and an IOException on close is only logged, so the finally blocks that call
     * it never throw from here.
     */
    private static void closeReader(InputStreamReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delete custom property data.
     *
     * @param customPropertyList
     *            the custom property list
     * @param userID
     *            the account id
     */
    public void deleteCustomPropertyData(List<CustomProperty> customPropertyList, int userID) {
        // All rows of the current user for the given account are deleted before inserting. A null
        // or empty list therefore leaves that account with no stored properties. The isChecked
        // flags of the stored rows are carried over to the new list first, by property id.
        List<CustomProperty> previousProperties = getCustomPropertyListFromDb(FrameworkUtil.getUserId(), userID, -1L);
        // Stored rows are matched by customPropertyID with equals, and a flag is only ever set to
        // true, never cleared; for example, stored {7 checked, 9 unchecked} and fetched {7, 8}
        // leaves 7 checked and 8 with its own flag.
        if (customPropertyList != null) {
            for (CustomProperty custProperty : customPropertyList) {
                for (CustomProperty previousProperty : previousProperties) {
                    if (previousProperty.getIsChecked() && previousProperty.getCustomPropertyID().equals(custProperty.getCustomPropertyID())) {
                        custProperty.setIsChecked(true);
                    }
                }
            }
        }
        HashMap<Object, Object> specialRestriction = new HashMap<Object, Object>();
        specialRestriction.put("userId", FrameworkUtil.getUserId());
        specialRestriction.put("accountId", userID);
        // The delete is restricted to the current user and the given account, so rows of other
        // accounts or users are kept.
        SQLOperation.delete(specialRestriction, DBTables.CUSTOM_PROPERTY);

        // Insertion runs after the delete, so the table ends up holding exactly the fetched list
        // for this user and account.
        insertOrUpdateCustomPropertyData(customPropertyList, userID);
    }

    /**
     * Insert or update custom property data.
     *
     * @param customPropertyList
     *            the custom property list
     * @param userID
     *            the account id
     */
    public void insertOrUpdateCustomPropertyData(List<CustomProperty> customPropertyList, int userID) {
        // A null or empty list writes nothing, which after the delete in deleteCustomPropertyData
        // leaves the account empty.
        if (customPropertyList == null || customPropertyList.isEmpty()) {
            return;
        }

        for (CustomProperty custProperty : customPropertyList) {

            // The object's account id is set to userID here, whereas the accountId column in
            // specialValues below and the lookup of earlier rows use FrameworkUtil.getAccountId().
            custProperty.setAccountId(userID);
            custProperty.setUserId(FrameworkUtil.getUserId());
            custProperty.setMultiSelectionEnabled(true);
            custProperty.setPinProjectID(FrameworkUtil.getPINProjectId());

            // The first attribute's id stands for the whole property. -1 marks a property whose
            // attribute list is null or empty.
            custProperty
                    .setCustomAttributeID(null != custProperty.getAttributes()
                            && !custProperty.getAttributes().isEmpty() ? custProperty.getAttributes().get(0)
                            .getCustomAttributeID() : -1L);

            // The restriction map stays empty for this insert, unlike updateCustomPropertyData,
            // which restricts by userId, accountId and customPropertyID.
            HashMap<Object, Object> specialRestriction = new HashMap<Object, Object>();

            // An earlier stored row for the same property is looked up before this one is written.
            // Only its isChecked flag is carried over, with the property's own flag when none is found.
            List<CustomProperty> previousProperties = getCustomPropertyListFromDb(FrameworkUtil.getUserId(),
                    FrameworkUtil.getAccountId(), custProperty.getCustomPropertyID());
            CustomProperty previousProperty = null;
            if (previousProperties != null && !previousProperties.isEmpty()) {
                previousProperty = previousProperties.get(0);
            }
            // Each fetched property starts with the EqualTo condition and an empty value, so
            // earlier filter input is not kept; only isChecked may survive.
            custProperty.setSpinnerSelectedItem(InfolinkEnums.SearchFilterCondition.EqualTo.getCode());
            custProperty.setValue("");
            custProperty.setIsChecked(previousProperty != null ? previousProperty.getIsChecked() : custProperty.getIsChecked());

            // Column values are given explicitly: booleans become 1 or 0, and customAttributeID is
            // recomputed with the same first-attribute-or-minus-one rule as above.
            HashMap<String, Object> specialValues = new HashMap<String, Object>();
            specialValues.put("userId", FrameworkUtil.getUserId());
            specialValues.put("accountId", FrameworkUtil.getAccountId());
            specialValues.put("customPropertyID", custProperty.getCustomPropertyID());
            specialValues.put("pinProjectID", custProperty.getPinProjectID());
            specialValues.put("customAttributeID", null != custProperty.getAttributes()
                    && !custProperty.getAttributes().isEmpty() ? custProperty.getAttributes()
                    .get(0).getCustomAttributeID() : -1L);
            specialValues.put("multiSelectionEnabled", custProperty.getMultiSelectionEnabled() ? 1 : 0);
            specialValues.put("spinnerSelectedItem", custProperty.getSpinnerSelectedItem());
            specialValues.put("value", custProperty.getValue());
            specialValues.put("isChecked", custProperty.getIsChecked() ? 1 : 0);
            specialValues.put("dataType", custProperty.getDataType());
            specialValues.put("propertyType", custProperty.getPropertyType());
            specialValues.put("propertyName", custProperty.getPropertyName());

            // These fields are left out of the written row, so the attributes list itself is not
            // stored and only the first attribute's id remains in customAttributeID.
            List<String> colToExclude = new ArrayList<String>();
            colToExclude.add("size");
            colToExclude.add("linkedCustomPropertyID");
            colToExclude.add("isRequired");
            colToExclude.add("attributes");
            colToExclude.add("dateDataFormat");
            SQLOperation.insertWithSpecialValues(custProperty, specialValues, colToExclude, CustomProperty.class
                    .getSimpleName(), specialRestriction);
        }
    }

    /**
     * Gets the custom property list from db.
     *
     * @param userId
     *            the user id
     * @param accID
     *            the acc id
     * @param custPropId
     *            If we need separate property, send Id in the order if unwanted
     *            send -1
     * @return the custom property list from db
     */
    public static List<CustomProperty> getCustomPropertyListFromDb(long userId, long accID, long custPropId) {
        // The empty list is what callers get back when the query throws, so they can iterate
        // without a null check in that case.
        List<CustomProperty> customPropertyList = new ArrayList<CustomProperty>();

        try {
            // The ids are longs and appear as plain digits; for example 3, 5 and 7 give "SELECT *
            // FROM CustomProperty WHERE userId = 3 AND accountId  = 5 AND customPropertyID = 7
            // order by  OrdinalNum asc".
            StringBuilder webUrl = new StringBuilder("SELECT * FROM CustomProperty WHERE userId = ").append(userId)
                    .append(" AND accountId  = ").append(accID);

            // -1 means all properties of the user and account, which is how
            // deleteCustomPropertyData reads the full stored list.
            if (custPropId != -1) {
                webUrl.append(" AND customPropertyID = ").append(custPropId);
            }

            // Ordering by OrdinalNum gives a stable order to callers, and
            // insertOrUpdateCustomPropertyData takes the first row of a single-property lookup.
            webUrl.append(" order by  OrdinalNum asc");

            customPropertyList = (List) SQLOperation.select(CustomProperty.class, webUrl.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return customPropertyList;
    }

    /**
     * Update custom property data.
     *
     * @param customPropertyList
     *            the custom property list
     */
    public static void updateCustomPropertyData(List<CustomProperty> customPropertyList) {
        // Each object's current fields are written as they are, with userId, accountId and
        // customPropertyID taken from the object itself and not from FrameworkUtil.
        if (customPropertyList == null || customPropertyList.isEmpty()) {
            return;
        }

        for (CustomProperty custProperty : customPropertyList) {
            // The restriction names the row to write by user, account and property id, so each
            // object affects only its own row.
            HashMap<Object, Object> specialRestriction = new HashMap<Object, Object>();
            specialRestriction.put("userId", custProperty.getUserId());
            specialRestriction.put("accountId", custProperty.getAccountId());
            specialRestriction.put("customPropertyID", custProperty.getCustomPropertyID());
            HashMap<String, Object> specialValues = new HashMap<String, Object>();
            specialValues.put("userId", custProperty.getUserId());
            specialValues.put("accountId", custProperty.getAccountId());
            specialValues.put("customPropertyID", custProperty.getCustomPropertyID());
            specialValues.put("pinProjectID", custProperty.getPinProjectID());
            specialValues.put("customAttributeID", custProperty.getCustomAttributeID());
            specialValues.put("multiSelectionEnabled", custProperty.getMultiSelectionEnabled() ? 1 : 0);
            specialValues.put("spinnerSelectedItem", custProperty.getSpinnerSelectedItem());
            specialValues.put("value", custProperty.getValue());
            specialValues.put("isChecked", custProperty.getIsChecked() ? 1 : 0);
            specialValues.put("dataType", custProperty.getDataType());
            specialValues.put("propertyType", custProperty.getPropertyType());
            specialValues.put("propertyName", custProperty.getPropertyName());
            List<String> colToExclude = new ArrayList<String>();
            colToExclude.add("size");
            colToExclude.add("linkedCustomPropertyID");
            colToExclude.add("isRequired");
            colToExclude.add("attributes");
            colToExclude.add("dateDataFormat");
            SQLOperation.insertWithSpecialValues(custProperty, specialValues, colToExclude, CustomProperty.class
                    .getSimpleName(), specialRestriction);
        }
    }

    /**
     * Reset custom property data.
     *
     * @param customPropertyList
     *            the custom property list
     */
    public static void resetCustomPropertyData(List<CustomProperty> customPropertyList) {
        // Same write as updateCustomPropertyData, but each object's condition and value are
        // cleared first; isChecked and the other fields are kept.
        if (customPropertyList == null || customPropertyList.isEmpty()) {
            return;
        }

        for (CustomProperty custProperty : customPropertyList) {
            // The caller's objects are changed in place, so lists shown elsewhere also show the
            // cleared condition and value.
            custProperty.setSpinnerSelectedItem(InfolinkEnums.SearchFilterCondition.EqualTo.getCode());
            custProperty.setValue("");

            HashMap<Object, Object> specialRestriction = new HashMap<Object, Object>();
            specialRestriction.put("userId", custProperty.getUserId());
            specialRestriction.put("accountId", custProperty.getAccountId());
            specialRestriction.put("customPropertyID", custProperty.getCustomPropertyID());
            HashMap<String, Object> specialValues = new HashMap<String, Object>();
            specialValues.put("userId", custProperty.getUserId());
            specialValues.put("accountId", custProperty.getAccountId());
            specialValues.put("customPropertyID", custProperty.getCustomPropertyID());
            specialValues.put("pinProjectID", custProperty.getPinProjectID());
            specialValues.put("customAttributeID", custProperty.getCustomAttributeID());
            specialValues.put("multiSelectionEnabled", custProperty.getMultiSelectionEnabled() ? 1 : 0);
            specialValues.put("spinnerSelectedItem", custProperty.getSpinnerSelectedItem());
            specialValues.put("value", custProperty.getValue());
            specialValues.put("isChecked", custProperty.getIsChecked() ? 1 : 0);
            specialValues.put("dataType", custProperty.getDataType());
            specialValues.put("propertyType", custProperty.getPropertyType());
            specialValues.put("propertyName", custProperty.getPropertyName());
            List<String> colToExclude = new ArrayList<String>();
            colToExclude.add("size");
            colToExclude.add("linkedCustomPropertyID");
            colToExclude.add("isRequired");
            colToExclude.add("attributes");
            colToExclude.add("dateDataFormat");
            SQLOperation.insertWithSpecialValues(custProperty, specialValues, colToExclude, CustomProperty.class
                    .getSimpleName(), specialRestriction);
        }
    }
}
