/*
 * Declares an empty public class with only a no-argument constructor.
 */
package com.mivavik.pwc.activity;

@SuppressWarnings("unused")
public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
