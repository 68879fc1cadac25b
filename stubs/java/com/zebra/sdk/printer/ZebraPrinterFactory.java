// Stand-in for the Zebra Link-OS SDK's ZebraPrinterFactory: makes the printer for an open
// connection from the language the printer reports in its "device.languages" setting.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

public class ZebraPrinterFactory {

    private ZebraPrinterFactory() {
    }

    public static ZebraPrinter getInstance(Connection connection)
            throws ConnectionException, ZebraPrinterLanguageUnknownException {
        if (!(connection instanceof BluetoothConnection) || !((BluetoothConnection) connection).isConnected()) {
            throw new ConnectionException("The connection is not open");
        }
        String languages = ((BluetoothConnection) connection).getSetting("device.languages");
        if (languages == null || !languages.toLowerCase().contains("zpl")) {
            throw new ZebraPrinterLanguageUnknownException("Unknown printer language: " + languages);
        }
        return new ZebraPrinter() {
            @Override
            public PrinterLanguage getPrinterControlLanguage() {
                return PrinterLanguage.ZPL;
            }
        };
    }
}
