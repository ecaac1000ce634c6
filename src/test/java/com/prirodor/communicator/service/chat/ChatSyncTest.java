/*
 * Checks two ways chat messages reach Ada outside the open chat screen: a push that arrives while
 * the app is in the background, and the server's stored history loaded page by page after sign-in.
 * The push test hands the messaging service a token and sends the chat activity to the background.
 * It then finds the push job the app scheduled and runs it directly, with job parameters built by
 * reflection. The history test fills the server with messages before signing in and checks that
 * paging brings back all of them.
 */
package com.prirodor.communicator.service.chat;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorFirebaseMessagingService;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.jobs.BasicJobService;
import com.prirodor.communicator.sipclient.StandInChats;
import com.prirodor.communicator.ui.chat.Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Chats reach Ada (100) by push while her app is in the background, or from the server's history when she signs in;
 * Bruno (101) is acted by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSyncTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void messageSentWhileInTheBackgroundComesWithThePushSynchronization() throws Exception {
        SignedInApp.signIn("100", "ada-100");
        // Gives the messaging service a new token as the push service would, before the message is
        // sent.
        Robolectric.buildService(CommunicatorFirebaseMessagingService.class).create().get().onNewToken("token-1");
        // Ada looks at her chat with Bruno, then leaves the app.
        Robolectric.buildActivity(Activity.class, new Intent().putExtra("chat_id", ChatTest.BRUNO)
                .putExtra("remoteParty", ChatTest.BRUNO)).setup().pause().stop();

        StandInChats.send("101", "100", "Call me when you wake up");

        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        JobInfo[] push = new JobInfo[1];
        // Polls the pending jobs for the one whose transient extras name it as the push-init job;
        // the array slot carries it out of the lambda.
        await(() -> (push[0] = scheduler.getAllPendingJobs().stream().filter(job ->
                CommunicatorFirebaseMessagingService.INIT_PUSH_MESSAGE.equals(job.getTransientExtras()
                        .getString("job_name"))).findFirst().orElse(null)) != null);
        // The job service is created and started here with parameters rebuilt from that job, in
        // place of the system starting it.
        Robolectric.buildService(BasicJobService.class).create().get().onStartJob(parametersOf(push[0]));
        // The job handles the push half a second after it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // A notification counts once its content text contains Bruno's message; String.valueOf
        // turns a missing content text into "null" instead of failing.
        await(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(notification ->
                String.valueOf(shadowOf(notification).getContentText()).contains("Call me when you wake up")));
    }

    @Test
    public void olderMessagesLoadPageByPageWithNoneMissing() throws Exception {
        // All 135 messages go into the server's history before Ada signs in, and Ada marks them
        // read, so the chat can only get them from history.
        for (int i = 1; i <= 135; i++) {
            StandInChats.send("101", "100", "Message " + i);
        }
        StandInChats.read("100", "101");
        Communicator communicator = SignedInApp.signIn("100", "ada-100");
        SignedInApp.awaitContact("101");
        Chat chat = CommunicatorManager.getInstance().getChatManager().createP2PChat(ChatTest.BRUNO, communicator);
        await(chat::isHistoryInitialized);

        // Scrolling to the top loads the older messages, as the chat screen does.
        chat.loadMoreMessages();
        // After the single call, the test waits for hasMore to turn false, so the rest of the
        // pages must load with no further calls. A count of exactly 135 then shows no message went
        // missing or came twice across page boundaries.
        await(() -> !chat.chatHistory.hasMore);
        assertEquals(135, chat.chatHistory.getHistory().size());
    }

    /** The parameters the system starts the job with. */
    private static JobParameters parametersOf(JobInfo job) {
        // Calls the hidden JobParameters constructor by reflection with the job's id and both
        // extras bundles, and nulls or defaults for the rest. The argument list has to match the
        // constructor of the SDK level the tests run on.
        return ReflectionHelpers.callConstructor(JobParameters.class, ClassParameter.from(IBinder.class, null),
                ClassParameter.from(String.class, null), ClassParameter.from(int.class, job.getId()),
                ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(Bundle.class, job.getTransientExtras()),
                ClassParameter.from(ClipData.class, null), ClassParameter.from(int.class, 0),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, false), ClassParameter.from(Uri[].class, null),
                ClassParameter.from(String[].class, null), ClassParameter.from(Network.class, null));
    }
}
