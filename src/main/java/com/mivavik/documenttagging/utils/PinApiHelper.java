/*
 * Builds endpoint URLs for tag attachment, report and template calls by appending fixed paths and
 * query strings to base URLs read from DataProvider. Each call reads the base again, so a changed
 * base applies from the next call.
 */
package com.mivavik.documenttagging.utils;

import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;

public class PinApiHelper {
    public static String getPinTemplateAttachmentApi(){
        return DataProvider.INSTANCE.getBASE_URL_DOCUMENTTAG()+ "tagattachments/insert";
    }

    public static String getPinTemplateListApi(String documentTagId){
       // Uses the static DataProvider.BASE_URL rather than the document-tag base, and appends
       // documentTagId without URL encoding.
       return DataProvider.BASE_URL +  "forms/gettemplatelistbytagid?documentTagID=" + documentTagId;
    }
    public static  String getDeletePinTemplateApi(){
        return DataProvider.INSTANCE.getBASE_URL_DOCUMENTTAG() + "tagattachments";
    }

    public static String getPinTemplateUpdateApi(){
        return DataProvider.INSTANCE.getBASE_URL_DOCUMENTTAG() +  "tagattachments/update";
    }

    public static  String getPinReportAttachmentApi(){
        return DataProvider.INSTANCE.getBASE_URL_DOCUMENTTAG() + "forms/insertPDFReportMap";
    }

    public static  String getPinPendingReportsApi(long documentTagID){
      // The tag id is concatenated as a decimal number, so 42 gives ...objectid=42&objecttype=6.
      return DataProvider.INSTANCE.getBASE_URL_DOCUMENTTAG()+"schedules/reports?objectid="+documentTagID+"&objecttype=6";
    }
    public static  String getDeletePinReportApi(){
        return DataProvider.INSTANCE.getBASE_URL_DOCUMENTTAG()+  "forms";
    }

}
