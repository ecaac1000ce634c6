/*
 * HashMap from participant uri to ParticipantInfo, with helpers that count pinned participants and
 * detect multiple admins by scanning the values.
 */
package com.prirodor.communicator.service;

import java.util.HashMap;

public class ParticipantInfoMap extends HashMap<String, ParticipantInfo>
{
    public ParticipantInfoMap()
    {
        super();
    }

    public ParticipantInfoMap(ParticipantInfoMap otherMap)
    {
        super(otherMap);
    }

    public int numOfPinnedParticipants()
    {
        int pinnedParticipants = 0;
        for (ParticipantInfo pi : this.values())
        {
            if (pi.isPinned)
            {
                pinnedParticipants++;
            }
        }
        return pinnedParticipants;
    }

    /**
     * Returns true as soon as a second admin is seen, so it answers "at least two admins"; zero or
     * one admin gives false.
     */
    public boolean hasMoreAdmin()
    {
        boolean adminMet = false;
        for (ParticipantInfo pi : values())
        {
            if (pi.isAdmin)
            {
                if (adminMet)
                {
                    return true;
                }
                adminMet = true;
            }
        }
        return false;
    }
}
