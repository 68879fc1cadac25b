/*
 * Holds five string constants, each equal to its name.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface User {
    String SignIn = "SignIn";
    String SignInSSO = "SignInSSO";
    String SignUp = "SignUp";
    String BuyNow = "BuyNow";
    String LogOut = "LogOut";
}
