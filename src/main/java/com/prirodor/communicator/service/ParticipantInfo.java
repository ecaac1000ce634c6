/*
 * Mutable per-participant state, fixed at creation by uri and whether it is the local user. All
 * other fields start with set defaults and are written directly by callers.
 */
package com.prirodor.communicator.service;

public class ParticipantInfo {
        public final String uri;
        public final boolean isMe;
        public boolean isAdmin = false;
        public boolean handRaised = false;
        public boolean muted = false;
        public long videoSsrc = 0;
        public String displayName;
        public boolean isPinned = false;
        public boolean fillVideo = true;
        public boolean unmuteAllowed = true;

        public ParticipantInfo(final String uri, final boolean isMe) {
            this.uri = uri;
            this.isMe = isMe;
        }
    }
