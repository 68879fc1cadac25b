/*
 * Maps a JSON reply whose "result" array holds ReportDelete entries, each with an error flag, the
 * PDFReportID it concerns and a message. Gson fills the fields through their @SerializedName keys,
 * and the getters and setters only read and store them.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportDeleteResponse {
    @SerializedName("result")
    @Expose
    List<ReportDelete> result;

    public List<ReportDelete> getResult() {
        return result;
    }

    public void setResult(List<ReportDelete> result) {
        this.result = result;
    }

    /**
     * Declared as a non-static inner class, so an instance created in ordinary Java code needs an
     * enclosing ReportDeleteResponse.
     */
    public class ReportDelete {
        @SerializedName("error")
        @Expose
        boolean error;
        @SerializedName("PDFReportID")
        @Expose
        long PDFReportID;
        @SerializedName("message")
        @Expose
        String message;

        public boolean isError() {
            return error;
        }

        public void setError(boolean error) {
            this.error = error;
        }

        public long getPDFReportID() {
            return PDFReportID;
        }

        public void setPDFReportID(long PDFReportID) {
            this.PDFReportID = PDFReportID;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
