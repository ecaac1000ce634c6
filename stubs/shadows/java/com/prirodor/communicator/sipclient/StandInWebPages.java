/*
 * Stand-in for the web as the telephony server reaches it when it builds the preview of a link in a chat message:
 * the server fetches no page from the network; it knows only the pages test code publishes on it (their title and
 * description), and a link to any other page gets no preview.
 */
package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.WebPagePreview;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StandInWebPages {

    /** Title and description of each published page, by its URL. */
    private static final Map<String, String[]> pages = new HashMap<>();

    private StandInWebPages() {
    }

    static synchronized void reset() {
        pages.clear();
    }

    /** Publishes a page with the given title and description (its head's title and description meta tag). */
    public static synchronized void publish(String url, String title, String description) {
        pages.put(url, new String[] {title, description});
    }

    /** The server fetches the page of the link in the message; the client gets its preview, or learns it failed. */
    static void requestWebPageInfo(StandInCommunicator client, ChatID chatId, String messageId, String url)
            throws SipClientNotInitializedException {
        if (client.account() == null) {
            throw new SipClientNotInitializedException("The SIP client is not initialized");
        }
        String[] page;
        synchronized (StandInWebPages.class) {
            page = pages.get(url);
        }
        if (page == null) {
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_webPagePreviewDownloadFailed(client.user, chatId,
                    messageId, url);
            return;
        }
        SipClientWrapperJNI.SwigDirector_CommunicatorUser_webPagePreviewDownloaded(client.user, chatId, messageId,
                new WebPagePreview(url, StandardCharsets.UTF_8.name(), page[0].getBytes(StandardCharsets.UTF_8),
                        page[1].getBytes(StandardCharsets.UTF_8), ""));
    }
}
