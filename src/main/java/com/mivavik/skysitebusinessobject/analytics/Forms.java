/*
 * Holds string constants; most values equal their names.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface Forms {
    String SubmitForm = "SubmitForm";
    String DeleteForm = "DeleteForm";
    /**
     * The value is "DraftForm", so code matching the string must look for that and not for
     * "SaveAsDraft".
     */
    String SaveAsDraft = "DraftForm";
    String PendingApproval = "PendingApproval";

    String CreateTemplate = "CreateTemplate";
    String EditTemplate = "EditTemplate";
    String AdvancedSearchForm = "AdvancedSearchForm";
    String SearchForm = "SearchForm";

    String SearchTemplateByTag = "SearchTemplateByTag";
    String SearchTemplateByText = "SearchTemplateByText";

    String ExportTemplate = "ExportTemplate";
    String DeleteTemplate = "DeleteTemplate";

    /**
     * Spelled with a lower-case f, unlike "LinkedFiles" in Equipment and Pin; Java string
     * comparison is case-sensitive, so the two never match.
     */
    String Linkedfiles = "Linkedfiles";

    String Comments = "Comments";
    String LinkedPhotos="LinkedPhotos";
    String SeeAll = "SeeAll";
    String ExportForm = "ExportForm";
    String ShareLink = "ShareLink";


}
