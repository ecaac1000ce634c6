/*
 * Splits SIP-style address strings into scheme, user, host and port, and rebuilds them with or
 * without the scheme. Static helpers turn a bare remote party into a "sip:user@domain" string and
 * map conference room ids onto the "sip:chat;group=" form.
 */
package com.prirodor.communicator.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SipUri {
    private static String TAG = "SipUri";

    private String scheme;
    private String user;
    private String host;
    private int port = 0;

    public SipUri(String uri) {
        if (uri.contains("@")) {
            String[] tokens = uri.split("@");
            if (tokens.length == 2) {
                this.user = tokens[0];
                this.host = tokens[1];
            } else {
                Log.w(TAG, "'" + uri + "' does not seems to be a valid uri, using the last @ to determine host");
                // work around for invalid sip uris
                this.host = tokens[tokens.length - 1];
                List<String> elements = new ArrayList<>(Arrays.asList(tokens));
                // remove elements at the end to recreate correct @host
                elements.remove(elements.size() - 1);
                this.user = String.join("@", elements);
            }
            tokens = this.host.split(";"); // remove any uri parameters
            host = tokens[0];

            if (host.contains(":")) {
                tokens = host.split(":");
                // Port text must be decimal digits or NumberFormatException propagates.
                this.port = Integer.parseInt(tokens[1]);
                host = tokens[0];
            }
        } else {
            this.user = uri;
        }

        // Only "sip:" and "sips:" set a scheme; otherwise scheme stays null, and "sip:" alone
        // leaves user "".
        if (this.user.startsWith("sip:") || this.user.startsWith("sips:")) {
            String[] schemeTokens = this.user.split(":");
            this.scheme = schemeTokens[0];
            this.user = schemeTokens.length > 1 ? schemeTokens[1] : "";
        }
    }

    public String getScheme() {
        return this.scheme;
    }

    public String getUser() {
        return this.user;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public String getNumber(String accountDomain) {
        return getHost() != null && !getHost().equals(accountDomain) ? this.toStringNoScheme() : getUser();
    }

    public String toStringNoScheme(){
        return (getUser() != null ? this.user : "") +
               (getHost() != null ? "@" + this.host + (this.port > 0 ? ":" + this.port : "")  : "");
    }

    @Override
    public String toString(){
        return (getScheme() != null ? this.getScheme() + ":" : "") + this.toStringNoScheme();
    }

    public static String normalizeRemoteParty(String remoteParty, String sipDomain) {
        if (!remoteParty.startsWith("sip:")) {
            if (remoteParty.contains("@")) {
                remoteParty = "sip:" + remoteParty;
            } else {
                remoteParty = "sip:" + remoteParty + "@" + sipDomain;
            }
        }
        return remoteParty;
    }

    public static String getGroupId(String confId, String domain) {
        // 21 is the length of "adhocconf;room=sip%3A" and 15 the length of "adhocconf;room="; the
        // remainder is kept as is with "@" and the domain appended. Unknown formats give null.
        if (confId.startsWith("adhocconf;room=sip%3A")) {
            // unescaped format:    adhocconf;room=sip:<UUID>@<domain>(;+org=org-identity)?
            // escaped format:      adhocconf;room=sip%3A<UUID>%40<domain>(;+org=org-identity)?
            return "sip:chat;group=sip:" + confId.substring(21) + "@" +domain;
        } else if (confId.startsWith("adhocconf;room=")) {
            // org identity missing, old format:
            // <UUID>(@<domain>)?
            return "sip:chat;group=" + confId.substring(15) + "@" + domain;
        } else if (confId.startsWith("sip:chat;group=")) {
            // we're already using the new format, we can pass this through.
            return confId;
        }
        return null;
    }
    public static boolean isGroupChatUri(String uri) {
        return uri.startsWith("adhocconf;room=") || uri.startsWith("sip:chat;group=");
    }
}
