/*
 * Declares seven no-argument, no-result callbacks that an implementer must all supply.
 */
package com.mivavik.pdfreports.interfaces;

public interface IReportAdvSearchBS {
    void onApproverApply();

    void onSubmitterApply();

    void onSearch();

    void onCancel();

    void onReset();

    void onFrom();

    void onTo();
}
