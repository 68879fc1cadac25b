/*
 * Lists the search filters, each with a numeric code, a display label and a tag string; the codes
 * run 0 to 9 and match declaration order.
 */
package com.mivavik.skysitebusinessobject

enum class FilterEnum(val code: Int, val filter: String, val filterTag: String) {

    EQUIPMENTNAME(0, "Equipment name", "assetname"),
    SERIALNUMUBER(1, "Serial number", "serialnumber"),
    DESCRIPTION(2, "Description",  "assetdescription"),
    BUILDING(3, "Building", "buildingname"),
    FLOOR(4, "Floor", "floorname"),
    AREA(5, "Area", "areaname"),
    MODEL(6, "Model", "model"),
    DOCUMENTS(7, "Documents", "documents"),
    REPORTS(8, "Reports", "reports"),
    PARTS(9, "Parts", "partname");

}
