/*
 * Holds string constants, each value equal to its name. Several values, such as Create, Delete and
 * DeleteForm, also appear in other types of this package, so a value alone does not show which
 * type it came from.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface Equipment {
    String Delete = "Delete";
    String SearchByTag = "SearchByTag";
    String SearchByText = "SearchByText";
    String SearchByQR = "SearchByQR";
    String SeeAll = "SeeAll";
    String GenerateQRCode = "GenerateQRCode";
    String Create = "Create";
    String EditDetails = "EditDetails";
    String AddPhotoVideo = "AddPhotoVideo";
    String Notes = "Notes";
    String LinkedFiles = "LinkedFiles";
    /**
     * LinkTemplate, DelinkTemplate, EditTemplateSchedule and DeleteForm have the same strings as
     * the matching constants in Pin.
     */
    String LinkTemplate = "LinkTemplate";
    String DelinkTemplate = "DelinkTemplate";
    String EditTemplateSchedule = "EditTemplateSchedule";
    String DeleteForm = "DeleteForm";
    String AddLocation = "AddLocation";
    String ViewMapLocation = "ViewMapLocation";
    String EditLocation = "EditLocation";
    String CreateTag = "CreateTag";
    String DeleteTag = "DeleteTag";
    String EditParts = "EditParts";
    String AddParts = "AddParts";
    String DeleteParts = "DeleteParts";
    String UpdateMapLocation = "UpdateMapLocation";
    String AddUsefulLinks = "AddUsefulLinks";
    String DeleteUsefulLinks = "DeleteUsefulLinks";
    String SendLink = "SendLink";
    String MakeDisplayPicture = "MakeDisplayPicture";

    String ZebraPrint = "ZebraPrint";
}
