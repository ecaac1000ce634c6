package com.prirodor.communicator.service.callpickup;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.call.CallManager;
import com.prirodor.communicator.service.call.State;
import com.prirodor.communicator.sipclient.StandInCalls;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Call pickup in the pickup group, and call pull, of the signed-in user 100 on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CallPickupTest {

    private CommunicatorManager manager;
    private List<OngoingEventItem> ongoing;

    @Before
    public void signIn() throws Exception {
        SignedInApp.signInForCalls("100", "ada-100");
        manager = CommunicatorManager.getInstance();
        // The helper keeps this reference and polls it, so it relies on the manager updating this
        // same list as events come and go.
        ongoing = manager.getCallPickupManager().getOngoingEvents();
    }

    /** Takes the only ongoing event, which must be of the given kind with 101 as its remote, and connects to 101. */
    private void takeOverCallWith101(Class<? extends OngoingEventItem> kind) throws Exception {
        await(() -> ongoing.size() == 1);
        OngoingEventItem item = ongoing.get(0);
        assertTrue(kind.isInstance(item));
        assertEquals("101", item.getRemote().getDefaultPhoneNumber());

        manager.pickupCall(item);

        CallManager callManager = manager.getCallManager();
        await(() -> callManager.getCurrentCall() != null
                && callManager.getCurrentCall().getState() == State.Established);
        assertTrue(StandInCalls.hears("101"));
        // Once the call has been taken over, its event must have left the list.
        assertTrue(ongoing.isEmpty());
    }

    @Test
    public void callRingingInThePickupGroupIsListedAndPickedUp() throws Exception {
        StandInCalls.call("101", "102", false);

        takeOverCallWith101(CallPickupItem.class);
    }

    @Test
    public void ownCallOnAnotherDeviceIsListedAndPulled() throws Exception {
        StandInCalls.callOnOtherDevice("100", "101");

        takeOverCallWith101(CallPullItem.class);
    }
}
