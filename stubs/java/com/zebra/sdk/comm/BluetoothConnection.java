// Stand-in for the Zebra Link-OS SDK's BluetoothConnection. A device stand-in: a printer answers
// at any valid Bluetooth address; it keeps every byte sent to it and the settings set by SGD
// "setvar" commands. getReceived lets a test read what a printer at an address was sent.
package com.zebra.sdk.comm;

import android.bluetooth.BluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BluetoothConnection implements Connection {

    private static final Pattern SETVAR = Pattern.compile("! U1 setvar \"([^\"]*)\" \"([^\"]*)\"");
    private static final Map<String, Printer> PRINTERS = new HashMap<>();

    private final String macAddress;
    private boolean connected;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    public void open() throws ConnectionException {
        if (macAddress == null || !BluetoothAdapter.checkBluetoothAddress(macAddress.toUpperCase())) {
            throw new ConnectionException("No printer at Bluetooth address " + macAddress);
        }
        connected = true;
    }

    @Override
    public void close() throws ConnectionException {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        if (!connected) {
            throw new ConnectionException("The connection is not open");
        }
        if (data == null) {
            return;
        }
        Printer printer = printer(macAddress);
        synchronized (printer) {
            printer.received.write(data, 0, data.length);
            Matcher setvar = SETVAR.matcher(new String(data, StandardCharsets.UTF_8));
            while (setvar.find()) {
                printer.settings.put(setvar.group(1), setvar.group(2));
            }
        }
    }

    public String getFriendlyName() throws ConnectionException {
        return macAddress;
    }

    /** The value of a printer setting, as the printer holds it ("device.languages" is "zpl"). */
    public String getSetting(String name) {
        Printer printer = printer(macAddress);
        synchronized (printer) {
            return printer.settings.get(name);
        }
    }

    /** All bytes that were sent to the printer at this address, in order. */
    public static byte[] getReceived(String macAddress) {
        Printer printer = printer(macAddress);
        synchronized (printer) {
            return printer.received.toByteArray();
        }
    }

    private static Printer printer(String macAddress) {
        synchronized (PRINTERS) {
            Printer printer = PRINTERS.get(macAddress);
            if (printer == null) {
                printer = new Printer();
                PRINTERS.put(macAddress, printer);
            }
            return printer;
        }
    }

    private static class Printer {
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        final Map<String, String> settings = new HashMap<>();

        Printer() {
            settings.put("device.languages", "zpl");
        }
    }
}
