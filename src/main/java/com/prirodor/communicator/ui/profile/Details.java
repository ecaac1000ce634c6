/*
 * Binds the last card of the profile list, which shows the contact's emails and, when present,
 * company and department under a title built from the contact's name. set collapses the whole card
 * when an entry has none of these. Otherwise it restores the layout params captured at
 * construction, fills the work-information fields and rebuilds the email rows. Because holders are
 * recycled, each bind first resets the card to visible with its original params before deciding
 * how to show it.
 */
package com.prirodor.communicator.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;

import java.util.List;

public class Details extends RecyclerView.ViewHolder {

    private Context context;

    private CardView theView;

    private TextView title;

    private List<String> emailList;

    private View workInformationContainer;
    private TextView company;
    private TextView department;
    private LinearLayout emails;
    private final ViewGroup.LayoutParams viewLayoutParams;

    public Details(View view, Context context) {
        super(view);

        this.context = context;

        theView = (CardView)view;
        // Captured once so that a card collapsed by set can get its original params, margins
        // included, back on a later bind.
        viewLayoutParams = theView.getLayoutParams();

        title = view.findViewById(R.id.ui_profile_additional_details_title);
        workInformationContainer = view.findViewById(R.id.ui_profile_details_work);
        company = view.findViewById(R.id.ui_profile_details_company);
        department = view.findViewById(R.id.ui_profile_details_department);
        emails = view.findViewById(R.id.ui_profile_details_emails);
    }

    public void set(AddressBookEntry entry){
        // A null entry leaves the card as it was last bound.
        if(entry == null){
            return;
        }
        // A recycled card may have been collapsed before.
        theView.setLayoutParams(viewLayoutParams);
        theView.setVisibility(View.VISIBLE);
        theView.getChildAt(0).setVisibility(View.VISIBLE);

        // With no emails, company or department, the card is collapsed: zero-margin params, GONE,
        // and its content hidden, so it takes no space in the list.
        if(entry.getEmails().size()==0 && !hasCompany(entry) && !hasDepartment(entry)){
            FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, 0, 0, 0);
            theView.setLayoutParams(ll);
            theView.setVisibility(View.GONE);
            theView.getChildAt(0).setVisibility(View.GONE);
            return;
        }

        // The title string resource is formatted with the contact name as its argument.
        title.setText(context.getString(R.string.ui_profile_additional_details, entry.getName()));

        // Kept in a field because showEmails reads it, so set must assign it before showEmails
        // runs.
        emailList = entry.getEmails();

        if(hasCompany(entry) || hasDepartment(entry)) {
            workInformationContainer.setVisibility(View.VISIBLE);
            if (hasCompany(entry)) {
                company.setText(entry.getCompany());
                company.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because a recycled holder may still show a previous contact's
                // company; department below follows the same rule.
                company.setVisibility(View.GONE);
            }

            if (hasDepartment(entry)) {
                department.setText(entry.getDepartment());
                department.setVisibility(View.VISIBLE);
            } else {
                department.setVisibility(View.GONE);
            }
        }
        else{
            //No company or department information exists, then hide the work information container
            workInformationContainer.setVisibility(View.GONE);
        }

        showEmails();
    }

    private boolean hasCompany(AddressBookEntry entry) {
        // Null and empty strings both count as no company; hasDepartment applies the same rule.
        return (entry.getCompany() != null && !entry.getCompany().isEmpty());
    }

    private boolean hasDepartment(AddressBookEntry entry) {
        return (entry.getDepartment() != null && !entry.getDepartment().isEmpty());
    }

    private void showEmails(){
        // Rows from a previous bind are removed first, so email rows never accumulate across
        // rebinds; an empty list leaves the container empty.
        emails.removeAllViews();
        for(int i=0; i<emailList.size(); i++) {
            // The row is inflated without a parent, so the layout params declared on its XML root
            // are not applied when it is added.
            TextView emailView = (TextView)LayoutInflater.from(context).inflate(R.layout.ui_profile_email, null);
            emailView.setText(emailList.get(i));

            emails.addView(emailView);
        }

        emails.invalidate();
    }
}
