/*
 * Holds a single public string constant named URI.
 */
package com.prirodor.communicator.service;

public class ServiceUri {
    public final static String URI = "";
}
