/*
 * Checks presence images. Every Presence.State must map to its own drawable.
 * PresenceProfileControl must show its status image only after a presence state is set for the
 * entry on show, with the avatar falling back to the default for a null entry.
 */
package com.prirodor.communicator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.PhoneContact;
import com.prirodor.communicator.service.presence.Presence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenceImageTest {

    @Test
    public void eachPresenceStateHasItsOwnImage() {
        // A set, so two states sharing a resource id would make its size smaller than the number
        // of states.
        Set<Integer> images = new HashSet<>();
        for (Presence.State state : Presence.State.values()) {
            images.add(PresenceImageFactory.getResourceId(state));
        }
        assertEquals(Presence.State.values().length, images.size());
    }

    @Test
    public void theStateImageShowsOnlyWhereThePresenceIsKnown() {
        PresenceProfileControl control = new PresenceProfileControl(RuntimeEnvironment.getApplication(), null);
        ImageView status = control.findViewById(R.id.ui_presenceprofilecontrol_status);

        // A null entry gives the default avatar and hides the status image.
        control.set(null);
        assertTrue(control.isDefaultAvatar());
        assertEquals(View.GONE, status.getVisibility());

        // A phone contact has no presence.
        control.setPresenceState(Presence.State.Busy);
        // A state set before the entry does not carry over: the phone contact gets its own avatar
        // but no status image.
        control.set(new AddressBookEntry(new PhoneContact("1", "Anna Kovacs")));
        assertFalse(control.isDefaultAvatar());
        assertEquals(View.GONE, status.getVisibility());

        // Setting the state after the entry is what makes the status image show.
        control.setPresenceState(Presence.State.Busy);
        assertEquals(View.VISIBLE, status.getVisibility());
        // shadowOf reports the resource the drawable was created from, which ties the shown image
        // to the Busy state.
        assertEquals(R.drawable.presence_state_busy, shadowOf(status.getDrawable()).getCreatedFromResId());
    }
}
