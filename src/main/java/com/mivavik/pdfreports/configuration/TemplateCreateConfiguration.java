/*
 * Serializable bundle of module type, creation type, template, project and user ids, set once in
 * the constructor and only read afterwards.
 */
package com.mivavik.pdfreports.configuration;

import java.io.Serializable;

public class TemplateCreateConfiguration implements Serializable {

    /**
     * Fixed stream version; changing it breaks deserialization of previously written instances.
     */
    private static final long serialVersionUID = 10L;

    String moduleType;
    int templateCreationType;
    long templateId;
    long pinProjectId;
    long pwUserId;

    public TemplateCreateConfiguration(String moduleType, int templateCreationType, long templateId, long pinProjectId, long pwUserId){
        this.moduleType=moduleType;
        this.templateCreationType=templateCreationType;
        this.templateId=templateId;
        this.pinProjectId=pinProjectId;
        this.pwUserId=pwUserId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public int getTemplateCreationType() {
        return templateCreationType;
    }

    public long getTemplateId() {
        return templateId;
    }

    public long getPinProjectId() {
        return this.pinProjectId;
    }

    public long getPwUserId() {
        return this.pwUserId;
    }
}
