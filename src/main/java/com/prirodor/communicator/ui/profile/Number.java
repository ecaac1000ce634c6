/*
 * Binds one phone-number card of the profile list: a type label, the formatted number, and an
 * expandable row of chat, call, video-call and set-default buttons whose clicks go to
 * NumberListener. setNumber picks the number by index from the entry and sets button visibility
 * from the licence handler. It also chooses the displayed string, collapsing cards for Mccn
 * numbers that end in the contact's short number. Default highlighting is recomputed on bind and
 * on each "event.addressbook.changed" local broadcast, both through checkIfNumberIsDefault, which
 * reads the entry and number that setNumber stores.
 */
package com.prirodor.communicator.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.utils.StringUtils;

public class Number extends RecyclerView.ViewHolder implements View.OnClickListener {

    private NumberListener listener;
    private PhoneNumber number;
    private CardView view;
    private final ViewGroup.LayoutParams viewLayoutParams;

    private TextView type;
    private TextView value;
    private View callOptionsContainer;
    private View numberView;
    private ImageView expandButton;
    private View videoCall;
    private View chat;
    private View call;
    private View setDefaultButton;

    /**
     * Expanded state belongs to the holder, not the number; setNumber does not reset it, so it
     * carries over when the holder is rebound.
     */
    private boolean callOptionsVisible = false;
    private AddressBookEntry entry;
    private Context context;

    public Number(View view, Context context, NumberListener listener) {
        super(view);

        this.listener = listener;
        this.view = (CardView)view;
        // Captured so that a card collapsed for an Mccn number can get its normal params back when
        // it is rebound.
        viewLayoutParams = this.view.getLayoutParams();
        this.context = context;

        type = this.view.findViewById(R.id.ui_profile_number_type);
        value = this.view.findViewById(R.id.ui_profile_number_value);
        callOptionsContainer = this.view.findViewById(R.id.ui_profile_call_options_container);
        numberView = this.view.findViewById(R.id.ui_profile_number);
        numberView.setOnClickListener(this);
        expandButton = this.view.findViewById(R.id.ui_profile_expand_button);

        videoCall = this.view.findViewById(R.id.ui_profile_number_videocall);
        videoCall.setOnClickListener(this);

        chat = this.view.findViewById(R.id.ui_profile_number_chat);
        chat.setOnClickListener(this);

        call = this.view.findViewById(R.id.ui_profile_number_call);
        call.setOnClickListener(this);

        setDefaultButton = this.view.findViewById(R.id.ui_profile_number_set_default);
        setDefaultButton.setOnClickListener(this);

        // Each holder registers its own receiver. The receiver recolours against the entry and
        // number last bound, so it depends on setNumber having run.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkIfNumberIsDefault();
            }
        }, new IntentFilter("event.addressbook.changed"));
    }

    public void setNumber(AddressBookEntry entry, int position){
        this.entry = entry;
        // position is the index into entry.getNumbers(), not the adapter position; the adapter
        // subtracts the two leading rows.
        number = entry.getNumbers().get(position);

        // Tags the card by number index, for example number_card_0 for the first number.
        view.setContentDescription(String.format("number_card_%d", position));
        // A recycled card may have been collapsed for a number shown within another row.
        view.setLayoutParams(viewLayoutParams);
        view.setVisibility(View.VISIBLE);
        view.getChildAt(0).setVisibility(View.VISIBLE);

        LicenceHandler licenceHandler = CommunicatorManager.getInstance().getCommunicator().getLicenceHandler();

        boolean licenceAvailable = (licenceHandler != null);

        // Unlike the header, capabilities are checked per number through the two-argument licence
        // checks.
        videoCall.setVisibility(licenceAvailable && licenceHandler.canVideoCallWith(entry, number) ? View.VISIBLE : View.GONE);

        if(licenceAvailable && licenceHandler.canChatWith(entry, number)) {
            chat.setVisibility(View.VISIBLE);
        }
        else{
            chat.setVisibility(View.GONE);
        }

        String strVal = number.number;
        if(number.source == PhoneNumber.Source.Mccn) {
            // The short number itself is displayed together with the contact's E.164 form when one
            // exists.
            if(number.number.equals(entry.getMccnContact().getShortNumber())){
                String e164 = entry.getMccnContact().getE164();
                if(e164.isEmpty()) {
                    strVal = number.number;
                } else {
                    // Example: e164 "+49301234" and short number "234" give prefix "+49301".
                    // Html.fromHtml(...).toString() drops the bold markup, so "+49301234" is what
                    // reaches formatPhoneNumber.
                    if(e164.endsWith(number.number)){
                        String prefix = e164.substring(0, e164.lastIndexOf(number.number));
                        strVal = Html.fromHtml(prefix + "<b>" + number.number + "</b>").toString();
                    } else   {
                        // Example: e164 "+49301000" and short number "234" give "+49301000 / 234".
                        strVal = e164 + " / " + number.number;
                    }
                }
            }
            else if(number.number.endsWith(entry.getMccnContact().getShortNumber())){
                FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.setMargins(0, 0, 0, 0);
                view.setLayoutParams(ll);
                view.setVisibility(View.GONE);
                view.getChildAt(0).setVisibility(View.GONE);
                // Returning here skips the text and default-highlight updates for the hidden card.
                return;
            }
        }

        type.setText(number.getTypeToDisplay(context));
        value.setText(StringUtils.formatPhoneNumber(strVal));
        checkIfNumberIsDefault();
    }

    /**
     * Handle button clicks
     * @param view
     */
    @Override
    public void onClick(View view) {
        if(view == chat) {
            listener.startChatOrHistory(number);
        }
        else if(view == call){
            listener.startCall(number);
        }
        else if(view == videoCall){
            listener.startVideoCall(number);
        }
        else if(view == numberView){
            toggleCallOptions();
        }
        else if(view == setDefaultButton){
            listener.changeDefaultNumber(number);
        }
    }

    private void toggleCallOptions(){
        callOptionsVisible = !callOptionsVisible;
        if(callOptionsVisible){
            callOptionsContainer.setVisibility(View.VISIBLE);
            expandButton.setRotation(180);
        }
        else{
            callOptionsContainer.setVisibility(View.GONE);
            expandButton.setRotation(0);
        }
    }

    private void checkIfNumberIsDefault(){
        // Compares the number string with the entry's default number, so every number equal to it
        // is highlighted as default and loses its set-default button.
        boolean isDefault = number.number.equals(entry.getDefaultPhoneNumber());

        type.setTextColor(context.getResources().getColor(isDefault ? R.color.colorPrimaryText : R.color.colorSecondaryText));
        value.setTextColor(context.getResources().getColor(!isDefault ? R.color.colorSecondaryText : R.color.colorPrimaryText));
        setDefaultButton.setVisibility(isDefault ? View.GONE : View.VISIBLE);
    }
}
