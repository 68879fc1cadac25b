/*
 * Parses JSON responses that the network layer has streamed to a file and writes their contents
 * into SQLite: license and product rows, the user profile, and mail messages with their recipients
 * and attachments. Each save method reads the file path from the ServerResponse, deserializes it
 * with the shared Gson instance, fills in user, account or project IDs the payload lacks, and
 * hands the objects to SQLOperation together with maps of extra column values. The mail paths
 * compile one INSERT OR REPLACE statement per table with getInsertSQLStatement and reuse it for
 * every row of that table, while mails flagged as deleted go to deleteOutlookMail instead.
 * getLicenseInfoFromServer fetches the profile data itself and then stores it through
 * saveProfileInfo.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.LicenseInfo;
import com.mivavik.businessobject.models.OutlookAttachment;
import com.mivavik.businessobject.models.OutlookMail;
import com.mivavik.businessobject.models.OutlookRecipient;
import com.mivavik.businessobject.models.Product;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Purpose: This class will do the insertion for profile related information
 * tags.
 */
public class ProfileDBInsert {
    /**
     * Used only by getLicenseInfoFromServer for the network call; it stays null when the instance
     * is built with the no-argument constructor.
     */
    Context context;

    /**
     * Holds the result of the last parse in saveProfileInfo; because it lives on the instance, a
     * failed parse leaves whatever an earlier call stored here.
     */
    ArrayList<LicenseInfo> licenseInfo;

    /**
     * Profile parsed by the last saveUserInfo call with isUserInfo set.
     */
    InfolinkUser infolinkUser;

    static ProfileDBInsert profileDBInsert;

    /**
     * Returns the stored static instance when one is set, otherwise a new instance built without a
     * Context.
     */
    public static ProfileDBInsert getInstance() {
        if (null == profileDBInsert)
            return new ProfileDBInsert();
        else
            return profileDBInsert;
    }

    public ProfileDBInsert(Context context) {
        this.context = context;
    }

    public ProfileDBInsert() {

    }

    /**
     * Posts the profile request with the profile header info and empty JSON object and array
     * bodies. It returns false when no response arrives, otherwise whatever saveProfileInfo
     * reports for the returned file.
     */
    public boolean getLicenseInfoFromServer() {
        ServerResponse serverResponse = NetworkOperation
                .getInstance(context)
                .networkCommunication(
                        WebApi.getInstance().getProfileInfo(),
                        ResponseUtils.makeProfileHeaderInfo(), new JSONObject(),
                        new JSONArray(), true, false);

        if (serverResponse != null) {
            return saveProfileInfo(serverResponse);
        }
        return false;
    }

    /**
     * @param serverResponse
     * @return true if license info was parsed and saved
     */
    public boolean saveProfileInfo(ServerResponse serverResponse) {
        String path = serverResponse.getServerResponseStr()
                .getNetworkStreamFilePath();
        // The TypeToken captures the generic List<LicenseInfo> type so Gson builds LicenseInfo
        // elements rather than untyped maps.
        Type type = new TypeToken<List<LicenseInfo>>() {
        }.getType();

        try {
            licenseInfo = (ArrayList<LicenseInfo>) InfolinkUtils
                    .getGsonInstance().fromJson(
                            InfolinkUtils.getInputStreamReaderFromFile(path),
                            type);
        } catch (Exception e) {
            // Parse errors are only printed; the null check below then decides the return value.
            e.printStackTrace();
        }
        if (null != licenseInfo) {
            // Both maps are reused for every license: cliamClumn carries the extra column values
            // PWAccountID, UnitOfQty and PWUserID for the license row and the product row alike,
            // and both maps are cleared at the end of each pass so no value carries over to the
            // next license.
            HashMap<String, Object> fieldsColumnName = new HashMap<String, Object>();
            HashMap<Object, Object> cliamClumn = new HashMap<Object, Object>();
            for (LicenseInfo info : licenseInfo) {
                // The user ID comes from preferences and the account ID is copied from the nested
                // product, so the license row is stored with both filled.
                info.setPWUserID(FrameworkUtil.getPrefLong("PWUserID"));
                info.setPWAccountID(info.getProduct().getPWAccountID());
                cliamClumn.put("PWAccountID", info.getPWAccountID());
                cliamClumn.put("UnitOfQty", info.getUnitOfQty());
                cliamClumn.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
                // Product is put in the field map handed to insertWithSpecialValues with an empty
                // value, while the nested product itself is written to its own table below.
                fieldsColumnName.put("Product", "");
                Product product = info.getProduct();
                List<String> extraFields = new ArrayList<String>();
                extraFields.add("serialVersionUID");
                SQLOperation.insertWithSpecialValues(info, fieldsColumnName,
                        extraFields, DBTables.LICENSE_INFO, cliamClumn);
                // The product row takes the license's unit of quantity and the current user ID
                // before insert, and uses the same extra columns as its license.
                product.setUnitOfQty(info.getUnitOfQty());
                product.setPWUserID(FrameworkUtil.getPrefLong("PWUserID"));
                SQLOperation.insert(product, cliamClumn, DBTables.PRODUCT);
                cliamClumn.clear();
                fieldsColumnName.clear();
            }
            // True for any successful parse, including an empty list that writes nothing.
            return true;
        } else {
            return false;
        }
    }

    /**
     * With isUserInfo the file holds a single InfolinkUser profile; otherwise the same file is
     * treated as license data and passed to saveProfileInfo, whose result is discarded, so this
     * method returns true in every case.
     */
    public boolean saveUserInfo(ServerResponse serverResponse, boolean isUserInfo) {
        String path = serverResponse.getServerResponseStr().getNetworkStreamFilePath();

        if (isUserInfo) {
            try {
                infolinkUser = InfolinkUtils.getGsonInstance().fromJson(
                        InfolinkUtils.getInputStreamReaderFromFile(path),
                        InfolinkUser.class);
                // The nested business, occupation, country and state objects are flattened into
                // ID, name and other-value fields so the user row can hold them as plain columns;
                // each block is skipped when its object is absent.
                if (null != infolinkUser.getBusiness()) {
                    infolinkUser.setBusinessID(infolinkUser.getBusiness().getPropertyID());
                    infolinkUser.setBusinessName(infolinkUser.getBusiness().getPropertyDesc());
                    String otherValueBusiness = infolinkUser.getBusiness().getOtherValue();
                    // A null or whitespace-only other value is stored as an empty string, so the
                    // column never holds null or bare spaces.
                    if (null == otherValueBusiness || otherValueBusiness.trim().isEmpty()) {
                        otherValueBusiness = "";
                    }
                    infolinkUser.setOtherValueBusiness(otherValueBusiness);
                }

                if (null != infolinkUser.getOccupation()) {
                    infolinkUser.setOccupationID(infolinkUser.getOccupation().getPropertyID());
                    infolinkUser.setOccupationName(infolinkUser.getOccupation().getPropertyDesc());
                    String otherValueOccupation = infolinkUser.getOccupation().getOtherValue();
                    if (null == otherValueOccupation || otherValueOccupation.trim().isEmpty()) {
                        otherValueOccupation = "";
                    }
                    infolinkUser.setOtherValueOccupation(otherValueOccupation);
                }

                if (null != infolinkUser.getCountry())
                    infolinkUser.setCountryID(infolinkUser.getCountry().getCountryID());

                if (null != infolinkUser.getState())
                    infolinkUser.setStateID(infolinkUser.getState().getStateID());


                HashMap<String, Object> fieldsColumnName = new HashMap<String, Object>();
                HashMap<Object, Object> cliamClumn = new HashMap<Object, Object>();
                cliamClumn.put("PWUserID", FrameworkUtil.getUserId());
                List<String> extraFields = new ArrayList<String>();
                extraFields.add("serialVersionUID");
                // The nested objects flattened above are named in extraFields for the insert
                // helper, together with serialVersionUID and accountSettingses, while PWUserID is
                // supplied as an extra column through cliamClumn.
                extraFields.add("business");
                extraFields.add("occupation");
                extraFields.add("country");
                extraFields.add("state");
                extraFields.add("accountSettingses");
                SQLOperation.insertWithSpecialValues(infolinkUser, fieldsColumnName,
                        extraFields, DBTables.INFOLINK_USER, cliamClumn);
            } catch (Exception e) {
                // Any parse or insert failure is only printed and does not change the return
                // value.
                e.printStackTrace();
            }
        } else {
            saveProfileInfo(serverResponse);
        }
        return true;
    }

    /**
     * Saves the outlook mails of the response together with their attachments and recipients.
     *
     * @param serverResponse
     * @param mailFrom mail type stored on each mail
     * @return true if at least one mail was processed
     */
    public boolean saveOutlookMail(ServerResponse serverResponse, int mailFrom) {
        String path = serverResponse.getServerResponseStr()
                .getNetworkStreamFilePath();
        Type type = new TypeToken<ArrayList<OutlookMail>>() {
        }.getType();
        boolean result = false;
        try {
            ArrayList<OutlookMail> licenseInfo = InfolinkUtils.getGsonInstance()
                    .fromJson(InfolinkUtils.getInputStreamReaderFromFile(path), type);
            HashMap<Object, Object> cliamClumn = new HashMap<Object, Object>();
            cliamClumn.put("PWUserID", FrameworkUtil.getUserId());
            List<String> extraFields = new ArrayList<String>();
            // The recipient and attachment lists are named in extraFields for getMethodList
            // because those lists are written to their own tables.
            extraFields.add("outlookRecipients");
            extraFields.add("outlookAttachments");
            extraFields.add("isCheckedForDelete");
            ArrayList<Method> methodList = new ArrayList<Method>();
            // The compiled statements are rebuilt inside the loop for each mail and each child
            // table.
            SQLiteStatement sqlIStmtoutLookMail = null;
            SQLiteStatement sqlIStmtoutLookRecipient = null;
            SQLiteStatement sqlIStmtoutLookAttachment = null;
            // Each mail has its own try block, so one failing mail does not stop the rest of the
            // list.
            for (int i = 0; i < licenseInfo.size(); i++) {
                try {
                    OutlookMail outlookMail = licenseInfo.get(i);
                    //check is this record is for deletion.
                    if (outlookMail.getIsDeleted()) {
                        //deleting the item from database.
                        deleteOutlookMail(outlookMail);
                        // A deletion counts as processed, and nothing else is stored for that
                        // mail.
                        result = true;
                        continue;
                    }
                    //saving the whole mail as json in a file

                    FrameworkUtil.saveOutlookFileData(new Gson().toJson(outlookMail).toString(), String.valueOf(outlookMail.getOutlookMessageID()));
                    FrameworkUtil.getOutlookFileData(String.valueOf(outlookMail.getOutlookMessageID()));
                    // Start Appending Outlook Attachment
                    List<String> manualList = new ArrayList<String>();
                    // manualList names the pINProjectID and pWUserID attachment properties for
                    // getMethodList, while fieldsColumnName supplies PWUserID and the mail's
                    // PINProjectID as extra values appended after the property columns.
                    manualList.add("pINProjectID");
                    manualList.add("pWUserID");
                    if (outlookMail.getOutlookAttachments().size() > 0) {
                        //Defining the user ID and Project Id as for the attachment
                        HashMap<String, Object> fieldsColumnName = new HashMap<String, Object>();
                        fieldsColumnName.put("PWUserID", FrameworkUtil.getUserId());
                        fieldsColumnName.put("PINProjectID", outlookMail.getPINProjectID());
                        methodList = new ArrayList<Method>();
                        // The column list comes from the first attachment, and the compiled
                        // statement is reused for every attachment of this mail, so all
                        // attachments must share that property set.
                        methodList = FrameworkUtil.getMethodList(outlookMail.getOutlookAttachments().get(0), fieldsColumnName, manualList);
                        sqlIStmtoutLookAttachment = getInsertSQLStatement(DBTables.OUTLOOK_ATTACHMENT, methodList, fieldsColumnName);
                        for (int j = 0; j < outlookMail.getOutlookAttachments().size(); j++) {
                            SQLOperation.insertWithSQLStatementOutlook(outlookMail.getOutlookAttachments().get(j), methodList, DBTables.OUTLOOK_ATTACHMENT, fieldsColumnName, sqlIStmtoutLookAttachment);
                        }
                    }
                    // End Here Outlook Appending Attachment.
                    // Start Appending Outlook Recipent
                    if (outlookMail.getOutlookRecipients().size() > 0) {
                        // Recipients get only PWUserID as an extra column and an empty manual
                        // list.
                        ArrayList<String> manualList1 = new ArrayList<String>();
                        HashMap<String, Object> fieldsColumnName1 = new HashMap<String, Object>();
                        fieldsColumnName1.put("PWUserID", FrameworkUtil.getUserId());
                        methodList = new ArrayList<Method>();
                        methodList = FrameworkUtil.getMethodList(outlookMail.getOutlookRecipients().get(0), fieldsColumnName1, manualList1);
                        sqlIStmtoutLookRecipient = getInsertSQLStatement(DBTables.OUTLOOK_RECIPIENT, methodList, fieldsColumnName1);
                        for (int j = 0; j < outlookMail.getOutlookRecipients().size(); j++) {
                            SQLOperation.insertWithSQLStatementOutlook(outlookMail.getOutlookRecipients().get(j), methodList, DBTables.OUTLOOK_RECIPIENT, fieldsColumnName1, sqlIStmtoutLookRecipient);
                        }
                    }

                    // End Here Outlook Appending Recipents
                    HashMap<String, Object> fieldsColumnName = new HashMap<String, Object>();
                    fieldsColumnName.put("PWUserID", FrameworkUtil.getUserId());
                    methodList = new ArrayList<Method>();
                    // The mail column list is taken from the first mail in the response; every
                    // element is an OutlookMail, so the same getters apply to the current mail.
                    methodList = FrameworkUtil.getMethodList(licenseInfo.get(0), fieldsColumnName, extraFields);
                    sqlIStmtoutLookMail = getInsertSQLStatement(DBTables.OUTLOOK_MAIL, methodList, fieldsColumnName);
                    // The full mail is kept in the JSON file saved above, so the row stores that
                    // file's name in the message text column: message ID 42 gives 42.json.
                    outlookMail.setMessageText(outlookMail.getOutlookMessageID() + ".json");
                    outlookMail.setMailType(mailFrom);
                    // The mail row is inserted after its attachments and recipients.
                    SQLOperation.insertWithSQLStatementOutlook(outlookMail, methodList, DBTables.OUTLOOK_MAIL, fieldsColumnName, sqlIStmtoutLookMail);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // result becomes true once any mail has been attempted, even if its insert threw;
                // it stays false only when parsing fails or the list is empty.
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param serverResponse
     * @return the response as a Object of updated Message.
     */
    public OutlookMail updateOutlookMessageObject(ServerResponse serverResponse) {
        // Parses a single mail, rewrites its JSON file and stores its recipients and attachments;
        // the mail row itself is not inserted here.
        String path = serverResponse.getServerResponseStr()
                .getNetworkStreamFilePath();
        Type type = new TypeToken<OutlookMail>() {
        }.getType();
        OutlookMail outlookMail = null;
        try {
            outlookMail = InfolinkUtils.getGsonInstance()
                    .fromJson(InfolinkUtils.getInputStreamReaderFromFile(path), type);
            FrameworkUtil.saveOutlookFileData(new Gson().toJson(outlookMail).toString(), String.valueOf(outlookMail.getOutlookMessageID()));
            HashMap<String, Object> fieldsColumnName = new HashMap<String, Object>();
            SQLiteStatement sqLiteStatement = null;
            ArrayList<Method> methodList = new ArrayList<Method>();
            List<String> extraFields = new ArrayList<String>();
            // Recipient columns come from the first recipient's properties plus PWUserID.
            fieldsColumnName.put("PWUserID", FrameworkUtil.getUserId());
            // Start Appending Outlook Recipent
            methodList = FrameworkUtil.getMethodList(outlookMail.getOutlookRecipients().get(0), fieldsColumnName, extraFields);
            sqLiteStatement = getInsertSQLStatement(DBTables.OUTLOOK_RECIPIENT, methodList, fieldsColumnName);
            for (int j = 0; j < outlookMail.getOutlookRecipients().size(); j++) {
                SQLOperation.insertWithSQLStatementOutlook(outlookMail.getOutlookRecipients().get(j), methodList, DBTables.OUTLOOK_RECIPIENT, fieldsColumnName, sqLiteStatement);

            }
            // End Here Outlook Appending Recipents
            // Start Appending Outlook Attachment
            List<String> manualList = new ArrayList<String>();
            manualList.add("pINProjectID");
            manualList.add("pWUserID");
            if (outlookMail.getOutlookAttachments().size() > 0) {
                HashMap<String, Object> fieldsColumnName1 = new HashMap<String, Object>();
                fieldsColumnName1.put("PWUserID", FrameworkUtil.getUserId());
                fieldsColumnName1.put("PINProjectID", outlookMail.getPINProjectID());
                methodList = new ArrayList<Method>();
                sqLiteStatement = null;
                methodList = FrameworkUtil.getMethodList(outlookMail.getOutlookAttachments()
                        .get(0), fieldsColumnName, manualList);
                sqLiteStatement = getInsertSQLStatement(DBTables.OUTLOOK_ATTACHMENT, methodList, fieldsColumnName1);

                for (int j = 0; j < outlookMail.getOutlookAttachments().size(); j++) {
                    SQLOperation.insertWithSQLStatementOutlook(outlookMail.getOutlookAttachments().get(j), methodList, DBTables.OUTLOOK_ATTACHMENT, fieldsColumnName1, sqLiteStatement);
                    // After each insert the attachment object is given the mail's project ID and
                    // the user ID, so the returned mail carries them.
                    outlookMail.getOutlookAttachments().get(j).setPINProjectID(outlookMail.getPINProjectID().longValue());
                    outlookMail.getOutlookAttachments().get(j).setPWUserID(FrameworkUtil.getUserId());
                }
            }
            // End Here Outlook Appending Attachment.

        } catch (FileNotFoundException e) {
            // Only a missing file is caught here, and in that case the method returns null.
            e.printStackTrace();
        }
        return outlookMail;
    }


    /**
     * This method will type as sent or inbox of the user.
     * INBOX("1"),
     * SENT("2");
     */
    private String getMailType(OutlookMail message) {
        // Returns "2" (sent) when the logged-in user's email matches the composer or any
        // recipient, ignoring case, and "1" (inbox) otherwise, including when the message or the
        // login email is null.
        String email = FrameworkUtil.getEmailOfLoginUser();
        if (null == message || null == email) {
            return "1";
        }
        if (null != message.getComposerEmail() && message.getComposerEmail().equalsIgnoreCase(email)) {
            return "2";
        }
        for (OutlookRecipient recipient : message.getOutlookRecipients()) {
            if (recipient.getEmail().equalsIgnoreCase(email)) {
                return "2";
            }
        }
        return "1";
    }

    /**
     * Builds INSERT OR REPLACE INTO table (cols) VALUES (?, ...) with one column per getter, named
     * by the getter name minus its first three characters, followed by one column per key of
     * fieldsColumnName in the map's iteration order. Values must be bound in this same order,
     * which is why callers pass the same methodList and map to insertWithSQLStatementOutlook. For
     * example, getters getA and getB with the map {PWUserID} give "INSERT OR REPLACE INTO T   (A ,
     * B , PWUserID )  VALUES (? , ? , ? )".
     */
    private SQLiteStatement getInsertSQLStatement(final String tableName, ArrayList<Method> methodList, HashMap<String, Object> fieldsColumnName) {
        Set<Map.Entry<String, Object>> set;
        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
        StringBuilder stmtBuffer = new StringBuilder();
        // INSERT INTO
        stmtBuffer.append("INSERT OR REPLACE INTO ");
        stmtBuffer.append(tableName);
        stmtBuffer.append("   (");
        StringBuilder stmtBufferValues = new StringBuilder();
        stmtBufferValues.append("  VALUES (");
        int i = 0;
        for (final Method m : methodList) {
            // The last getter is found by its position, and only at that getter are the map's
            // columns appended and both parenthesised lists closed, so methodList must not be
            // empty.
            if (methodList.lastIndexOf(m) == methodList.size() - 1) {
                // After the last method column, append the extra columns
                // given in the map.
                set = fieldsColumnName.entrySet();
                if (set.isEmpty()) {
                    stmtBuffer.append(m.getName().substring(3));
                    stmtBuffer.append(" )");
                    stmtBufferValues.append("? )");
                } else {
                    stmtBuffer.append(m.getName().substring(3));
                    stmtBuffer.append(" , ");
                    stmtBufferValues.append("? ");
                    stmtBufferValues.append(" , ");
                    i = 0;
                    for (Map.Entry<String, Object> me : set) {
                        if (i < set.size() - 1) {
                            stmtBuffer.append(me.getKey().toString());
                            stmtBuffer.append(" , ");
                            stmtBufferValues.append("? ");
                            stmtBufferValues.append(" , ");
                        } else {
                            stmtBuffer.append(me.getKey().toString());
                            stmtBuffer.append(" )");
                            stmtBufferValues.append("? )");
                        }
                        i++;
                    }
                }
            } else {
                stmtBuffer.append(m.getName().substring(3));
                stmtBuffer.append(" , ");
                stmtBufferValues.append("? ");
                stmtBufferValues.append(" , ");
            }
        }
        // OR REPLACE means that a row whose primary or unique key already exists overwrites the
        // old row, so storing the same mail again does not fail on duplicates.
        return db.compileStatement(stmtBuffer.toString() + stmtBufferValues.toString());
    }

    /**
     * Removes a deleted mail's row, each listed recipient and attachment row, and its saved JSON
     * file, with tables addressed by the model classes' simple names. Returns false if any step
     * throws, though saveOutlookMail ignores the result.
     */
    private boolean deleteOutlookMail(OutlookMail outlookMail) {
        boolean isSuccess = true;
        try {
            if (null != outlookMail && outlookMail.getIsDeleted()) {
                HashMap<Object, Object> where = new HashMap<Object, Object>();
                where.clear();
                where.put("OutlookMessageID", outlookMail.getOutlookMessageID());
                where.put("PINProjectID", outlookMail.getPINProjectID());
                where.put("PWUserID", FrameworkUtil.getUserId());
                SQLOperation.delete(where, OutlookMail.class.getSimpleName());
                //delete recipients
                List<OutlookRecipient> outlookRecipients = outlookMail.getOutlookRecipients();
                // Only the recipients and attachments listed in the payload are deleted, each
                // matched by its own ID together with the message and user IDs.
                if (null != outlookRecipients && outlookRecipients.size() > 0) {
                    for (OutlookRecipient recipient : outlookRecipients) {
                        where.clear();
                        where.put("OutlookMessageID", outlookMail.getOutlookMessageID());
                        where.put("PWUserID", FrameworkUtil.getUserId());
                        where.put("MessageRecipientID", recipient.getMessageRecipientID());
                        SQLOperation.delete(where, OutlookRecipient.class.getSimpleName());
                    }
                }
                //delete file
                FrameworkUtil.deleteFile(FrameworkUtil.getOutlookFileData(String.valueOf(outlookMail.getOutlookMessageID())));
                List<OutlookAttachment> outlookAttachments = outlookMail.getOutlookAttachments();
                if (null != outlookAttachments && outlookAttachments.size() > 0) {
                    for (OutlookAttachment attachment : outlookAttachments) {
                        where.clear();
                        where.put("OutlookMessageID", outlookMail.getOutlookMessageID());
                        where.put("PWUserID", FrameworkUtil.getUserId());
                        where.put("OutlookAttachmentID", attachment.getOutlookAttachmentID());
                        SQLOperation.delete(where, OutlookAttachment.class.getSimpleName());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }
}
