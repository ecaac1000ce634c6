/*
 * Process-wide registry of participant maps, created lazily by getInstance. It holds one map keyed
 * by call id, one keyed by call id for desktop sharing, and one keyed by ChatID. The maps are
 * public and filled elsewhere; the lookups here return 0 or null when a key has no map.
 */
package com.prirodor.communicator.service;

import com.prirodor.communicator.service.chat.ChatID;

import java.util.HashMap;
import java.util.Map;

public class ParticipantManager
{
    private static ParticipantManager instance;

    // callId -> participant uri -> participant info
    public final Map<String, ParticipantInfoMap> participantInfoMapsByCallId = new HashMap<>();

    public final Map<String, ParticipantInfoMap> desktopSharingParticipantInfoMapsByCallId = new HashMap<>();

    public final Map<ChatID, ParticipantInfoMap> participantInfoMapsByChatId = new HashMap<>();

    public static ParticipantManager getInstance()
    {
        if (instance == null){
            instance = new ParticipantManager();
        }
        return instance;
    }

    public int numOfPinnedParticipants(String callId)
    {
        ParticipantInfoMap pInfoMap = participantInfoMapsByCallId.get(callId);
        return pInfoMap == null ? 0 : pInfoMap.numOfPinnedParticipants();
    }

    public int numOfPinnedDesktopSharingParticipants(String callId)
    {
        ParticipantInfoMap pInfoMap = desktopSharingParticipantInfoMapsByCallId.get(callId);
        return pInfoMap == null ? 0 : pInfoMap.numOfPinnedParticipants();
    }

    public ParticipantInfo getParticipantInfo(ChatID chatID, String participantUri)
    {
        ParticipantInfoMap pInfoMap = participantInfoMapsByChatId.get(chatID);
        // Null both when the chat has no map and when the uri is not in it.
        return  pInfoMap == null ? null : pInfoMap.get(participantUri);
    }
}
