/*
 * Mutable holder for a work's inputs and result: a request code, a mode, a main object, three
 * extra object slots, a result slot and a user id. Every field except the mode starts as null, and
 * the mode starts as AUTO. The setters store what they get without checks.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider;

/**
 * A Java class, so that Kotlin works use its members both as properties (request.obj) and through
 * their accessors (request.setObj(...)).
 */
public class Request {
    /**
     * Boxed, so an unset code stays null rather than 0; a caller that unboxes it must set it
     * first.
     */
    private Integer requestCode = null;
    private RequestMode requestMode = RequestMode.AUTO;
    private Object obj = null;
    private Object resultData = null;
    private Object additionalData = null;
    private Object additionalDataMore = null;
    private Object extraData = null;
    /**
     * Also boxed, and null until set.
     */
    private Long pwUserID = null;

    /**
     * There are three modes, and a new Request uses AUTO until setRequestMode changes it.
     */
    public enum RequestMode {
        AUTO, INTERNET, DB
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

    public RequestMode getRequestMode() {
        return requestMode;
    }

    public void setRequestMode(RequestMode requestMode) {
        this.requestMode = requestMode;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }

    public Object getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Object additionalData) {
        this.additionalData = additionalData;
    }

    public Object getAdditionalDataMore() {
        return additionalDataMore;
    }

    public void setAdditionalDataMore(Object additionalDataMore) {
        this.additionalDataMore = additionalDataMore;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public Long getPwUserID() {
        return pwUserID;
    }

    public void setPwUserID(Long pwUserID) {
        this.pwUserID = pwUserID;
    }
}
