// Stand-in for the Zebra Link-OS SDK's Connection: a link to a printer that bytes are sent over.
package com.zebra.sdk.comm;

public interface Connection {

    void close() throws ConnectionException;

    void write(byte[] data) throws ConnectionException;
}
