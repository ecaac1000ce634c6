/*
 * Chat title bar that shows a group name, or a contact's name with a "last active" label. set
 * picks the mode. The label is computed from the contact's PresenceInfo and refreshed every minute
 * by a java.util.Timer, whose background ticks are posted to the main thread before any view is
 * touched. The timer stops itself when the label cannot be shown: group chat, no contact, contact
 * online, no profile, or a missing or future last-active time. Callers can also stop and restart
 * it through the public start and stop methods.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.sipclient.PresenceInfo;
import com.prirodor.communicator.utils.Assertions;
import com.prirodor.communicator.utils.StringUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Header extends LinearLayout {

    private PresenceInfo presenceInfo;
    /**
     * A null value means no timer is running. The start and stop methods use this as their flag,
     * so at most one timer exists at a time.
     */
    private Timer lastSeenRefreshTimer;

    private final TextView name;
    private final TextView lastActiveLabel;

    public Header(Context context) {
        this(context, null);
    }

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_chat_header, this);
        name = findViewById(R.id.ui_chat_header_name);
        lastActiveLabel = findViewById(R.id.ui_chat_header_last_active);
    }

    public void startLastSeenRefreshTimer() {
        // A timer is created only if none runs and there is presence data to show. Calling this
        // twice does not schedule a second timer.
        if (lastSeenRefreshTimer == null && presenceInfo != null) {
            lastSeenRefreshTimer = new Timer();
            lastSeenRefreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so the view update is posted to
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> updatePresenceInfo());
                }
            }, 0, 60000);
        }
    }

    public void stopLastSeenRefreshTimer() {
        if (lastSeenRefreshTimer != null) {
            lastSeenRefreshTimer.cancel();
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // start creates a new one.
            lastSeenRefreshTimer = null;
        }
    }

    public void set(Chat chat) {
        if (chat.isGroupChat()) {
            presenceInfo = null;
            stopLastSeenRefreshTimer();

            String displayName;
            // An empty group name falls back first to the history manager's remote display name,
            // then to the default group name string.
            if (chat.getGroupName().isEmpty()) {
                displayName = CommunicatorManager.getInstance().getChatHistoryManager().getRemoteDisplayName(chat.getChatId());
                if (displayName == null) {
                    displayName = getContext().getString(R.string.group_chat_default_name);
                }
            } else {
                displayName = chat.getGroupName();
            }
            name.setText(displayName);
            lastActiveLabel.setVisibility(GONE);
        } else {
            AddressBookEntry contact = chat.getContact();
            // One-to-one chats are expected to have a contact. If the assertion does not stop
            // execution, the else branch hides the label instead.
            Assertions.debugAssert(contact != null);
            if (contact != null) {
                name.setText(StringUtils.formatPhoneNumber(contact.getName()));
                // The PresenceInfo is kept so each timer tick re-reads it through
                // updatePresenceInfo.
                presenceInfo = contact.getPresenceInfo();

                updatePresenceInfo();
                // If the contact is online, updatePresenceInfo has already stopped the timer, so
                // this starts a new one. Its first tick then stops it again.
                startLastSeenRefreshTimer();
            } else {
                lastActiveLabel.setVisibility(GONE);
                stopLastSeenRefreshTimer();
            }
        }
    }

    private void updatePresenceInfo() {
        // Any of these cases hides the label and ends the refresh, because there is no last-active
        // time worth updating.
        if (presenceInfo == null || presenceInfo.getM_online() || presenceInfo.getM_profile() == null) {
            lastActiveLabel.setVisibility(GONE);
            stopLastSeenRefreshTimer();
        } else {
            Date lastActive = presenceInfo.getM_profile().getM_lastActive();
            Date now = new Date();
            // A last-active time later than the device clock cannot be shown as "ago", so it is
            // treated like a missing one.
            if (lastActive == null || lastActive.after(now)) {
                lastActiveLabel.setVisibility(GONE);
                stopLastSeenRefreshTimer();
            } else {
                // Integer division truncates. For example, 150,000 ms gives 150 seconds.
                long secondsAgo = (now.getTime() - lastActive.getTime()) / 1000;
                String activeInfoString;
                activeInfoString = getLastActiveText(secondsAgo);

                // The bucket text is inserted into the last_active_at resource string with
                // String.format.
                String lastActiveText = String.format(getResources().getString(R.string.last_active_at), activeInfoString);
                lastActiveLabel.setVisibility(VISIBLE);
                lastActiveLabel.setText(lastActiveText);
            }
        }
    }

    /**
     * Picks a coarse bucket by truncating division. Up to 60 s counts as 1 minute, and 150 s gives
     * "2 minutes". 3,700 s gives 61 minutes, which is 1 hour. 28 days gives 4 weeks, which is 0
     * months and so "1 month". 100 days gives 3 months. 130 days gives 4 months, which is "long
     * time ago". Days are divided by 30 for months, not by weeks.
     */
    private String getLastActiveText(long secondsAgo) {
        Resources res = getResources();
        String activeInfoString;

        if (secondsAgo <= 60) {
            // 1 minute ago
            activeInfoString = res.getString(R.string.last_active_1_minute_ago);
        } else {
            long minutesAgo = secondsAgo / 60;
            if (minutesAgo < 60) {
                // n. few minutes ago
                activeInfoString = String.format(res.getString(R.string.last_active_minutes_ago), minutesAgo);
            } else {
                long hoursAgo = minutesAgo / 60;
                if (hoursAgo == 1) {
                    // 1 hour ago
                    activeInfoString = res.getString(R.string.last_active_1_hour_ago);
                } else if (hoursAgo < 24) {
                    // n. few hours ago
                    activeInfoString = String.format(res.getString(R.string.last_active_hours_ago), hoursAgo);
                } else {
                    long daysAgo = hoursAgo / 24;
                    if (daysAgo == 1) {
                        // 1 day ago
                        activeInfoString = res.getString(R.string.last_active_1_day_ago);
                    } else if (daysAgo < 7) {
                        // n. few days
                        activeInfoString = String.format(res.getString(R.string.last_active_days_ago), daysAgo);
                    } else {
                        long weeksAgo = daysAgo / 7;
                        if (weeksAgo <= 1) {
                            // 1 week ago
                            activeInfoString = res.getString(R.string.last_active_1_week_ago);
                        } else if (weeksAgo < 4) {
                            // n. few weeks ago
                            activeInfoString = String.format(res.getString(R.string.last_active_weeks_ago), weeksAgo);
                        } else {
                            long monthsAgo = daysAgo / 30;
                            if (monthsAgo <= 1) {
                                // 1 month ago
                                activeInfoString = res.getString(R.string.last_active_1_month_ago);
                            } else if (monthsAgo <= 3) {
                                // n. few months ago
                                activeInfoString = String.format(res.getString(R.string.last_active_months_ago), monthsAgo);
                            } else {
                                // Long time ago
                                activeInfoString = res.getString(R.string.last_active_long_time_ago);
                            }
                        }
                    }
                }
            }
        }

        return activeInfoString;
    }
}
