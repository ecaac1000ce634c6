/*
 * Represents one SIP call on the client side. It holds the call's parties, its State, the audio
 * and video directions last agreed, and the local WebRTC capture objects for camera and screen.
 * callEvent is the path for incoming changes: it takes a CallInfo snapshot from the SIP client and
 * turns it into State changes, updates to the video and desktop-share state machines, and updates
 * to the participant maps shared through ParticipantManager, then announces them as
 * LocalBroadcastManager intents carrying "call_id". User actions go the other way: they call the
 * sip-client Communicator and usually updateSession to renegotiate media. createVideoTrack must
 * prepare a capture source before startVideoCapture can use it, and CallFinished disposes both
 * sources. callId is protected and never assigned in this class.
 */
package com.prirodor.communicator.service.call;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.DesktopShareParticipantInfo;
import com.prirodor.communicator.service.ParticipantInfo;
import com.prirodor.communicator.service.ParticipantInfoMap;
import com.prirodor.communicator.service.ParticipantManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.sipclient.VideoReceiver;
import com.prirodor.communicator.sipclient.CallEvent;
import com.prirodor.communicator.sipclient.CallInfo;
import com.prirodor.communicator.sipclient.ConferenceParties;
import com.prirodor.communicator.sipclient.ConferenceParty;
import com.prirodor.communicator.sipclient.EFinishReason;
import com.prirodor.communicator.sipclient.MediaDirection;
import com.prirodor.communicator.sipclient.NoSuchCallException;
import com.prirodor.communicator.sipclient.SipClientException;
import com.prirodor.communicator.sipclient.VideoCapturerType;
import com.prirodor.communicator.sipclient.VideoType;
import com.prirodor.communicator.utils.Assertions;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;
import com.prirodor.communicator.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public abstract class Call {

	/**
	 * Inputs to processVideoState. Only the four TurnedOn/TurnedOff events move videoState; the
	 * hold and retrieve events match no transition, so for them the method only sends its
	 * broadcast.
	 */
	protected enum VideoEvent {
		LocalVideoTurnedOn,
		RemoteVideoTurnedOn,
		LocalVideoTurnedOff,
		RemoteVideoTurnedOff,
		LocalHold,
		RemoteHold,
		RetrievedFromLocalHold,
		RetrievedFromRemoteHold
	}
	/**
	 * Combines whether local video is being sent and whether remote video is being received;
	 * isSendingVideo and isReceivingVideo each read one half of it.
	 */
	private enum VideoState {
		InactiveLocalInactiveRemote,
		InactiveLocalActiveRemote,
		ActiveLocalInactiveRemote,
		ActiveLocalActiveRemote
	}
	/**
	 * Set only by processDesktopShareState from the agreed screen-share direction: Recv/RecvOnly
	 * map to Receiving, Send/SendOnly to Sending, and SendRecv and Inactive to their namesakes.
	 */
	public enum DesktopShareState {
		Inactive,
		Receiving,
		Sending,
		SendRecv
	}

	/**
	 * Copied from the communicator at construction and passed to SipUri to normalize party URIs
	 * and to extract numbers from them.
	 */
	protected String localDomain;

	protected Context context;
	private Communicator communicator;
	/**
	 * An empty string adds no initial party in the constructor; a null value would throw on
	 * isEmpty().
	 */
	private final String remoteUri;
	/**
	 * When this is non-null as CallFinished arrives, it relaunches the meeting-setup activity with
	 * "rejoin", and is then cleared so the relaunch happens only once.
	 */
	Uri meetmeUri;
	private PeerConnectionFactory peerConnectionFactory;

	protected String callId;
	protected ChatID assignedChatId;
	/**
	 * callStartTime begins at construction and is reset on CallEstablished, while callCreatedTime
	 * keeps the construction time and callConnectedTime stays null until the call connects.
	 */
	private long callStartTime;
	private Date callConnectedTime;
	private long callCreatedTime;

	/**
	 * otherParties collects every party seen; in a conference it is only added to, never cleared.
	 * activeParties holds the current list, which updateOtherParties replaces on each update.
	 */
	private final Set<String> otherParties = new HashSet<>();
	private final ArrayList<String> activeParties = new ArrayList<>();

	private String callerQueue;
	/**
	 * Non-null only after setConferenceInfo has merged two calls; isTransferred tests exactly
	 * this.
	 */
	List<String> originalCallIds;
	protected boolean isConference = false;
	protected boolean joinHappened = false;

	private int releaseCode = 0;
	private boolean finishedByTheUser = false;
	private State state = State.NoCall;
	private boolean muted = false;
	/**
	 * Makes the first muteMicrophone call always reach the SIP client, even when the requested
	 * value equals the initial muted=false.
	 */
	private boolean muteMicrophoneHasEverCalled = false;
	private boolean handRaised = false;
	/**
	 * Starts Inactive. It is refreshed from CallInfo at the end of each callEvent except
	 * CallFinished, and openAudio sets it to SendRecv. answer adds audio only when it is not
	 * Inactive.
	 */
	protected MediaDirection lastRequestedAudioDirection = MediaDirection.Inactive;
	/**
	 * Number of conference video streams with a non-zero SSRC at the last update; a change makes
	 * updateOtherParties recompute every party's pin.
	 */
	private int videoCount = 0;
	private boolean hasRemoteAudio = true;
	/**
	 * While true, CallRinging and CallWaiting skip the ringback tone.
	 */
	private boolean audioReceived = false;
	private boolean heldByRemote = false;

	private CallInfo.MediaSecurity mediaSecurity;
	/**
	 * WebRTC objects for one capture source. lastFps lets restartDesktopSharing resume at the same
	 * rate, and isCapturing keeps startVideoCapture and stopVideoCapture from acting twice in a
	 * row.
	 */
	private class LocalVideo {
		VideoCapturer capturer;
		SurfaceTextureHelper surfaceTextureHelper;
		VideoSource source;
		VideoTrack track;
		int lastFps = -1;
		boolean isCapturing = false;

		/**
		 * Disposes the capturer before the track, source and texture helper it feeds, and nulls
		 * each reference so a second call does nothing. This lets createVideoTrack and
		 * CallFinished call it unconditionally.
		 */
		void dispose() {
			if (capturer != null) {
				capturer.dispose();
				capturer = null;
			}
			isCapturing = false;

			if (track != null) {
				track.dispose();
				track = null;
			}

			if (source != null) {
				source.dispose();
				source = null;
			}

			if (surfaceTextureHelper != null) {
				surfaceTextureHelper.dispose();
				surfaceTextureHelper = null;
			}
		}
	}

	/**
	 * One holder per capture source. Methods pick them with "Camera ? camera : screen", so any
	 * capturer type other than Camera uses screen.
	 */
	private LocalVideo camera = new LocalVideo();
	private LocalVideo screen = new LocalVideo();

	private boolean wasEstablished = false;
	private boolean chatWithBadgeDisplayed = false;
	protected VideoReceiver remoteVideoReceiver;
	protected VideoReceiver dummyLocaldesktopShareReceiver;
	protected VideoReceiver localVideoReceiver;
	/**
	 * True only after setVideoReceivers succeeded. If registration throws, it stays false so the
	 * next initVideo retries.
	 */
	private boolean videoReceiversRegistered = false;
	private OrientationEventListener orientationEventListener;
	/**
	 * Starts at -1, which getSegment maps to segment 0, so the first real reading between 46 and
	 * 315 counts as a rotation.
	 */
	private int lastOrientation = -1;
	/**
	 * Saved by openDesktopSharing and read by createVideoTrack when it builds the screen capturer.
	 */
	private Intent mediaProjectionPermissionResultData;

	private VideoState videoState = VideoState.InactiveLocalInactiveRemote;
	private DesktopShareState desktopShareState = DesktopShareState.Inactive;
	private static final String TAG = "Call";
	/**
	 * Registered in ParticipantManager under callId, so other components see the same instance.
	 * updateOtherParties may swap it for the map registered under the assigned chat id.
	 */
	ParticipantInfoMap participantInfoMap;
	/**
	 * Filled by updateOtherParties from the display names it receives; entries are overwritten but
	 * never removed.
	 */
	private Map<String, String> sipDisplayNames = new HashMap<>();
	ParticipantInfoMap desktopShareParticipantInfoMap;

	public void setAudioReceived(boolean audioReceived) {
		this.audioReceived = audioReceived;
	}

	public boolean isHeldByRemote() {
		return heldByRemote;
	}

	public interface CameraSwitchHandler {
		void onCameraSwitched(boolean frontFacing);
	}

	public String getCallerQueue() {
		return callerQueue;
	}

	/**
	 * Returns null for a URI that never came with a display name.
	 */
	public String getSipDisplayName(String uri) {
		return sipDisplayNames.get(uri);
	}

	public ParticipantInfo getParticipantInfo(String partyUri) {
		if (participantInfoMap != null) {
			return participantInfoMap.get(partyUri);
		}
		return null;
	}
	
	/**
	 * Zero until updateOtherParties has created the map.
	 */
	public int numOfPinnedParticipants() {
		return (participantInfoMap != null ? participantInfoMap.numOfPinnedParticipants() : 0);
	}

	public int numberOfPinnedDesktopSharingParticipants() {
		return desktopShareParticipantInfoMap == null ? 0 : desktopShareParticipantInfoMap.numOfPinnedParticipants();
	}

	/**
	 * Registers the remote URI as both a known and an active party and stamps the creation time.
	 * It then starts an orientation listener, which stays enabled until CallFinished disables it,
	 * so that desktop sharing restarts when the device rotates into another quadrant.
	 */
	public Call(final Context context, Communicator communicator, final String remoteUri) {
		this.context = context;
		this.communicator = communicator;
		this.remoteUri = remoteUri;

		localDomain = communicator.getDomainName();
		peerConnectionFactory = communicator.getPeerConnectionFactory();

		if (!remoteUri.isEmpty()) {
			otherParties.add(remoteUri);
			activeParties.add(remoteUri);
		}

		callStartTime = System.currentTimeMillis();
		callCreatedTime = callStartTime;

		orientationEventListener = new OrientationEventListener(context) {
			@Override
			public void onOrientationChanged(int orientation) {
				try {
					// The finally block still runs after this return, so an unknown reading is
					// stored as lastOrientation and the next real reading is compared against
					// segment 0.
					if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
						return;
					}
					// Example: lastOrientation 30 gives segment 0 and a new reading of 100 gives
					// segment 1, so sharing restarts; a move from 100 to 120 stays in segment 1
					// and does nothing.
					if (getSegment(orientation) != getSegment(lastOrientation)) {
						restartDesktopSharing();
					}
				} finally {
					lastOrientation = orientation;
				}
			}

			/* Returns value between 0 and 3 */
			private int getSegment (int orientation) {
				// Splits the circle into quarters centred on 0, 90, 180 and 270 degrees: (45,135]
				// gives 1, (135,225] gives 2, (225,315] gives 3, and everything else, including -1
				// and values above 315, gives 0. Example: 300 gives 3 and 330 gives 0.
				if (orientation > 45 && orientation <= 315) {
					if (orientation > 45 && orientation <= 135) {
						return 1;
					} else if (orientation > 135 && orientation <= 225) {
						return 2;
					} else {
						return 3;
					}
				}
				return 0;
			}
		};

		// On devices without an orientation sensor the listener is never enabled, so rotation
		// never restarts sharing.
		if (orientationEventListener.canDetectOrientation()) {
			Log.d(TAG, "Enable orientation listener.");
			orientationEventListener.enable();
		}
	}

	public Communicator getCommunicator() {
		return communicator;
	}

	public String getOwnUri() {
		return communicator.getOwnUri();
	}

	public boolean isMeetme() {
		return communicator.isMeetme();
	}

	public String getRemoteUri() {
		return remoteUri;
	}

	/**
	 * Same as the three-argument constructor, plus a meeting URI that is used to rejoin when the
	 * call finishes.
	 */
	public Call(Context context, Communicator communicator, String remoteUri, Uri meetmeUri) {
		this(context, communicator, remoteUri);
		this.meetmeUri = meetmeUri;
	}

    public boolean isConference() {
		return isConference;
	}

	/**
	 * Broadcasts only on a real change, so repeated reports of the same value cause no UI refresh.
	 */
	public void setHasRemoteAudio(boolean hasRemoteAudio) {
		if (this.hasRemoteAudio == hasRemoteAudio) {
			return;
		}
		this.hasRemoteAudio = hasRemoteAudio;
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("event.call.audio.change.detected").putExtra("call_id", callId).setPackage(context.getPackageName()));
	}

	public boolean hasRemoteAudio() {
		return hasRemoteAudio;
	}

	public boolean wasFinishedByTheUser() {
		return finishedByTheUser;
	}

	/**
	 * Without a caller queue the name is returned unchanged. Otherwise the queue's address-book
	 * name is appended in parentheses, or its default phone number when the entry has no name, for
	 * example "Name (Queue)".
	 */
	private String addCallerQueueName(String callerQueueName) {
		if (TextUtils.isEmpty(callerQueue)){
			return callerQueueName;
		}
		SipUri sipCallerQueue = new SipUri(callerQueue);
		AddressBookEntry entry = CommunicatorManager.getInstance().getAddressBookManager().getOrCreateEntryByNumber(sipCallerQueue.getNumber(localDomain), "");
		return String.format("%s (%s)", callerQueueName, TextUtils.isEmpty(entry.getName()) ? entry.getDefaultPhoneNumber() : entry.getName());
	}

	/**
	 * A display name stored in chat history for the assigned chat takes precedence and comes with
	 * no avatar; otherwise the name is built from the active parties.
	 */
	public Pair<String, Drawable> getRemoteNameAndAvatar() {
		String displayName = CommunicatorManager.getInstance().getChatHistoryManager().getRemoteDisplayName(assignedChatId);
		if (displayName != null) {
			return new Pair<>(addCallerQueueName(StringUtils.formatPhoneNumber(displayName)), null);
		}

		return getActiveRemoteNameAndAvatar();
	}

	/**
	 * Joins the names of the active parties, skipping the own URI in conferences. For each party
	 * the display name comes from ParticipantInfo, or else from the SIP display name, and serves
	 * only as the name hint when the address-book entry is created. An unknown number yields an
	 * empty name and a private number a fixed string. The avatar is taken only outside
	 * conferences, from the last party processed. An empty result becomes the "no other
	 * participant" string.
	 */
	public Pair<String, Drawable> getActiveRemoteNameAndAvatar() {
		StringBuilder remoteNameBuilder = new StringBuilder();
		Drawable profileImage = null;
		for (String otherParty : getActiveOtherParties()) {
			if (isConference() && otherParty.equals(getOwnUri())) {
				continue;
			}
			SipUri sipUri = new SipUri(otherParty);
			String remoteNumber = sipUri.getNumber(localDomain);
			String displayName = null;
			ParticipantInfo participantInfo = getParticipantInfo(otherParty);
			if (participantInfo != null && !TextUtils.isEmpty(participantInfo.displayName)) {
				displayName = participantInfo.displayName;
			}
			if (TextUtils.isEmpty(displayName)) {
				displayName = getSipDisplayName(otherParty);
			}
			AddressBookEntry addressBookEntry = CommunicatorManager.getInstance().getAddressBookManager().getOrCreateEntryByNumber(remoteNumber, displayName);
			if (!isConference()) {
				profileImage = addressBookEntry.getProfileImageRounded();
			}
			String remoteName;
			PhoneNumber number = addressBookEntry.getNumber(remoteNumber);
			if (number == null) {
				remoteName = "";
			} else if (number.isPrivate()) {
				remoteName = context.getString(R.string.ui_history_private_number_name);
			} else {
				remoteName = addressBookEntry.getName();
			}
			StringUtils.appendBuddyList(remoteNameBuilder, isConference(), remoteName);
		}

		String remoteName = remoteNameBuilder.toString();
		if (remoteName.isEmpty()) {
			remoteName = context.getString(R.string.incall_remote_name_no_other_participant);
		}
		if (isConference()) {
			remoteName = StringUtils.formatPhoneNumber(remoteName);
		}

		return new Pair<>(addCallerQueueName(remoteName), profileImage);
	}

	public void onJoinAction() {
		joinHappened = true;

		// Joining a conference takes it off local hold; setHoldState sends a retrieve only if the
		// call is currently held locally.
		if (isConference) {
			setHoldState(false);
		}
	}

	public boolean getJoinHappened() {
		return joinHappened;
	}

	/**
	 * Returns the live set rather than a copy, so a caller that changes it changes this call's
	 * parties.
	 */
	public Set<String> getOtherParties() {
		return otherParties;
	}

	public ArrayList<String> getActiveOtherParties() {
		return activeParties;
	}

	public boolean isActiveParty(String otherActiveParty) {
		return activeParties.contains(otherActiveParty);
	}

	public abstract boolean isIncoming();

	private void setConference(boolean isConference) {
		this.isConference = isConference;
	}

	boolean isTransferred() {
		return (originalCallIds != null);
	}

	/**
	 * Expects exactly two calls, but this is checked only by a debug assertion. It records both
	 * call ids, which makes isTransferred true, and merges their active parties after
	 * normalization.
	 */
	void setConferenceInfo(List<Call> calls) {
		Assertions.debugAssert(calls.size() == 2, "Trying to create conference from " + calls.size() + " calls.");

		setConference(true);
		originalCallIds = new ArrayList<>(2);
		for (Call call : calls) {
			originalCallIds.add(call.getId());
			normalizeAndAddParties(call.getActiveOtherParties());
		}
	}

	void setConferenceParties(List<String> parties) {
		setConference(true);
		normalizeAndAddParties(parties);
	}

	/**
	 * otherParties is a set and drops duplicates, but activeParties is a list and keeps them, so a
	 * party present in both merged calls appears twice there.
	 */
	private void normalizeAndAddParties(List<String> partyList) {
		List<String> normalizedPartyList = new ArrayList<>();
		for (String party : partyList) {
			normalizedPartyList.add(SipUri.normalizeRemoteParty(party, localDomain));
		}
		otherParties.addAll(normalizedPartyList);
		activeParties.addAll(normalizedPartyList);
	}

	/**
	 * Replaces the active list with callIDs and, outside conferences, the known set as well.
	 * displayNames, when given, is read by the same index as callIDs, so it must be at least as
	 * long. A final broadcast tells listeners to re-read the parties.
	 */
	private void updateOtherParties(ArrayList<String> callIDs, ArrayList<String> displayNames) {
		activeParties.clear();
		if (!isConference) {
			otherParties.clear();
		}
		for (int i = 0; i < callIDs.size(); ++i) {
			String activeParty = callIDs.get(i);
			activeParties.add(activeParty);
			otherParties.add(activeParty);
			if (displayNames != null) {
				sipDisplayNames.put(activeParty, displayNames.get(i));
			}
		}
		Log.d(TAG, "Other parties changed: " + callIDs + " Displaynames: " + displayNames);

		Intent intent = new Intent("event.other.parties");
		intent.putExtra("call_id", callId);
		intent.setPackage(context.getPackageName());
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * A conference always reports the fixed string "adhocconf"; a simple call reports its single
	 * party, or an empty string if none is known.
	 */
	public String getOtherParty() {
		if (isConference) {
			return "adhocconf";
		}
		if (!otherParties.isEmpty()) {
			Assertions.debugAssert(otherParties.size() == 1, "More than one remote party in a simple call");
			return otherParties.iterator().next();
		}
		return "";
	}

	/**
	 * Compares normalized forms. If the number matches the URI the call was created with, it is
	 * the same remote when the current party equals it or no party is known yet; otherwise it must
	 * equal the current party. Example: created with 100 and now talking to 200 gives false for
	 * 100 and true for 200.
	 */
	public boolean isSameRemote(String number) {
		number = SipUri.normalizeRemoteParty(number, localDomain);
		String numberInCall = SipUri.normalizeRemoteParty(remoteUri, localDomain);
		String otherParty = otherParties.isEmpty() ? "" : otherParties.iterator().next();
		otherParty = otherParty.isEmpty() ? "" : SipUri.normalizeRemoteParty(otherParty, localDomain);

		if (numberInCall.equals(number)) {
			return otherParty.equals(number) || otherParty.isEmpty();
		} else {
			return otherParty.equals(number);
		}
	}

	public String getId() {
		return callId;
	}

	public long getStartTime() {
		return callStartTime;
	}

	public long getCreatedTime() {
		return callCreatedTime;
	}

	public Date getCallConnectedTime() {
		return callConnectedTime;
	}

	/**
	 * Audio is added before answering only when the invitation's audio direction was not Inactive.
	 * All failures are logged, not rethrown.
	 */
	public void answer() {
		try {
			if (lastRequestedAudioDirection != MediaDirection.Inactive) {
				communicator.getCommunicator().addAudio(callId);
			}
			communicator.getCommunicator().answerCall(callId);
		} catch(NoSuchCallException e) {
			Log.w(TAG, "Call not found");
		} catch(SipClientException e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		} catch(Exception e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		}
	}

	/**
	 * finishedByTheUser is set before the SIP request, so it reflects the reason even if
	 * finishCall throws. handleCallFinished then always runs, with -1 and false, whatever the
	 * outcome.
	 */
	public void finish(EFinishReason reason) {
		try {
			finishedByTheUser = reason == EFinishReason.EVDefaultReason || reason == EFinishReason.EVRejectedByUser;
			communicator.getCommunicator().finishCall(callId, reason);
		} catch(NoSuchCallException e) {
			Log.w(TAG, "Call not found");
		} catch(SipClientException e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		} catch(Exception e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		}

		CommunicatorManager.getInstance().getCallManager().handleCallFinished(callId, -1, false);
	}

	public void startDtmf(char tone) {
		try {
			communicator.getCommunicator().startDtmf(callId, tone);
		} catch(Exception e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		}
	}

	/**
	 * Sends hold or retrieve only when it would change the local hold state. The new State arrives
	 * later through the CallHeld or CallRetrieved event, not from this method.
	 */
	public void setHoldState(boolean hold) {
		try {
			final State currentState = getState();

			Log.d(TAG, "Current call state is: " + currentState + ", set hold state = " + hold);

			if (hold == true && !currentState.isHeldByLocal()) {
					communicator.getCommunicator().holdCall(callId);
			} else if (hold == false && currentState.isHeldByLocal()) {
					communicator.getCommunicator().retrieveCall(callId);
			}
		} catch(NoSuchCallException e) {
			Log.w(TAG, "Call not found");
		} catch(SipClientException e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		} catch(Exception e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		}
	}

	/**
	 * The requested quality is always passed to the SIP client, but renegotiation is triggered
	 * only while the call is established and not held by either side.
	 */
	public void updateRequestedVideoQualities(VideoQualities videoQualities) {
		try {
			final State currentState = getState();
			com.prirodor.communicator.sipclient.Communicator sipClientCommunicator = communicator.getCommunicator();

			sipClientCommunicator.setReceivedVideoQuality(callId, videoQualities.toSipClientType());

			if (currentState.isEstablished() && !currentState.isHeldByAnyone()) {
				sipClientCommunicator.updateSession(callId);
			}
		} catch(NoSuchCallException e) {
			Log.w(TAG, "Call not found");
		} catch(SipClientException e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		} catch(Exception e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		}
	}

	public State getState() {
		return this.state;
	}

	/**
	 * Reports audio while the call is held even if the last direction was Inactive.
	 */
	public boolean hasAudio() {
		return lastRequestedAudioDirection != MediaDirection.Inactive || state.isHeldByAnyone();
	}

	/**
	 * Rebuilds the participant data from a CallInfo snapshot. It chooses the participant maps,
	 * records each party's video and screen-share SSRCs, recomputes pinning, and finally hands the
	 * party list and display names to the list-based updateOtherParties.
	 */
	private void updateOtherParties(CallInfo callInfo) {
		// On first use it reuses the map registered for the assigned chat, if there is one, or
		// else creates a map, and registers it under callId. Later calls switch to the chat's map
		// once one differs from the current map.
		if (participantInfoMap == null) {
			if (assignedChatId != null) {
				participantInfoMap = ParticipantManager.getInstance().participantInfoMapsByChatId.get(assignedChatId);
			}
			if (participantInfoMap == null) {
				participantInfoMap = new ParticipantInfoMap();
			}
			ParticipantManager.getInstance().participantInfoMapsByCallId.put(callId, participantInfoMap);
		} else {
			if (assignedChatId != null) {
				ParticipantInfoMap newParticipantInfoMap = ParticipantManager.getInstance().participantInfoMapsByChatId.get(assignedChatId);
				if (newParticipantInfoMap != null && participantInfoMap != newParticipantInfoMap) {
					Log.d(TAG, "Change participantInfoMap");
					participantInfoMap = newParticipantInfoMap;
					ParticipantManager.getInstance().participantInfoMapsByCallId.put(callId, participantInfoMap);
				}
			}
		}
		// The desktop-share map is created once per call and registered under callId.
		if (desktopShareParticipantInfoMap == null) {
			desktopShareParticipantInfoMap = new ParticipantInfoMap();
			ParticipantManager.getInstance().desktopSharingParticipantInfoMapsByCallId.put(callId, desktopShareParticipantInfoMap);
		}

		ArrayList<String> partyList = new ArrayList<>();
		ArrayList<String> remoteDisplayNames = null;
		if (isConference) {
			ConferenceParties m_conferenceParties = callInfo.getM_conferenceParties();
			remoteDisplayNames = new ArrayList<>();

			// Parties still in activeParties that the conference no longer lists lose their pin in
			// both maps. The own URI is skipped.
			for (String activeParty: activeParties) {
				if (activeParty.equals(getOwnUri())) {
					continue;
				}

				boolean isFound = false;
				for (ConferenceParty conferenceParty: m_conferenceParties) {
					if (activeParty.equals(conferenceParty.getEntity())) {
						isFound = true;
						break;
					}
				}
				if (!isFound) {
					ParticipantInfo participantInfo = getParticipantInfo(activeParty);
					if (participantInfo != null) {
						participantInfo.isPinned = false;
					}
					participantInfo = getDesktopShareParticipantInfo(activeParty);
					if (participantInfo != null) {
						participantInfo.isPinned = false;
					}
				}
			}

			// Counts every stream with a non-zero SSRC across all parties, whether camera or
			// screen. Any change in this count makes every party's pin be recomputed below.
			int videoCountNow = 0;
			for (ConferenceParty party: m_conferenceParties) {
				for (int i = 0; i < party.getVideoInfos().size(); ++i) {
					if (party.getVideoInfos().get(i).getM_ssrc() != 0) {
						videoCountNow++;
					}
				}
			}

			boolean videoCountChanged = videoCount != videoCountNow;
			videoCount = videoCountNow;

			for (ConferenceParty party: m_conferenceParties) {
				partyList.add(party.getEntity());
				try {
					// Names arrive URL-encoded. A decoding failure adds an empty string so that
					// the names stay index-aligned with partyList.
					remoteDisplayNames.add(URLDecoder.decode(party.getUserName(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					Log.d(TAG, "Cannot URL decode displayname: " + party.getUserName());
					remoteDisplayNames.add("");
				}
				ParticipantInfo participantInfo = getParticipantInfo(party.getEntity());

				if (participantInfo == null) {
					// The second argument marks the entry as the own participant when the entity
					// equals the own URI.
					participantInfo = new ParticipantInfo(party.getEntity(), party.getEntity().equals(getOwnUri()));
					participantInfoMap.put(party.getEntity(), participantInfo);
				}
				// An existing display name is kept, so the first non-empty name wins.
				if (TextUtils.isEmpty(participantInfo.displayName)) {
					participantInfo.displayName = remoteDisplayNames.get(remoteDisplayNames.size() - 1);
				}
				// SSRCs are reset first so that streams which have disappeared read as 0. If a
				// party lists several streams of the same kind, the last non-zero one is kept.
				participantInfo.videoSsrc = 0;
				ParticipantInfo desktopShareParticipantInfo = getDesktopShareParticipantInfo(party.getEntity());
				if (desktopShareParticipantInfo != null) {
					desktopShareParticipantInfo.videoSsrc = 0;
				}
				for (int i = 0; i < party.getVideoInfos().size(); ++i) {
					if (party.getVideoInfos().get(i).getM_ssrc() != 0) {
						// Any type other than Camera or Unknown counts as a shared screen and goes
						// into the desktop-share map; the others count as the camera stream.
						if (party.getVideoInfos().get(i).getM_type() != VideoType.Camera && party.getVideoInfos().get(i).getM_type() != VideoType.Unknown) {
							desktopShareParticipantInfo = getDesktopShareParticipantInfo(party.getEntity());
							if (desktopShareParticipantInfo == null) {
								desktopShareParticipantInfo = new DesktopShareParticipantInfo(party.getEntity());
								desktopShareParticipantInfoMap.put(party.getEntity(), desktopShareParticipantInfo);
							}
							desktopShareParticipantInfo.videoSsrc = party.getVideoInfos().get(i).getM_ssrc();
							desktopShareParticipantInfo.displayName = participantInfo.displayName;
						} else {
							participantInfo.videoSsrc = party.getVideoInfos().get(i).getM_ssrc();
						}
					}
				}
				// A party that no longer shares its screen loses its desktop-share entry.
				if (desktopShareParticipantInfo != null && desktopShareParticipantInfo.videoSsrc == 0) {
					desktopShareParticipantInfoMap.remove(party.getEntity());
					desktopShareParticipantInfo = null;
				}
				// Checks whether the party was already active before this update; activeParties
				// still holds the previous list here because it is replaced only at the end.
				// CallConferenceStarted clears it, so there every party counts as new.
				boolean participantWasPinned = false;
				for (String activeParty: activeParties) {
					if (activeParty.equals(party.getEntity())) {
						participantWasPinned = true;
						break;
					}
				}
				// New parties, and all parties after a change in the video count, are repinned.
				// The screen share is tried first so it takes a free slot before the camera entry.
				// An entry is pinned while fewer than Chat.MAX_PINNED_CONTACTS are pinned and
				// either no video exists at all or the entry has its own stream. Example: with a
				// video count of 2, a party without video stays unpinned even when slots are free.
				if (!participantWasPinned || videoCountChanged) {
					participantInfo.isPinned = false;
					if (desktopShareParticipantInfo != null) {
						desktopShareParticipantInfo.isPinned = false;
						int pinnedPartys = participantInfoMap.numOfPinnedParticipants() + desktopShareParticipantInfoMap.numOfPinnedParticipants();
						desktopShareParticipantInfo.isPinned = (pinnedPartys < Chat.MAX_PINNED_CONTACTS && (videoCountNow == 0 || desktopShareParticipantInfo.videoSsrc > 0));
					}
					int pinnedPartys = participantInfoMap.numOfPinnedParticipants() + desktopShareParticipantInfoMap.numOfPinnedParticipants();
					participantInfo.isPinned = (pinnedPartys < Chat.MAX_PINNED_CONTACTS && (videoCountNow == 0 || participantInfo.videoSsrc > 0));
				}
			}
		}
		else {
			// In a one-to-one call the single remote party is pinned as soon as its entry is
			// created.
			partyList.add(callInfo.getM_remote());
			if (getParticipantInfo(callInfo.getM_remote()) == null) {
				ParticipantInfo participantInfo = new ParticipantInfo(callInfo.getM_remote(), false);
				participantInfo.isPinned = true;
				participantInfoMap.put(callInfo.getM_remote(), participantInfo);
			}
			ParticipantInfo participantInfo = getParticipantInfo(callInfo.getM_remote());
			participantInfo.videoSsrc = 0;
			boolean sharing = false;
			for (int i = 0; i < callInfo.getM_remoteVideoInfos().size(); ++i) {
				if (callInfo.getM_remoteVideoInfos().get(i).getM_ssrc() != 0) {
					if (callInfo.getM_remoteVideoInfos().get(i).getM_type() != VideoType.Camera && callInfo.getM_remoteVideoInfos().get(i).getM_type() != VideoType.Unknown) {
						sharing = true;
						ParticipantInfo desktopShareParticipantInfo = getDesktopShareParticipantInfo(callInfo.getM_remote());
						if (desktopShareParticipantInfo == null) {
							desktopShareParticipantInfo = new DesktopShareParticipantInfo(callInfo.getM_remote());
							desktopShareParticipantInfo.displayName = participantInfo.displayName;
							desktopShareParticipantInfoMap.put(callInfo.getM_remote(), desktopShareParticipantInfo);
						}
						desktopShareParticipantInfo.videoSsrc = callInfo.getM_remoteVideoInfos().get(i).getM_ssrc();
					} else {
						participantInfo.videoSsrc = callInfo.getM_remoteVideoInfos().get(i).getM_ssrc();
					}
				}
			}
			// Without a screen-share stream in this snapshot, the remote's desktop-share entry is
			// removed.
			if (!sharing) {
				desktopShareParticipantInfoMap.remove(callInfo.getM_remote());
			}

			// If the remote display name is empty, the names list stays null and sipDisplayNames
			// is left untouched.
			if (!callInfo.getM_displayName().isEmpty()) {
				remoteDisplayNames = new ArrayList<>();
				remoteDisplayNames.add(callInfo.getM_displayName());
			}
		}

		// In a conference the own URI and the locally saved display name are appended together,
		// keeping both lists aligned. This puts the own URI into activeParties, which is why
		// several methods skip it.
		if (isConference) {
			partyList.add(getOwnUri());
			remoteDisplayNames.add(new GlobalPreferences(context).getLastDisplayname());
		}
		// Ensures an own participant entry exists in every call type.
		if (getParticipantInfo(getOwnUri()) == null) {
			participantInfoMap.put(getOwnUri(), new ParticipantInfo(getOwnUri(), true));
		}
		updateOtherParties(partyList, remoteDisplayNames);
	}

	/**
	 * Runs only when the CallInfo names a group chat and the licence allows chat. It assigns the
	 * chat id, creates the chat if needed, and pushes the current mute and raise-hand flags to it.
	 */
	private void handleAssignedGroupChat(CallInfo callInfo) {
		if (!callInfo.getM_groupChatId().isEmpty() && communicator.getLicenceHandler().getLicence().isChatSupported()) {
			assignChatId(new ChatID(callInfo.getM_groupChatId()));

			ChatManager chatManager = CommunicatorManager.getInstance().getChatManager();
			Chat chat = chatManager.getChat(assignedChatId);
			if (chat == null) {
				chat = chatManager.createGroupChat(assignedChatId, communicator);
			}
			chat.sendConferenceControlMuted(muted);
			chat.sendConferenceControlRaiseHand(handRaised);
		}
	}

	/**
	 * Applies one SIP client event. The four hold and retrieve events first copy the state from
	 * CallInfo. The switch then handles each event, and afterwards the requested audio direction
	 * is refreshed for every event except CallFinished.
	 */
	public void callEvent(CallInfo callInfo, CallEvent callEvent) {
		Log.d(TAG, "New call event: " + callEvent + " for call with id: " + callId);

		if (callEvent == CallEvent.CallHeld
				|| callEvent == CallEvent.CallHeldByRemoteParty
				|| callEvent == CallEvent.CallRetrievedByRemoteParty
				|| callEvent == CallEvent.CallRetrieved) {
			setCallState(callInfo.getM_state());
		}

		switch (callEvent) {
			case CallInvitationReceived:
			case CallInvitationReceivedWithoutSdp: {
				callerQueue = callInfo.getM_callerQueue();
				// An invitation counts as a conference when it carries a non-empty conference
				// identity.
				setConference(!callInfo.getM_conferenceIdentity().isEmpty());
				handleAssignedGroupChat(callInfo);
				setCallState(State.IncomingRinging);
				break;
			}
			case CallConferenceStarted: {
				setConference(true);
				handleAssignedGroupChat(callInfo);
				// Clearing the active list first makes every listed party count as newly joined,
				// so all of them are repinned.
				activeParties.clear();
				updateOtherParties(callInfo);
				break;
			}
			case CallTransferred: {
				ArrayList<String> partyList = new ArrayList<>();
				updateOtherParties(callInfo);
				break;
			}
			case CallHeldByRemoteParty: {
				heldByRemote = true;
				processVideoState(VideoEvent.RemoteHold);
				break;
			}			
			case CallOfferAnswerChanged: {
				// Checked before lastRequestedAudioDirection is updated. If an established call
				// without audio receives an offer with audio, the incoming-call notification is
				// shown again.
				if (getState().isEstablished() && !hasAudio() && callInfo.getM_lastAudioDirection() != MediaDirection.Inactive) {
					CommunicatorManager.getInstance().getCallManager().showIncomingCallNotification(this);
				}
				MediaDirection oldAudioDirection = lastRequestedAudioDirection;
				lastRequestedAudioDirection = callInfo.getM_lastAudioDirection();
				// Losing audio also resets the mute flag and turns local video off in the state
				// machine, then tells the call manager.
				if (oldAudioDirection != MediaDirection.Inactive && !hasAudio()) {
					muted = false;
					processVideoState(VideoEvent.LocalVideoTurnedOff);
					CommunicatorManager.getInstance().getCallManager().onAudioDisabled(this);
				}

				boolean videoRejected = false;
				boolean screenShareRejected = false;

				MediaDirection videoDirection = callInfo.getM_lastVideoDirection();
				boolean hasRemoteVideo = videoDirection == MediaDirection.Recv || videoDirection == MediaDirection.SendRecv;
				processVideoState(hasRemoteVideo ? VideoEvent.RemoteVideoTurnedOn : VideoEvent.RemoteVideoTurnedOff);

				// This can only turn local video on. Turning it off is left to closeVideo,
				// closeAudio or the loss of audio above.
				if (getState() == State.Established && !isSendingVideo() && (videoDirection == MediaDirection.Send || videoDirection == MediaDirection.SendRecv)) {
					processVideoState(VideoEvent.LocalVideoTurnedOn);
				}

				MediaDirection screenShareDirection = callInfo.getM_agreedScreenShareDirection();
				processDesktopShareState(screenShareDirection);

				updateOtherParties(callInfo);

				// The security change is broadcast only when the value differs from the one
				// stored.
				if (mediaSecurity != callInfo.getM_mediaSecurity()) {
					mediaSecurity = callInfo.getM_mediaSecurity();
					Intent secIntent = new Intent("event.call.media.security.changed");
					secIntent.putExtra("call_id", callId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(secIntent);
				}


				Intent mediaAgreementIntent = new Intent("event.call.media.agreement.changed");
				mediaAgreementIntent.putExtra("call_id", callId);
				LocalBroadcastManager.getInstance(context).sendBroadcast(mediaAgreementIntent);

				// Rejection is detected only for one-to-one calls once an answer is received.
				// Local media that was wanted but agreed as Inactive is closed, its capture is
				// stopped, and a broadcast reports which kind was refused.
				if (!isConference() && callInfo.getM_offerAnswerState() == CallInfo.OfferAnswerState.AnswerReceived) {
					videoRejected = callInfo.getM_wantSendVideo() && callInfo.getM_agreedVideoDirection() == MediaDirection.Inactive;
					screenShareRejected = callInfo.getM_wantSendScreenShare() && callInfo.getM_agreedScreenShareDirection() == MediaDirection.Inactive;

					if (videoRejected) {
						closeVideo();
						stopVideoCapture(VideoCapturerType.Camera);
					}

					if (screenShareRejected) {
						closeDesktopSharing();
						stopVideoCapture(VideoCapturerType.Desktop);
					}

					if (videoRejected || screenShareRejected) {
						Intent videoRejectedIntent = new Intent("event.video.rejected_by_remote");
						videoRejectedIntent.putExtra("videoRejected", videoRejected);
						videoRejectedIntent.putExtra("screenShareRejected", screenShareRejected);
						videoRejectedIntent.putExtra("call_id", callId);
						LocalBroadcastManager.getInstance(context).sendBroadcast(videoRejectedIntent);
					}
				}
				break;
			}

			case CallHeld: {
				processVideoState(VideoEvent.LocalHold);
				break;
			}

			case CallRetrievedByRemoteParty: {
				heldByRemote = false;
				processVideoState(VideoEvent.RetrievedFromRemoteHold);
				break;
			}
			case CallRetrieved: {
				processVideoState(VideoEvent.RetrievedFromLocalHold);
				break;
			}
			case CallWaitingForRinging:
			case CallWaitingForTrying: {
				setCallState(CallEvent.CallWaitingForRinging == callEvent ?
						State.WaitingForRinging :
						State.WaitingForTrying);
				break;
			}
			case CallRinging:
			case CallWaiting: {
				setCallState(callEvent == CallEvent.CallRinging ? State.OutgoingRinging : State.Waiting);
				// If early audio was reported, the ringback tone is not played.
				if (!audioReceived) {
					CallManager callManager = CommunicatorManager.getInstance().getCallManager();
					callManager.getAudioManager().setMode(AudioManager.MODE_IN_COMMUNICATION);
					callManager.playRingbackTone();
				}
			    break;
			}
			case CallEstablished: {
				Log.d(TAG, "Call established");

				// The start time is reset to the moment of connection, so getStartTime measures
				// connected time, while getCreatedTime keeps the creation time.
				callStartTime = System.currentTimeMillis();
				callConnectedTime = new Date(System.currentTimeMillis());

				wasEstablished = true;

				setCallState(State.Established);
				inviteConferenceParticipants(callInfo);
				break;
			}
			case CallFinished: {
				Log.d(TAG, "Call finished");

				setCallState(State.Finished);

				// Releases both capture sources and stops reacting to rotation once the call ends.
				camera.dispose();
				screen.dispose();
				orientationEventListener.disable();

				if (meetmeUri != null) {
					Intent intent = new Intent(context, com.prirodor.communicator.ui.meetingsetup.Activity.class);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(meetmeUri);
					intent.putExtra("rejoin", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.setPackage(context.getPackageName());
					context.startActivity(intent);
					meetmeUri = null;
				}
			}
		}

		// Inside CallOfferAnswerChanged this repeats the assignment already made there; for the
		// other events it is the only update.
		if (callEvent != CallEvent.CallFinished) {
			lastRequestedAudioDirection = callInfo.getM_lastAudioDirection();
		}
	}

	public void connectionError() {
		setCallState(State.Error);
	}

	/**
	 * The Android microphone mute is applied on every call. The SIP mute or unmute and the
	 * notification are sent only when the value changes, or on the very first call. With
	 * sendToChat the state goes to the assigned chat, if it exists; otherwise a local broadcast is
	 * sent.
	 */
	public void muteMicrophone(boolean mute, boolean sendToChat) {
		Log.d(TAG, (mute ? "mute" : "unmute") + " microphone when " + (muted ? "muted" : "unmuted"));

		CommunicatorManager.getInstance().getCallManager().getAudioManager().setMicrophoneMuted(mute);

		if (muteMicrophoneHasEverCalled && muted == mute) {
			return;
		} else if (!muteMicrophoneHasEverCalled){
			muteMicrophoneHasEverCalled = true;
		}

		muted = mute;
		try {
			if (muted) {
				communicator.getCommunicator().muteCall(callId);
			} else {
				communicator.getCommunicator().unmuteCall(callId);
			}
		} catch(NoSuchCallException e) {
			Log.w(TAG, "Call not found");
		} catch(SipClientException e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		} catch(Exception e) {
			Log.e(TAG, "Error occured: " + e.getMessage());
		}

		if (sendToChat) {
			Chat chat = CommunicatorManager.getInstance().getChatManager().getChat(assignedChatId);
			if (chat != null) {
				chat.sendConferenceControlMuted(muted);
			}
		} else {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.call.muted"));
		}
	}

	public boolean isMicrophoneMuted() {
		return muted;
	}

	/**
	 * Listeners receive the State as its ordinal, so reordering the State constants changes what
	 * they decode.
	 */
	private void setCallState(State state) {
		Log.d(TAG, "Setting call state to " + state + " call id: " + getId());

		this.state = state;

		Intent intent = new Intent("event.call.state.changed");
		intent.putExtra("call_id", callId);
		intent.putExtra("state", state.ordinal());
		intent.putExtra("joinHappened", joinHappened);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Only the six listed CallInfo states are mapped; any other value leaves the state unchanged
	 * and sends no broadcast.
	 */
	private void setCallState (CallInfo.CallState callState) {
		switch(callState) {
		case WaitingForRinging:
			setCallState(State.WaitingForRinging);
			break;
		case WaitingForTrying:
			setCallState(State.WaitingForTrying);
			break;
		case Held:
			setCallState(State.Held);
			break;
		case HeldByRemote:
			setCallState(State.HeldByRemote);
			break;
		case HeldByBoth:
			setCallState(State.HeldByBoth);
			break;
		case Connected:
			setCallState(State.Established);
			break;
		}
	}

	public boolean isReceivingVideo() {
		return videoState == VideoState.InactiveLocalActiveRemote || videoState == VideoState.ActiveLocalActiveRemote;
	}

	public boolean isSendingVideo() {
		return videoState == VideoState.ActiveLocalInactiveRemote || videoState == VideoState.ActiveLocalActiveRemote;
	}

	public boolean isReceivingDesktopShare() {
		return desktopShareState == DesktopShareState.Receiving || desktopShareState == DesktopShareState.SendRecv;
	}

	public boolean isSendingDesktopShare() {
		return desktopShareState == DesktopShareState.Sending || desktopShareState == DesktopShareState.SendRecv;
	}

	public VideoReceiver getLocalVideoReceiver() {
		return localVideoReceiver;
	}

	public VideoReceiver getRemoteVideoReceiver() {
		return remoteVideoReceiver;
	}
	public ParticipantInfo getDesktopShareParticipantInfo(String partyUri) {
		return (desktopShareParticipantInfoMap != null) ? desktopShareParticipantInfoMap.get(partyUri) : null;
	}

	/**
	 * The local video state is switched on before the SIP request, so it stays on even if addVideo
	 * or updateSession throws.
	 */
	public void openVideo() {
		processVideoState(VideoEvent.LocalVideoTurnedOn);

		try {
			communicator.getCommunicator().addVideo(callId, VideoCapturerType.Camera, 0);
			communicator.getCommunicator().updateSession(callId);
		} catch(Exception e) {
			Log.e(TAG, "Error in opening video: " + e.getMessage());
		}
	}

	public void closeVideo() {
		processVideoState(VideoEvent.LocalVideoTurnedOff);

		try {
			communicator.getCommunicator().removeVideo(callId, VideoCapturerType.Camera);
			communicator.getCommunicator().updateSession(callId);
		} catch(Exception e) {
			Log.e(TAG, "Error in closing video: " + e.getMessage());
		}
	}

	/**
	 * Only stores the permission data and requests a screen-share stream. desktopShareState
	 * changes later, from the direction agreed in CallOfferAnswerChanged.
	 */
	public void openDesktopSharing(Intent mediaProjectionPermissionResultData) {
		this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;

		try {
			communicator.getCommunicator().addVideo(callId, VideoCapturerType.Desktop, 0);
			communicator.getCommunicator().updateSession(callId);
		} catch(Exception e) {
			Log.e(TAG, "Error in opening desktop sharing: " + e.getMessage());
		}
	}

	public void closeDesktopSharing() {
		try {
			communicator.getCommunicator().removeVideo(callId, VideoCapturerType.Desktop);
			communicator.getCommunicator().updateSession(callId);
		} catch(Exception e) {
			Log.e(TAG, "Error in closing desktop sharing: " + e.getMessage());
		}
	}

	/**
	 * If any of the three receivers is missing, all three are replaced. Returns true when new
	 * receivers were created.
	 */
	private boolean createVideoReceivers() {
		if (localVideoReceiver == null || remoteVideoReceiver == null || dummyLocaldesktopShareReceiver == null) {
			localVideoReceiver = new VideoReceiver();
			remoteVideoReceiver = new VideoReceiver();
			dummyLocaldesktopShareReceiver = new VideoReceiver();
			return true;
		}
		return false;
	}

	/**
	 * Registers the receivers when new ones were just created or when an earlier registration
	 * failed; otherwise it does nothing.
	 */
	protected void initVideo() {
		if (!createVideoReceivers() && videoReceiversRegistered) {
			return;
		}

		try {
			communicator.getCommunicator().setVideoReceivers(callId, localVideoReceiver, remoteVideoReceiver, dummyLocaldesktopShareReceiver);
			videoReceiversRegistered = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies one transition of the four-state video machine. Events with no transition from the
	 * current state leave it as it is, but the "event.video.changed" broadcast is sent every time.
	 */
	protected void processVideoState(VideoEvent videoEvent) {
		switch (videoState) {
			case InactiveLocalInactiveRemote: {
				switch (videoEvent) {
					case LocalVideoTurnedOn: {
						videoState = VideoState.ActiveLocalInactiveRemote;
						break;
					}
					case RemoteVideoTurnedOn: {
						videoState = VideoState.InactiveLocalActiveRemote;
						break;
					}
				}
				break;
			}
			case InactiveLocalActiveRemote: {
				switch (videoEvent) {
					case LocalVideoTurnedOn: {
						videoState = VideoState.ActiveLocalActiveRemote;
						break;
					}
					case RemoteVideoTurnedOff: {
						videoState = VideoState.InactiveLocalInactiveRemote;
						break;
					}
				}
				break;
			}
			case ActiveLocalInactiveRemote: {
				switch (videoEvent) {
					case RemoteVideoTurnedOn: {
						videoState = VideoState.ActiveLocalActiveRemote;
						break;
					}
					case LocalVideoTurnedOff: {
						videoState = VideoState.InactiveLocalInactiveRemote;
						break;
					}
				}
				break;
			}
			case ActiveLocalActiveRemote: {
				switch (videoEvent) {
					case LocalVideoTurnedOff: {
						videoState = VideoState.InactiveLocalActiveRemote;
						break;
					}
					case RemoteVideoTurnedOff: {
						videoState = VideoState.ActiveLocalInactiveRemote;
						break;
					}
				}
				break;
			}
		}

		Intent intent = new Intent("event.video.changed");
		intent.putExtra("call_id", callId);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Returns null when there is no peer connection factory or no camera. Any previous source of
	 * the same kind is disposed first. The camera uses the first front-facing device, or else the
	 * first device. The screen capturer uses the saved permission data and closes sharing when
	 * projection stops. The track id is "camera" or "screen".
	 */
	public VideoTrack createVideoTrack(VideoCapturerType videoCapturerType) {
		if (peerConnectionFactory == null) {
			Log.d(TAG, "No peerconection factory");
			return null;
		}

		LocalVideo targetVideo = videoCapturerType == VideoCapturerType.Camera ? camera : screen;

		targetVideo.dispose();

		if (videoCapturerType == VideoCapturerType.Camera) {
			CameraEnumerator cameraEnumerator = new Camera2Enumerator(context);
			final String[] deviceNames = cameraEnumerator.getDeviceNames();

			if (deviceNames.length == 0) {
				Log.w(TAG, "No camera device found");
				return null;
			}

			// Prefer the first front facing camera, otherwise fall back to the first device
			String frontCameraDeviceName = null;
			for (String deviceName : deviceNames) {
				if (cameraEnumerator.isFrontFacing(deviceName)) {
					frontCameraDeviceName = deviceName;
					break;
				}
			}

			String deviceName = frontCameraDeviceName != null ? frontCameraDeviceName : deviceNames[0];
			targetVideo.capturer = cameraEnumerator.createCapturer(deviceName, null);
		}
		else {
			targetVideo.capturer = new ScreenCapturerAndroid(mediaProjectionPermissionResultData,
					new MediaProjection.Callback() {
						@Override
						public void onStop() {
							Log.e(TAG, "Permission is revoked to capture the screen.");
							closeDesktopSharing();
						}
					});
		}

		targetVideo.surfaceTextureHelper = SurfaceTextureHelper.create(videoCapturerType == VideoCapturerType.Camera ? "CameraCaptureThread" : "ScreenCaptureThread", CommunicatorManager.getInstance().getEglContext());
		// The source is told whether the capturer is a screencast, and the capturer is then
		// initialized with the helper's thread and the source's observer. This must happen before
		// startVideoCapture.
		targetVideo.source = peerConnectionFactory.createVideoSource(targetVideo.capturer.isScreencast());
		targetVideo.capturer.initialize(targetVideo.surfaceTextureHelper, context, targetVideo.source.getCapturerObserver());
		targetVideo.track = peerConnectionFactory.createVideoTrack(videoCapturerType == VideoCapturerType.Camera ? "camera" : "screen", targetVideo.source);
		return targetVideo.track;
	}

	/**
	 * Does nothing until a camera capturer exists. The cast holds because createVideoTrack builds
	 * the camera capturer from Camera2Enumerator. The handler is called only on success; a failure
	 * is only logged.
	 */
	public void  switchCamera(CameraSwitchHandler handler) {
		if (camera.capturer != null) {
			((CameraVideoCapturer) camera.capturer).switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
				@Override
				public void onCameraSwitchDone(boolean frontFacing) {
					handler.onCameraSwitched(frontFacing);
				}

				@Override
				public void onCameraSwitchError(String s) {
					Log.w(TAG, "Could not switch to another camera: " + s);
				}
			});
		}
	}

	/**
	 * Works only after createVideoTrack has built the capturer, and is ignored while capture is
	 * already running. The screen captures at the default display's full pixel size; the camera
	 * asks for width 848 and height 0. isCapturing and lastFps are set before startCapture, so
	 * they stay set even if it throws.
	 */
	public void startVideoCapture(int fps, VideoCapturerType videoCapturerType) {
		LocalVideo targetVideo = videoCapturerType == VideoCapturerType.Camera ? camera : screen;

		if (targetVideo.capturer != null && !targetVideo.isCapturing) {
			try {
				targetVideo.isCapturing = true;
				targetVideo.lastFps = fps;

				if (videoCapturerType == VideoCapturerType.Desktop) {
					DisplayMetrics displayMetrics = new DisplayMetrics();
					WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					display.getMetrics(displayMetrics);

					targetVideo.capturer.startCapture(displayMetrics.widthPixels, displayMetrics.heightPixels, fps);
				} else {
					targetVideo.capturer.startCapture(848, 0, fps);
				}

			} catch (Exception e) {
				Log.e(TAG, "Cannot start capturing: " + e.getMessage());
			}
		}
	}

	/**
	 * Clears isCapturing before stopCapture, so a stop that throws still counts as stopped.
	 */
	public void stopVideoCapture(VideoCapturerType videoCapturerType) {
		LocalVideo targetVideo = videoCapturerType == VideoCapturerType.Camera ? camera : screen;

		if (targetVideo.capturer != null && targetVideo.isCapturing) {
			try {
				targetVideo.isCapturing = false;
				targetVideo.capturer.stopCapture();
			} catch (Exception e) {
				Log.e(TAG, "Cannot stop capturing: " + e.getMessage());
			}
		}
	}

	/**
	 * Stopping and starting again makes startVideoCapture re-read the display metrics, so after a
	 * rotation the capture uses the swapped width and height at the same frame rate.
	 */
	public void restartDesktopSharing() {
		if (screen.capturer != null && screen.isCapturing) {
			Log.d(TAG, "Restart desktop sharing");
			stopVideoCapture(VideoCapturerType.Desktop);
			startVideoCapture(screen.lastFps, VideoCapturerType.Desktop);
		}
	}

	public boolean wasEstablished() {
		return wasEstablished;
	}

	public void setReleaseCode(int releaseCode) {
		this.releaseCode = releaseCode;
	}

	public int getReleaseCode() {
		return releaseCode;
	}

	public void assignChatId(ChatID chatId) {
		assignedChatId = chatId;
	}

	public  ChatID getAssignedChatId() {
		return assignedChatId;
	}

	/**
	 * Invites the parties only for an outgoing ad-hoc conference that was not built by merging
	 * calls, is not a meeting, and for which the server lists no parties yet. The first failed
	 * invitation ends the loop, and the failure is logged as an already finished call.
	 */
	public void inviteConferenceParticipants(CallInfo callInfo) {
		if (isConference && !isIncoming() && !isTransferred() && !isMeetme() && callInfo.getM_conferenceParties().empty()) {
			Log.d(TAG, "Invite conference parties: " + getOtherParties());

			try {
				for (String otherParty: getOtherParties()) {
					if (otherParty.equals(getOwnUri())) {
						continue;
					}

					otherParty = SipUri.normalizeRemoteParty(otherParty, localDomain);

					communicator.getCommunicator().inviteParty(callId, otherParty);
				}
			} catch (Exception e) {
				Log.d(TAG, "Call has already been finished: " + getId());
			}
		}
	}

	public CallInfo.MediaSecurity getMediaSecurity() {
		return mediaSecurity;
	}

	/**
	 * Directions other than the six listed leave the state unchanged. Nothing is broadcast here;
	 * CallOfferAnswerChanged broadcasts the media agreement afterwards.
	 */
	private void processDesktopShareState(MediaDirection direction) {
		switch (direction) {
			case Recv:
			case RecvOnly: {
				if (desktopShareState != DesktopShareState.Receiving) {
					desktopShareState = DesktopShareState.Receiving;
				}
				break;
			}
			case Send:
			case SendOnly: {
				if (desktopShareState != DesktopShareState.Sending) {
					desktopShareState = DesktopShareState.Sending;
				}
				break;
			}
			case SendRecv: {
				if (desktopShareState != DesktopShareState.SendRecv) {
					desktopShareState = DesktopShareState.SendRecv;
				}
				break;
			}
			case Inactive: {
				if (desktopShareState != DesktopShareState.Inactive) {
					desktopShareState = DesktopShareState.Inactive;
				}
				break;
			}
		}
	}

	public DesktopShareState getDesktopSharingState() {
		return desktopShareState;
	}

	/**
	 * A failure returns before any local change. Only after the SIP requests succeed are the
	 * direction set to SendRecv, the audio mode switched to communication, and the call manager
	 * told whether video is being sent.
	 */
	public void openAudio() {
		try {
			communicator.getCommunicator().addAudio(callId);
			communicator.getCommunicator().updateSession(callId);
		} catch(Exception e) {
			e.printStackTrace();
			return;
		}
		lastRequestedAudioDirection = MediaDirection.SendRecv;
		CallManager callManager = CommunicatorManager.getInstance().getCallManager();
		callManager.getAudioManager().setMode(AudioManager.MODE_IN_COMMUNICATION);
		callManager.onAudioEnabled(isSendingVideo());
	}

	/**
	 * A failure returns with nothing changed. On success the mute flag is cleared without an
	 * unmute request, and local video is turned off in the state machine;
	 * lastRequestedAudioDirection stays as it is until the next call event.
	 */
	public void closeAudio() {
		try {
			communicator.getCommunicator().removeAudio(callId);
			communicator.getCommunicator().updateSession(callId);
		} catch(Exception e) {
			e.printStackTrace();
			return;
		}

		muted = false;

		processVideoState(VideoEvent.LocalVideoTurnedOff);
		CommunicatorManager.getInstance().getCallManager().onAudioDisabled(this);
	}

	public boolean isChatWithBadgeDisplayed() {
		return chatWithBadgeDisplayed;
	}

	public void setChatWithBadgeDisplayed(boolean chatWithBadgeDisplayed) {
		this.chatWithBadgeDisplayed = chatWithBadgeDisplayed;
	}

	/**
	 * Failures are only logged; the caller gets no result.
	 */
	public void parkCall(String destinationNumber) {
		try {
			communicator.getCommunicator().parkCall(callId, destinationNumber);
		} catch (Exception e) {
			Log.e(TAG, "Could not park call: " + e.getMessage());
		}
	}
}
