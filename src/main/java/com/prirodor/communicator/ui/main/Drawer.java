package com.prirodor.communicator.ui.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.presence.Presence;
import com.prirodor.communicator.ui.PresenceProfileControl;
import com.prirodor.communicator.ui.utils.UiUtils;
import com.prirodor.communicator.ui.utils.UserActionAwareSpinner;
import com.prirodor.communicator.utils.Avatar;

/**
 * A class handles the operation of the side drawer.
 */
public class Drawer extends ScrollView implements View.OnClickListener
{
    /**
     * Owner's name.
     */
    private TextView ownerName;

    /**
     * Owner's company.
     */
    private TextView ownerCompany;

    /**
     * Owner's phone number.
     */
    private TextView ownerPhone;

    /**
     * Presence profile control.
     */
    private PresenceProfileControl presenceProfileControl;

    /**
     * Spinner to select the user's presence state.
     */
    private UserActionAwareSpinner presenceSelector;

    /**
     * The adapter of the #presenceSelector spinner.
     */
    private PresenceSelectorAdapter presenceSelectorAdapter;

    /**
     * Spinner to select the active capability profile.
     */
    private Spinner profileSelector;

    /**
     * The adapter of the #profileSelector spinner.
     */
    private ProfileSelectorAdapter profileSelectorAdapter;

    /**
     * The status text of the user.
     */
    private PresenceNoteEditor statusText;

    /**
     * The settings button.
     */
    private View settings;

    /**
     * The input method manager.
     */
    private InputMethodManager imm;

    /**
     * Active profile id.
     */
    private int activeProfileIndex = -1;


    /** {@inheritDoc} */
    public Drawer(Context context) {
        // All constructors chain to the three-argument one, which inflates the layout into this
        // view.
        this(context, null);
    }

    /** {@inheritDoc} */
    public Drawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** {@inheritDoc} */
    public Drawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        LayoutInflater.from(context).inflate(R.layout.ui_main_drawer, this);

        // Top padding equals the status bar height, so the drawer content starts below the status
        // bar.
        ScrollView view = findViewById(R.id.navigation_drawer_scroll_view);
        int statusBarHeight = UiUtils.getStatusBarHeight(getContext());
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());

        ownerName = findViewById(R.id.ui_main_drawer_owner_name);
        ownerCompany = findViewById(R.id.ui_main_drawer_owner_company);
        ownerPhone = findViewById(R.id.ui_main_drawer_owner_phone);

        presenceProfileControl = findViewById(R.id.ui_main_drawer_avatar);

        // Tapping the title opens the spinner. presenceSelector is assigned below, which is fine
        // because clicks only arrive after construction.
        findViewById(R.id.navigation_drawer_presence_selector_title).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenceSelector.performClick();
                    }
                }
        );

        presenceSelector = findViewById(R.id.navigation_drawer_presence_spinner);
        presenceSelectorAdapter = new PresenceSelectorAdapter(context);
        presenceSelector.setAdapter(presenceSelectorAdapter);

        // Only selections flagged as made by the user change the presence state on the service.
        presenceSelector.setOnItemSelectedListener(new UserActionAwareSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id, boolean byUser) {
                if (byUser)
                    CommunicatorManager.getInstance().getPresence().setState(
                            presenceSelectorAdapter.getState(position),
                            true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.navigation_drawer_profile_selector_title).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        profileSelector.performClick();
                    }
                }
        );

        profileSelector = findViewById(R.id.navigation_drawer_profile_selector);
        profileSelectorAdapter = new ProfileSelectorAdapter(context);
        profileSelector.setAdapter(profileSelectorAdapter);
        // The listener is attached on a later message-loop turn. From then on, every selection
        // change calls activateProfile with that position, including setSelection calls from
        // updateWebProfile and handleConfigChanged.
        profileSelector.post(new Runnable() {
            @Override
            public void run() {
                profileSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        CommunicatorManager.getInstance().activateProfile(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        });

        statusText = findViewById(R.id.ui_main_drawer_status_text);
        // The note argument is not used. The current editor text is sent instead.
        statusText.setOnPresenceNoteChangedListener(note -> {
            CommunicatorManager.getInstance().getPresence().setNote(statusText.getText().toString());
        });

        settings = findViewById(R.id.ui_main_drawer_settings);

        this.setOnClickListener(this);
    }

    /**
     * Initializes the presence states.
     *
     * @param enablePresence Passed on to the presence selector adapter
     */
    public void updatePresenceStates(boolean enablePresence) {
        presenceSelectorAdapter.updatePresenceStates(enablePresence);
    }

    /**
     * Updates the contents of the #profileSelector spinner, and selects the active profile if it is
     * available.
     */
    public void updateWebProfile() {
        profileSelectorAdapter.updateProfileNames();

        // An index of -1 means no active profile is known. The count check keeps setSelection
        // within the reloaded list.
        if (activeProfileIndex != -1 && profileSelectorAdapter.getCount() > activeProfileIndex)
            profileSelector.setSelection(activeProfileIndex);

        // This re-reads the active profile id and overwrites activeProfileIndex, so the check
        // above used the previous value.
        handleConfigChanged();
    }

    /**
     * Called when the information about the owner changed.
     *
     * @param addressBookEntry The address book entry of the owner
     */
    public void setOwnerInformation(AddressBookEntry addressBookEntry) {
        String name;

        if (addressBookEntry == null)
            name = "";
        else
            name = addressBookEntry.getMccnContact().getName();

        ownerName.setText(name);
        ownerName.setVisibility(name.isEmpty() ? GONE : VISIBLE);

        String company;

        if (addressBookEntry == null)
            company = "";
        else
            company = addressBookEntry.getCompanyInformation();

        ownerCompany.setText(company);
        ownerCompany.setVisibility(company.isEmpty() ? GONE : VISIBLE);

        String phone;

        // A non-null entry must have at least one number, because get(0) fails on an empty list.
        if (addressBookEntry == null)
            phone = "";
        else
            phone = addressBookEntry.getNumbers().get(0).number;

        ownerPhone.setText(phone);
        ownerPhone.setVisibility(phone.isEmpty() ? GONE : VISIBLE);

        // Without an entry, the presence controls stay hidden and the note is cleared. Only
        // setPresenceState with a non-null presence shows them again.
        if (addressBookEntry == null) {
            hidePresenceControls();
            presenceProfileControl.hidePresenceStateIndicator();
            statusText.setText("");
        }
    }

    /**
     * Sets the presence state of the user.
     *
     * @param myPresence The presence of the user
     */
    public void setPresenceState(Presence myPresence) {
        if (myPresence == null) {
            hidePresenceControls();
            return;
        }
        // A state missing from the adapter gives null. The spinner then keeps its position, but
        // the indicator and controls are still updated.
        Integer pos = presenceSelectorAdapter.getIndex(myPresence.getState());

        if (pos != null)
            presenceSelector.programmaticallySetPosition(pos, true);

        presenceProfileControl.setPresenceState(myPresence.getState());

        showPresenceControls();
    }

    /**
     * Sets the status message of the user.
     *
     * @param message The status message of the user
     */
    public void setStatusMessage(String message) {
        statusText.setText(message);
    }

    /**
     * Called when the active communicator config changed for the current session.
     */
    public void handleConfigChanged() {
        // The stored index lets updateWebProfile reselect the profile after the names are
        // reloaded.
        activeProfileIndex = CommunicatorManager.getInstance().getAndSetActiveProfileId();

        if (activeProfileIndex != -1 && profileSelectorAdapter.getCount() > activeProfileIndex)
            profileSelector.setSelection(activeProfileIndex);

        // The communicator must be non-null here, since it is dereferenced directly.
        settings.setVisibility(CommunicatorManager.getInstance().getCommunicator().isConfigDownloaded() ? VISIBLE : GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View view) {
        // Only clicks on the drawer itself are handled. Focus moves to the drawer so the note
        // editor loses it.
        if (view != this)
            return;

        //Close the soft keyboard, if open
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        this.requestFocus();
    }

    /**
     * Called when the presence controls should be hidden.
     */
    public void hidePresenceControls() {
        findViewById(R.id.navigation_drawer_presence_selector_title).setVisibility(View.GONE);
        presenceSelector.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
    }

    /**
     * Sets an on click listener to the presence profile view.
     *
     * @param onClickListener The onClickListener to add
     */
    public void setOnAvatarClickedListener(View.OnClickListener onClickListener) {
        presenceProfileControl.setOnClickListener(onClickListener);
    }

    /**
     * Sets the presence profile view's avatar.
     *
     * @param avatar The avatar, if null default avatar will be used
     */
    public void setAvatar(Bitmap avatar) {
        Drawable selectedProfileImage;
        if (avatar != null) {
            // A supplied bitmap is rounded without a name. Otherwise the owner's name is used for
            // the image, and without an owner entry no image is set.
            selectedProfileImage = Avatar.getProfileImageRounded(avatar, null);
        } else {
            if (CommunicatorManager.getInstance().getAddressBookManager().getMyself() != null) {
                selectedProfileImage = Avatar.getProfileImageRounded(avatar, CommunicatorManager.getInstance().getAddressBookManager().getMyself().getMccnContact().getName());
            } else {
                selectedProfileImage = null;
            }
        }

        presenceProfileControl.setAvatar(selectedProfileImage);
        // The description follows the passed bitmap, not whether a name-based image was produced.
        presenceProfileControl.setContentDescription(avatar == null ? "default avatar" : "non-default avatar");
    }

    /**
     * @return Whether the shown avatar is default, or not
     */
    public boolean isAvatarDefault() {
        return presenceProfileControl.isDefaultAvatar();
    }

    /**
     * Shows the presence related views.
     */
    private void showPresenceControls() {
        findViewById(R.id.navigation_drawer_presence_selector_title).setVisibility(View.VISIBLE);
        presenceSelector.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Hides or shows the settings button.
     *
     * @param flag Whether the settings button should be hidden
     */
    public void hideSettings(boolean flag) {
        // This is the same view as settings. handleConfigChanged later sets its visibility again
        // from the config state.
        findViewById(R.id.ui_main_drawer_settings).setVisibility(flag ? GONE : VISIBLE);
    }
}
