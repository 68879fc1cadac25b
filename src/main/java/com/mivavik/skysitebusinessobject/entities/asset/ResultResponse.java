package com.mivavik.skysitebusinessobject.entities.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outcome of an equipment or pin change on the server: whether it succeeded (or, for a delete,
 * whether the item was deleted), whether it failed, and the server's message.
 */
public class ResultResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("deleted")
    @Expose
    private boolean deleted;
    @SerializedName("error")
    @Expose
    private boolean error;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
