package com.mivavik.pdfreports.viewmodels;

import androidx.lifecycle.ViewModel;

import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;

import java.util.List;

/**
 * Holds the tags chosen for a template; the tag screen's chips are drawn from this list.
 */
public class TemplateTagFragmentViewModel extends ViewModel {

    private List<TemplateTag> templateTagList;

    public void init(List<TemplateTag> templateTags) {
        this.templateTagList = templateTags;
    }

    public List<TemplateTag> getTemplateTagList() {
        return templateTagList;
    }

    public void setTemplateTagList(List<TemplateTag> templateTags) {
        this.templateTagList = templateTags;
    }
}
