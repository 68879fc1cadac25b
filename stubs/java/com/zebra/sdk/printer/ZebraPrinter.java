// Stand-in for the Zebra Link-OS SDK's ZebraPrinter: a printer reached over a connection.
package com.zebra.sdk.printer;

public interface ZebraPrinter {
    PrinterLanguage getPrinterControlLanguage();
}
