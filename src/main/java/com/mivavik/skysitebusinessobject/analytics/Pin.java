/*
 * Holds string constants, each equal to its name. LinkTemplate, DelinkTemplate,
 * EditTemplateSchedule, DeleteForm, Notes, LinkedFiles and AddPhotoVideo repeat strings from
 * Equipment.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface Pin {
    String Create = "Create";
    String Delete = "Delete";

    String LinkTemplate = "LinkTemplate";
    String DelinkTemplate = "DelinkTemplate";
    String EditTemplateSchedule = "EditTemplateSchedule";
    String DeleteForm = "DeleteForm";

    String Description = "Description";
    String Notes = "Notes";
    String LinkedFiles = "LinkedFiles";
    String Comments = "Comments";
    String AddPhotoVideo = "AddPhotoVideo";
    String LinkEquipment = "LinkEquipment";
    String DelinkEquipment = "DelinkEquipment";

}
