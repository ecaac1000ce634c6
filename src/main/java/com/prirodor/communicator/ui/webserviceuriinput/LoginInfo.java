/*
 * Mutable holder for a user name and a URI string, with a toString that prints both fields.
 */
package com.prirodor.communicator.ui.webserviceuriinput;

final public class LoginInfo {

    public String userName;
    public String mccnUri;

    public String toString() {
        return "LoginInfo: {mccnUri: " + mccnUri + " userName: " + userName + "} ";
    }
}
