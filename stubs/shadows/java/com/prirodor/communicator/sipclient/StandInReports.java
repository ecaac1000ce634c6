/*
 * Stand-in for the problem-report service of the native SIP library's web service: a signed-in client hands it a
 * report text, the path of the zipped logs and whether to send them; the server keeps the report (with the logs'
 * bytes when they are sent) and answers the client with reportSendingFinished under the report's id, once the
 * client has taken in that id.
 */
package com.prirodor.communicator.sipclient;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class StandInReports {

    /** A report as the server received it. */
    public static final class Report {
        public final String number;
        public final String text;
        /** The logs' bytes, or null when the client sent none. */
        public final byte[] logs;

        Report(String number, String text, byte[] logs) {
            this.number = number;
            this.text = text;
            this.logs = logs;
        }
    }

    private static final List<Report> received = new ArrayList<>();
    private static int lastId;

    private StandInReports() {
    }

    /** The reports the server received so far. */
    public static synchronized List<Report> received() {
        return new ArrayList<>(received);
    }

    static synchronized void reset() {
        received.clear();
    }

    /** Receives a report from the client; the answer carries the id returned, a monotonic millisecond count. */
    static int send(StandInCommunicator client, String text, String logsPath, boolean sendLogs) {
        int id;
        boolean succeeded;
        synchronized (StandInReports.class) {
            id = lastId = Math.max(lastId + 1, (int) (System.nanoTime() / 1_000_000));
            StandInServer.User sender = client.account();
            byte[] logs = null;
            succeeded = sender != null;
            if (succeeded && sendLogs) {
                try {
                    logs = Files.readAllBytes(new File(logsPath).toPath());
                } catch (IOException e) {
                    succeeded = false;
                }
            }
            if (succeeded) {
                received.add(new Report(sender.number, text, logs));
            }
        }
        int answerId = id;
        boolean answer = succeeded;
        StandInCommunicator.answerOnceCallerWaits(() -> SipClientWrapperJNI
                .SwigDirector_CommunicatorUser_reportSendingFinished(client.user, answerId, answer), "standin-reports");
        return id;
    }
}
