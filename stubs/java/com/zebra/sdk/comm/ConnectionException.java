// Stand-in for the Zebra Link-OS SDK's ConnectionException: a connection to a printer failed.
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
