/*
 * Members of an @interface are implicitly public static final, so each string here is a
 * compile-time constant copied into the code that uses it.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface Campus{

    String MakeAvailableOffline = "MakeAvailableOffline";

    String EnterCloseout = "EnterCloseout";

    String EnterBuilding= "EnterBuilding";

    String EnterEmergency = "EnterEmergency";

    String Create = "Create";

    String Edit = "Edit";


    String Search = "Search";

    String FilterSearch = "FilterSearch";
}
