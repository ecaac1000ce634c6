/*
 * Builds the main screen: a toolbar, a view pager bound to a tab layout with two or three pages
 * (address book, call history, and chat history when there is no licence handler or the licence
 * allows chat), and a floating button that opens the dialpad search dialog. onCreate fetches the
 * call and chat history managers from the CommunicatorManager singleton, and onCreateView relies
 * on them for the tab badges, so it needs onCreate to have run first. New call history entries are
 * acknowledged when the history tab is left or when the screen stops while that tab is selected.
 * onStart and onStop mark the main activity as active or inactive, and onResume blocks the screen
 * with a dialog while an immediate upgrade is required.
 */
package com.prirodor.communicator.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.chathistory.ChatHistoryManager;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.ui.addressbook.AddressBookWindow;
import com.prirodor.communicator.ui.chathistory.ChatHistoryWindow;
import com.prirodor.communicator.ui.history.CallHistoryWindow;
import com.prirodor.communicator.ui.search.SearchFragment;
import com.prirodor.communicator.ui.utils.IconWithBadge;
import com.prirodor.communicator.ui.utils.WarningAwareFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a fragment operating the main application menu.
 */
public class MainFragment extends WarningAwareFragment
{
    /**
     * Logging tag.
     */
    private static final String TAG = "ApplicationMainFragment";

    /**
     * The view pager of the activity.
     */
    private ViewPager viewPager;

    /**
     * Tab layout of the activity.
     */
    private TabLayout tabLayout;

    /**
     * The toolbar of the activity.
     */
    private Toolbar toolbar;

    /**
     * Contacts tab.
     */
    private TabLayout.Tab contactsTab;

    /**
     * History tab.
     */
    private TabLayout.Tab historyTab;

    /**
     * History icon.
     */
    private IconWithBadge historyIcon;

    /**
     * Chat history icon.
     */
    private IconWithBadge chatIcon;

    /**
     * Chat tab.
     */
    private TabLayout.Tab chatTab;

    /**
     * Reference to the call history.
     */
    private CallHistoryManager callHistoryManager;

    /**
     * Reference to the chat history.
     */
    private ChatHistoryManager chatHistoryManager;

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommunicatorManager communicatorManager = CommunicatorManager.getInstance();

        this.callHistoryManager = communicatorManager.getCallHistoryManager();
        this.chatHistoryManager = communicatorManager.getChatHistoryManager();

        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, so the search action would not appear.
        setHasOptionsMenu(true);
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_main_activity, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        //Change the hamburger button's icon based on arguments
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                // The posted code runs after the synchronous setup below, including
                // setDisplayHomeAsUpEnabled, so the icon chosen here is the one that stays.
                Bundle arguments = getArguments();
                // If there are no arguments, or the "show_menu_icon" key is absent, the hamburger
                // is shown. Only an explicit false removes the navigation icon.
                if (arguments == null || arguments.getBoolean("show_menu_icon", true))
                    toolbar.setNavigationIcon(R.drawable.ic_hamburger_thick_white);
                else
                    toolbar.setNavigationIcon(null);
            }
        });

        ActionBar bar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(false);
        }

        errorView = view.findViewById(R.id.error_view);

        viewPager = view.findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager, because the tabs are created from the
        // adapter's pages.
        setupViewPager(viewPager);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();
                // Only the fragment at the selected position gets a true visible hint, and every
                // other page gets false. For example, selecting position 1 of 3 gives false, true,
                // false.
                for (short i = 0; i < adapter.getCount(); ++i)
                    adapter.getItem(i).setUserVisibleHint((i == position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        viewPager.addOnPageChangeListener(pageChangeListener);
        // Called once by hand, because adding the listener does not report the initial page 0.
        // This makes the visible hints correct before any swipe.
        pageChangeListener.onPageSelected(0);

        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Tab positions follow the order in which setupViewPager added the fragments: 0 contacts,
        // 1 call history, and 2 chat when that page exists.
        contactsTab = tabLayout.getTabAt(0);
        contactsTab.setIcon(R.drawable.ic_tab_contacts_white_thick);
        historyTab = tabLayout.getTabAt(1);
        historyIcon = new IconWithBadge(getContext());
        historyIcon.setIcon(R.drawable.ic_call_thick_white);
        historyTab.setCustomView(historyIcon);

        chatTab = tabLayout.getTabAt(2);
        // When the chat page was not added, there is no tab at index 2 and chatIcon stays null.
        // refreshHistoryBadges checks for this.
        if (chatTab != null) {
            chatIcon = new IconWithBadge(getContext());
            chatIcon.setIcon(R.drawable.ic_tab_chat_white_thick);
            chatTab.setCustomView(chatIcon);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == historyTab) {
                    // Entering the call history tab broadcasts a request to clear missed call
                    // notifications.
                    CallHistoryWindow.sendClearMissedCallNotifcationsBroadcast(getContext());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == historyTab) {
                    // New entries are acknowledged only when the history tab is left, so they
                    // still count as new while the tab is being viewed.
                    callHistoryManager.acknowledgeNewEntries();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Sets the starting badge counts now that the badge icons exist.
        refreshHistoryBadges();

        View fabButton = view.findViewById(R.id.fab);
        fabButton.setOnClickListener(v -> MainFragment.this.openDialpad());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Context context = getContext();
        // getContext returns null once the fragment is detached. In that case no upgrade dialog
        // can be built.
        if (context == null) {
            return;
        }
        Communicator communicator = getCommunicator();
        // The dialog cannot be cancelled, and it is rebuilt on every resume. It therefore comes
        // back each time the user returns while the communicator still requires the upgrade.
        if (communicator.isImmediateAppUpgradeRequired()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.immediate_update_required_dialog_title);
            builder.setMessage(R.string.immediate_update_required_dialog_message);
            builder.setPositiveButton(R.string.immediate_update_required_dialog_button, (dialog, which) -> {
                // The Play Store app is tried first through a market URI pinned to its package. If
                // no activity can handle that intent, ActivityNotFoundException is caught and the
                // store page is opened as a web URL.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.prirodor.concerto"));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.prirodor.concerto")));
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu before this menu is inflated, so its
        // entries are not added twice.
        menu.clear();
        inflater.inflate(R.menu.main_activity_action_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // After the menu is built, a host that is an ActivityAbstract is asked to open its current
        // chat.
        if (getActivity() instanceof ActivityAbstract)
            ((ActivityAbstract)getActivity()).openActualChat();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_search: {
                // Search uses the same dialog path as the dialpad button. Only the intent action
                // differs, limited to this app's package.
                startSearchActivity(new Intent("action.search.contacts").setPackage(getActivity().getPackageName()));
                return true;
            }

            default: {
                return false;
            }
        }
    }

    /**
     * The view pager adapter.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Fragment list.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();

        /**
         * Creates a new view pager adapter with the specified fragment manager.
         *
         * @param manager The fragment manager
         */
        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /** {@inheritDoc} */
        @Override
        public Fragment getItem(int position) {
            // position must be between 0 and getCount() - 1, otherwise the list throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        /** {@inheritDoc} */
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Add a fragment to the viewpager
         *
         * @param fragment The fragment to add to the viewpager
         */
        void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        /**
         * Remove a fragment from the viewpager
         *
         * @param poz The index of the fragment to remove from the viewpager
         */
        void removeFragment(int poz) {
            // An index at or past the end is ignored. For example, removeFragment(2) with only two
            // pages does nothing.
            if (poz >= getCount())
                return;

            mFragmentList.remove(poz);
            // Tells the pager, and through it the linked tab layout, that the page count changed.
            notifyDataSetChanged();
        }

        /** {@inheritDoc} */
        @Override
        public CharSequence getPageTitle(int position) {
            // No titles are returned, so the tabs show only the icons set in onCreateView.
            return null;
        }
    }

    /**
     * Sets up the view pager.
     *
     * @param viewPager The view pager
     */
    private void setupViewPager(ViewPager viewPager) {
        // The pages are held by the activity's fragment manager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
        adapter.addFragment(new AddressBookWindow());
        adapter.addFragment(new CallHistoryWindow());

        //Remove chat tab if it is not supported by the licence
        if (CommunicatorManager.getInstance().getCommunicator().getLicenceHandler() == null ||
                CommunicatorManager.getInstance().getCommunicator().getLicenceHandler().getLicence().isChatSupported())
            adapter.addFragment(new ChatHistoryWindow());

        viewPager.setAdapter(adapter);
    }

    /** {@inheritDoc} */
    @Override
    public Communicator getCommunicator() {
        return CommunicatorManager.getInstance().getCommunicator();
    }

    /** {@inheritDoc} */
    @Override
    public void onStop() {
        super.onStop();

        // Clears the active flag set in onStart.
        CommunicatorManager.getInstance().setActiveMainActivity(false);

        // Stopping the screen does not unselect the tab. New call entries are therefore
        // acknowledged here when the history tab is the one selected.
        TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if ((selectedTab != null) && (selectedTab == historyTab))
            callHistoryManager.acknowledgeNewEntries();
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        super.onStart();

        CommunicatorManager.getInstance().setActiveMainActivity(true);
    }

    /**
     * Updates the badges on the history icons.
     */
    public void refreshHistoryBadges() {
        // The call badge shows the number of new call history entries, and the chat badge shows
        // the number of unseen chat events.
        historyIcon.setBadge(callHistoryManager.getNewEntries().size());

        if (chatIcon != null) chatIcon.setBadge(chatHistoryManager.getUnseenEventCount());
    }

    /**
     * Opens the search dialog with the dialpad.
     */
    public void openDialpad() {
        // Opens the same search dialog as the search action, with the dialpad action, limited to
        // this app's package.
        Intent intent = new Intent("action.open.dialpad");
        intent.setPackage(getActivity().getPackageName());
        startSearchActivity(intent);
    }

    void startSearchActivity(Intent intent) {
        // Each call creates a new SearchFragment and shows it as a dialog with the tag
        // "search.xml".
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setIntent(intent);
        searchFragment.show(fragmentManager, "search.xml");
    }

    void showHistoryPage() {
        // Page 1 is always the call history, whether or not the chat page exists.
        viewPager.setCurrentItem(1);
    }

    void showChatHistoryPage() {
        // A count above 2 means the chat page was added. Otherwise the call does nothing.
        if (viewPager.getAdapter().getCount() > 2)
            viewPager.setCurrentItem(2);
    }

    /**
     * Relies on chat being at index 2. If that page is absent, removeFragment ignores the call,
     * but the tab references below are still reset.
     */
    void removeChatTab() {
        ((ViewPagerAdapter) viewPager.getAdapter()).removeFragment(2);

        // The tab layout rebuilds its tabs from the adapter, so icons and references are set again.
        contactsTab = tabLayout.getTabAt(0);
        contactsTab.setIcon(R.drawable.ic_tab_contacts_white_thick);
        historyTab = tabLayout.getTabAt(1);
        historyTab.setCustomView(historyIcon);
        // With both set to null, refreshHistoryBadges skips the chat badge from now on.
        chatTab = null;
        chatIcon = null;
    }
}
