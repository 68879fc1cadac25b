// Stand-in for the Zebra Link-OS SDK's SGD: sends a Set-Get-Do "setvar" command to a printer.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

public class SGD {

    private SGD() {
    }

    public static void SET(String setting, String value, Connection connection) throws ConnectionException {
        String command = "! U1 setvar \"" + setting + "\" \"" + value + "\"\r\n";
        connection.write(command.getBytes(StandardCharsets.UTF_8));
    }
}
