// Stand-in for the Zebra Link-OS SDK's PrinterLanguage: the control language a printer speaks.
package com.zebra.sdk.printer;

public enum PrinterLanguage {
    ZPL
}
