/*
 * Declares an interface that holds no constants or methods.
 */
package com.mivavik.pdfreports.pdfUtils;

public interface PDRConstants {
}
