package com.mivavik.framework.network;

/**
 * A failed call to the server.
 */
public class NetworkException extends Exception {
}
