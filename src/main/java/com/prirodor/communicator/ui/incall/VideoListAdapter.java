/*
 * Supplies in-call video tiles to a RecyclerView from an ordered list of participant/receiver
 * pairs, with the local participant first and remote ones ordered by URI. Each created holder's
 * renderer surface is recorded so destroy can release them together. Binding is posted to the main
 * looper and checks the position again against the current list when it runs. The call id, chat
 * ID, communicator and speaker list are stored here and handed to every holder on bind. When grid
 * parameters exist, they receive the item count after each add or clear.
 */
package com.prirodor.communicator.ui.incall;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.ParticipantInfo;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.sipclient.VideoReceiver;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder>
{
    /**
     * Selects the bottom-strip layout, is passed into every bind, and forces the margin flag on
     * for bottom tiles.
     */
    private final boolean isBottomList;
    private final List<Pair<ParticipantInfo, VideoReceiver>> participants = new ArrayList<>();
    /**
     * Every renderer produced by onCreateViewHolder, kept only so destroy can release them.
     */
    private final List<SurfaceViewRenderer> surfaces = new ArrayList<>();
    private final GridParams gridParams;
    private String callId;
    private ChatID chatID;
    /**
     * The local tile is mirrored only while this is true; clear and destroy reset it to the front
     * camera.
     */
    private boolean isFrontCamera = true;
    private Communicator communicator;
    private List<String> speakerList;

    public VideoListAdapter(boolean isBottomList, GridParams gridParams)
    {
        super();
        this.isBottomList = isBottomList;
        this.gridParams = gridParams;
    }

    /**
     * Must run before any bind, because each holder bind reads the communicator's domain name and
     * own URI.
     */
    public void setCallIdAndChatIDAndCommunicator(String callId, ChatID chatID, Communicator communicator)
    {
        this.callId = callId;
        this.chatID = chatID;
        this.communicator = communicator;
    }

    public void addParticipant(ParticipantInfo participant, VideoReceiver receiver)
    {
        // Locally covered participant ("me") goes always first.
        if (participant.isMe)
        {
            // A second "me" entry would also be inserted at the head, ahead of the earlier one.
            participants.add(0, new Pair(participant, receiver));
        }
        // Remote participants are sorted by their URI.
        else
        {
            // Linear insertion scan that skips the "me" entry and every remote whose URI sorts
            // lower; an equal URI stops it, so a duplicate lands before the existing entry.
            // Example: [me, a, c] plus b stops at index 2 and gives [me, a, b, c].
            int index = 0;

            while (index < participants.size() &&
                    (participants.get(index).first.isMe ||
                            participants.get(index).first.uri.compareTo(participant.uri) < 0))
            {
                ++index;
            }

            participants.add(index, new Pair(participant, receiver));
        }
        // The grid's row and column split depends on how many tiles there are, so it is updated
        // after every change in count.
        if (gridParams != null)
        {
            gridParams.setItemCount(getItemCount());
        }
    }

    public void clear()
    {
        participants.clear();
        isFrontCamera = true;
        if (gridParams != null)
        {
            gridParams.setItemCount(getItemCount());
        }
    }

    public boolean isEmpty()
    {
        return participants.isEmpty();
    }

    public void cameraHasBeenSwitched(boolean isFront)
    {
        isFrontCamera = isFront;
        // Posting lets callers on any thread trigger the refresh; rebinding every tile applies the
        // new mirroring to the local one.
        new Handler(Looper.getMainLooper()).post(() -> notifyDataSetChanged());
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        VideoViewHolder vh = new VideoViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(isBottomList ? R.layout.ui_incall_bottom_video_widget : R.layout.ui_incall_video_widget, parent, false), parent, gridParams);
        // Recorded here because the adapter has no other handle on the renderers when it is torn
        // down.
        surfaces.add(vh.getSurface());
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder videoViewHolder, int position)
    {
        // The bind is deferred, so the list may have shrunk by the time it runs; the size check
        // below skips stale positions.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (position >= participants.size())
                {
                    return;
                }

                Pair<ParticipantInfo, VideoReceiver> participantPair = participants.get(position);

                // Margins apply to every bottom tile and to grid tiles only when more than one is
                // shown, so a single grid tile fills the area edge to edge.
                videoViewHolder.onBind(participantPair.first, participantPair.second, isBottomList, callId, chatID,
                        speakerList, isBottomList || getItemCount() > 1, communicator);

                // Only the local participant's own tile is mirrored, and only with the front
                // camera.
                videoViewHolder.setVideoMirrored(participantPair.first.isMe && isFrontCamera);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return participants.size();
    }

    /**
     * Returns null past the end; a negative position still reaches the list and throws.
     */
    ParticipantInfo getParticipant(int position)
    {
        if (position >= participants.size())
        {
            return null;
        }

        return participants.get(position).first;
    }

    @Override
    public void onViewRecycled(@NonNull VideoViewHolder videoViewHolder)
    {
        videoViewHolder.onRecycled();
    }

    /**
     * Releases the renderers but keeps the participant list and the surfaces list as they are.
     */
    public void destroy()
    {
        for (SurfaceViewRenderer s : surfaces)
        {
            s.release();
        }
        isFrontCamera = true;
    }

    /**
     * Stores the reference only; the tiles already on screen show the change when they are next
     * bound.
     */
    public void setSpeakers(List<String> speaker)
    {
        this.speakerList = speaker;
    }
}
