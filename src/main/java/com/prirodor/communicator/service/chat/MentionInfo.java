/*
 * Holds a list of Mention values, either empty or built by copying each native sipclient mention's
 * index, length and remote URI, with its long counts narrowed to int.
 */
package com.prirodor.communicator.service.chat;

import com.prirodor.communicator.sipclient.Mentions;

import java.util.ArrayList;

public class MentionInfo extends ArrayList<Mention> {
    public MentionInfo() { }

    public MentionInfo(Mentions mentions) {
        super((int)mentions.size());
        for (int i = 0; i < mentions.size(); i++) {
            com.prirodor.communicator.sipclient.Mention mention = mentions.get(i);
            add(new Mention((int)mention.getM_index(), (int)mention.getM_length(), mention.getM_remoteUri()));
        }
    }
}
