package com.prirodor.communicator.sipclient;

import java.util.Date;

/**
 * Every member is a static native entry point, so the native library behind them must be loaded
 * before the first call or the JVM throws UnsatisfiedLinkError. A long parameter or result paired
 * with a proxy argument (jargN next to jargN_) carries the address of a native object. The proxy
 * passed alongside is only held reachable for the length of that one call.
 */
public class SipClientWrapperJNI {

	public final static native String WebPagePreview_m_charset_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_charset_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	public final static native String WebPagePreview_m_description_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_description_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	public final static native String WebPagePreview_m_previewFilePath_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_previewFilePath_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	public final static native String WebPagePreview_m_title_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_title_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	public final static native String WebPagePreview_m_url_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_url_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	/**
	 * The list methods take and return com.prirodor.communicator.service.chat.WebPagePreview, not
	 * the WebPagePreview of this package that the field accessors above use. A value from one side
	 * cannot be handed to the other without conversion.
	 */
	public final static native void WebPagePreviews_add(long jarg1, WebPagePreviews jarg1_, com.prirodor.communicator.service.chat.WebPagePreview jarg2);

	/**
	 * The capacity is returned as a long, so narrowing it to int for indexing is left to the
	 * caller.
	 */
	public final static native long WebPagePreviews_capacity(long jarg1, WebPagePreviews jarg1_);

	public final static native void WebPagePreviews_clear(long jarg1, WebPagePreviews jarg1_);

	/**
	 * The index is an int, while size and capacity come back as long. Keep the index below the
	 * value returned by WebPagePreviews_size, because this declaration adds no check of its own.
	 */
	public final static native com.prirodor.communicator.service.chat.WebPagePreview WebPagePreviews_get(long jarg1, WebPagePreviews jarg1_, int jarg2);

	public final static native boolean WebPagePreviews_isEmpty(long jarg1, WebPagePreviews jarg1_);

	public final static native void WebPagePreviews_reserve(long jarg1, WebPagePreviews jarg1_, long jarg2);

	public final static native void WebPagePreviews_set(long jarg1, WebPagePreviews jarg1_, int jarg2, com.prirodor.communicator.service.chat.WebPagePreview jarg3);

	public final static native long WebPagePreviews_size(long jarg1, WebPagePreviews jarg1_);

	/**
	 * The authentication method crosses as a plain int, and no range check happens on this side.
	 */
	public final static native int XcapSettings_m_authenticationMethod_get(long jarg1, XcapSettings jarg1_);

	public final static native void XcapSettings_m_authenticationMethod_set(long jarg1, XcapSettings jarg1_, int jarg2);

	public final static native String XcapSettings_m_xcapPassword_get(long jarg1, XcapSettings jarg1_);

	public final static native void XcapSettings_m_xcapPassword_set(long jarg1, XcapSettings jarg1_, String jarg2);

	public final static native String XcapSettings_m_xcapRoot_get(long jarg1, XcapSettings jarg1_);

	public final static native void XcapSettings_m_xcapRoot_set(long jarg1, XcapSettings jarg1_, String jarg2);

	public final static native String XcapSettings_m_xcapUsername_get(long jarg1, XcapSettings jarg1_);

	public final static native void XcapSettings_m_xcapUsername_set(long jarg1, XcapSettings jarg1_, String jarg2);

	/**
	 * The descriptor travels as a plain int. Once it is closed the system can hand the same number
	 * to a new socket, so every stored copy must be dropped at the same time.
	 */
	public final static native int closeSocket(int jarg1);

	/**
	 * Each delete_ frees the native object at the given address. Call it exactly once per address
	 * obtained from the matching new_ call, and with the delete_ of the same type. Using the
	 * address afterwards or deleting it twice is undefined behaviour on the native side, not a
	 * Java exception.
	 */
	public final static native void delete_Activities(long jarg1);

	public final static native void delete_ActivityIterator(long jarg1);

	public final static native void delete_AddressBook(long jarg1);

	public final static native void delete_AddressBookItem(long jarg1);

	public final static native void delete_AddressBookItems(long jarg1);

	public final static native void delete_AddressBookIterator(long jarg1);

	public final static native void delete_AddressBooks(long jarg1);

	public final static native void delete_AndroidFile(long jarg1);

	public final static native void delete_BoolIntPair(long jarg1);

	public final static native void delete_BuddyInfo(long jarg1);

	public final static native void delete_BuddyInfoIterator(long jarg1);

	public final static native void delete_BuddyInfoList(long jarg1);

	public final static native void delete_BufferInfo(long jarg1);

	public final static native void delete_CallHistory(long jarg1);

	public final static native void delete_CallHistoryEntryTimePoint(long jarg1);

	public final static native void delete_CallHistoryItem(long jarg1);

	public final static native void delete_CallInfo(long jarg1);

	public final static native void delete_CallQueue(long jarg1);

	public final static native void delete_CallQueueAgent(long jarg1);

	public final static native void delete_CallQueueAgents(long jarg1);

	public final static native void delete_CallQueueList(long jarg1);

	public final static native void delete_CallStatistics(long jarg1);

	public final static native void delete_ChatHistory(long jarg1);

	public final static native void delete_ChatHistoryEntry(long jarg1);

	public final static native void delete_ChatMessage(long jarg1);

	public final static native void delete_ChatMessages(long jarg1);

	public final static native void delete_ChatParticipant(long jarg1);

	public final static native void delete_ChatParticipants(long jarg1);

	public final static native void delete_ChatSearchResult(long jarg1);

	public final static native void delete_ChatSearchResultEntries(long jarg1);

	public final static native void delete_ChatSearchResultEntry(long jarg1);

	public final static native void delete_ChatSyncServerSettings(long jarg1);

	public final static native void delete_ClientDevice(long jarg1);

	public final static native void delete_ClientDeviceList(long jarg1);

	public final static native void delete_ClientInfo(long jarg1);

	public final static native void delete_Communicator(long jarg1);

	public final static native void delete_CommunicatorUser(long jarg1);

	public final static native void delete_ConferenceControlMessage(long jarg1);

	public final static native void delete_ConferenceParties(long jarg1);

	public final static native void delete_ConferenceParty(long jarg1);

	public final static native void delete_ConferencePartyIterator(long jarg1);

	public final static native void delete_Contact(long jarg1);

	public final static native void delete_Contacts(long jarg1);

	public final static native void delete_DeviceInfo(long jarg1);

	public final static native void delete_DialogId(long jarg1);

	public final static native void delete_DialogState(long jarg1);

	public final static native void delete_DialogStates(long jarg1);

	public final static native void delete_DvrtCurlError(long jarg1);

	public final static native void delete_ExtensionConfig(long jarg1);

	public final static native void delete_ExtensionProfile(long jarg1);

	public final static native void delete_ExtensionProfileActivationTime(long jarg1);

	public final static native void delete_ExtensionProfileRule(long jarg1);

	public final static native void delete_ExtensionProfileRules(long jarg1);

	public final static native void delete_ExtensionProfileSpecialDay(long jarg1);

	public final static native void delete_ExtensionProfiles(long jarg1);

	public final static native void delete_FallbackGSMNumberIterator(long jarg1);

	public final static native void delete_FallbackGSMNumbers(long jarg1);

	public final static native void delete_FdSet(long jarg1);

	public final static native void delete_FileEvent(long jarg1);

	public final static native void delete_FileInfo(long jarg1);

	public final static native void delete_Licence(long jarg1);

	public final static native void delete_Mention(long jarg1);

	public final static native void delete_Mentions(long jarg1);

	public final static native void delete_MessageInfo(long jarg1);

	public final static native void delete_OAuth2Token(long jarg1);

	public final static native void delete_OAuth2Tokens(long jarg1);

	public final static native void delete_OutgoingCallBarring(long jarg1);

	public final static native void delete_OutgoingCallBarringEditable(long jarg1);

	public final static native void delete_OutgoingCallBarringTypes(long jarg1);

	public final static native void delete_OutgoingMessage(long jarg1);

	public final static native void delete_PersonalExtension(long jarg1);

	public final static native void delete_Picture(long jarg1);

	public final static native void delete_PresenceInfo(long jarg1);

	public final static native void delete_PresenceProfile(long jarg1);

	public final static native void delete_RTCPSenderReport(long jarg1);

	public final static native void delete_RTCPSenderReport_Report(long jarg1);

	public final static native void delete_Report(long jarg1);

	public final static native void delete_ServerErrorInfo(long jarg1);

	public final static native void delete_SipSettings(long jarg1);

	public final static native void delete_SipUserAgentConfig(long jarg1);

	public final static native void delete_SpecialDay(long jarg1);

	public final static native void delete_SpecialDays(long jarg1);

	public final static native void delete_StringList(long jarg1);

	public final static native void delete_UserDataEvent(long jarg1);

	public final static native void delete_Version(long jarg1);

	public final static native void delete_VideoInfo(long jarg1);

	public final static native void delete_VideoInfos(long jarg1);

	public final static native void delete_VideoQualities(long jarg1);

	public final static native void delete_VideoReceiverBase(long jarg1);

	public final static native void delete_VideoStatistics(long jarg1);

	public final static native void delete_VoiceMailInfo(long jarg1);

	public final static native void delete_WebPagePreview(long jarg1);

	public final static native void delete_WebPagePreviews(long jarg1);

	public final static native void delete_XcapSettings(long jarg1);

	public final static native int getActivityFromStr(String jarg1);

	/**
	 * errno is per thread and can be overwritten by any later native call. Read it on the same
	 * thread directly after the failing socket call.
	 */
	public final static native int getErrno();

	public final static native int getMediaDirectionFromString(String jarg1);

	/**
	 * The argument is the same int descriptor used by the other socket helpers here. Call this
	 * before closing it.
	 */
	public final static native int getSocketError(int jarg1);

	/**
	 * Both getStringRep overloads take a single int, so the suffix alone decides which native
	 * overload runs. A value meant for the other one compiles and is accepted without complaint.
	 */
	public final static native String getStringRep__SWIG_0(int jarg1);

	public final static native String getStringRep__SWIG_1(int jarg1);

	public final static native int getType(String jarg1);

	/**
	 * The requested limit is passed as a long and the outcome comes back as an int.
	 */
	public final static native int increaseLimitFds(long jarg1);

	public final static native void initNetwork();

	/**
	 * The result is a boolean. Check it, because a failed switch leaves the socket in its previous
	 * mode.
	 */
	public final static native boolean makeSocketBlocking(int jarg1);

	/**
	 * The same contract as makeSocketBlocking applies: a false result means the mode was not
	 * changed.
	 */
	public final static native boolean makeSocketNonBlocking(int jarg1);

	/**
	 * Each new_ returns the address of a native object that the caller then owns and must release
	 * with the matching delete_. The garbage collector does not reclaim it.
	 */
	public final static native long new_Activities__SWIG_0();

	/**
	 * Overloads shaped new_X__SWIG_n(long, X) take an existing X by its native address together
	 * with its proxy. The proxy is only kept reachable while the call runs.
	 */
	public final static native long new_Activities__SWIG_1(long jarg1, Activities jarg1_);

	/**
	 * Nothing here ties the container's lifetime to the returned iterator. The Activities proxy is
	 * held only during this call, and delete_Activities can still be called while the iterator is
	 * in use.
	 */
	public final static native long new_ActivityIterator(long jarg1, Activities jarg1_);

	public final static native long new_AddressBook();

	public final static native long new_AddressBookItem();

	public final static native long new_AddressBookItems__SWIG_0();

	public final static native long new_AddressBookItems__SWIG_1(long jarg1);

	/**
	 * The same lifetime rule as for ActivityIterator applies to this AddressBooks iterator.
	 */
	public final static native long new_AddressBookIterator(long jarg1, AddressBooks jarg1_);

	public final static native long new_AddressBooks__SWIG_0();

	public final static native long new_AddressBooks__SWIG_1(long jarg1, AddressBooks jarg1_);

	public final static native long new_AndroidFile(String jarg1, int jarg2);

	public final static native long new_BoolIntPair__SWIG_0();

	public final static native long new_BoolIntPair__SWIG_1(boolean jarg1, int jarg2);

	public final static native long new_BoolIntPair__SWIG_2(long jarg1, BoolIntPair jarg1_);

	public final static native long new_BuddyInfoIterator(long jarg1, BuddyInfoList jarg1_);

	public final static native long new_BuddyInfoList__SWIG_0();

	public final static native long new_BuddyInfoList__SWIG_1(long jarg1, BuddyInfoList jarg1_);

	public final static native long new_BuddyInfo__SWIG_0();

	public final static native long new_BuddyInfo__SWIG_1(String jarg1);

	public final static native long new_BuddyInfo__SWIG_2(String jarg1, long jarg2, PresenceInfo jarg2_);

	public final static native long new_BufferInfo();

	public final static native long new_CallHistoryEntryTimePoint__SWIG_0(long jarg1);

	public final static native long new_CallHistoryEntryTimePoint__SWIG_1(String jarg1);

	public final static native long new_CallHistoryEntryTimePoint__SWIG_2();

	public final static native long new_CallHistoryEntryTimePoint__SWIG_3(long jarg1, CallHistoryEntryTimePoint jarg1_);

	public final static native long new_CallHistoryItem();

	public final static native long new_CallHistory__SWIG_0();

	public final static native long new_CallHistory__SWIG_1(long jarg1);

	public final static native long new_CallInfo__SWIG_0();

	public final static native long new_CallInfo__SWIG_1(String jarg1, String jarg2, boolean jarg3, int jarg4);

	public final static native long new_CallInfo__SWIG_2(long jarg1, CallInfo jarg1_);

	public final static native long new_CallQueue();

	public final static native long new_CallQueueAgent();

	public final static native long new_CallQueueAgents__SWIG_0();

	public final static native long new_CallQueueAgents__SWIG_1(long jarg1);

	public final static native long new_CallQueueList__SWIG_0();

	public final static native long new_CallQueueList__SWIG_1(long jarg1);

	public final static native long new_CallStatistics();

	public final static native long new_ChatHistoryEntry__SWIG_0();

	public final static native long new_ChatHistoryEntry__SWIG_1(long jarg1, ChatHistoryEntry jarg1_);

	public final static native long new_ChatHistory__SWIG_0();

	public final static native long new_ChatHistory__SWIG_1(long jarg1);

	public final static native long new_ChatMessage__SWIG_0();

	/**
	 * The ChatMessage overloads _1 to _7 each drop the last parameter of the one before. _1 takes
	 * all eight values and _7 only the two leading strings, so the suffix follows how many
	 * trailing values are supplied.
	 */
	public final static native long new_ChatMessage__SWIG_1(String jarg1, String jarg2, int jarg3, Date jarg4, int jarg5, Date jarg6, String jarg7, int jarg8);

	public final static native long new_ChatMessage__SWIG_2(String jarg1, String jarg2, int jarg3, Date jarg4, int jarg5, Date jarg6, String jarg7);

	public final static native long new_ChatMessage__SWIG_3(String jarg1, String jarg2, int jarg3, Date jarg4, int jarg5, Date jarg6);

	public final static native long new_ChatMessage__SWIG_4(String jarg1, String jarg2, int jarg3, Date jarg4, int jarg5);

	public final static native long new_ChatMessage__SWIG_5(String jarg1, String jarg2, int jarg3, Date jarg4);

	public final static native long new_ChatMessage__SWIG_6(String jarg1, String jarg2, int jarg3);

	public final static native long new_ChatMessage__SWIG_7(String jarg1, String jarg2);

	/**
	 * Unlike the other ChatMessage overloads, _8 takes an existing ChatMessage by address rather
	 * than field values.
	 */
	public final static native long new_ChatMessage__SWIG_8(long jarg1, ChatMessage jarg1_);

	public final static native long new_ChatMessages__SWIG_0();

	public final static native long new_ChatMessages__SWIG_1(long jarg1);

	public final static native long new_ChatParticipant__SWIG_0();

	/**
	 * _1 and _2 differ only by the trailing String.
	 */
	public final static native long new_ChatParticipant__SWIG_1(String jarg1, boolean jarg2, boolean jarg3, String jarg4);

	public final static native long new_ChatParticipant__SWIG_2(String jarg1, boolean jarg2, boolean jarg3);

	public final static native long new_ChatParticipant__SWIG_3(long jarg1, ChatParticipant jarg1_);

	public final static native long new_ChatParticipants__SWIG_0();

	public final static native long new_ChatParticipants__SWIG_1(long jarg1);

	public final static native long new_ChatSearchResultEntries__SWIG_0();

	public final static native long new_ChatSearchResultEntries__SWIG_1(long jarg1);

	public final static native long new_ChatSearchResultEntry__SWIG_0();

	public final static native long new_ChatSearchResultEntry__SWIG_1(long jarg1, ChatSearchResultEntry jarg1_);

	public final static native long new_ChatSearchResult__SWIG_0();

	public final static native long new_ChatSearchResult__SWIG_1(String jarg1, String jarg2);

	public final static native long new_ChatSyncServerSettings();

	public final static native long new_ClientDeviceList__SWIG_0();

	public final static native long new_ClientDeviceList__SWIG_1(long jarg1);

	public final static native long new_ClientDevice__SWIG_0();

	public final static native long new_ClientDevice__SWIG_1(long jarg1, ClientDevice jarg1_);

	public final static native long new_ClientDevice__SWIG_2(String jarg1);

	public final static native long new_ClientDevice__SWIG_3(String jarg1, String jarg2);

	public final static native long new_ClientInfo__SWIG_0(String jarg1, int jarg2, String jarg3, String jarg4);

	public final static native long new_ClientInfo__SWIG_1();

	public final static native long new_CommunicatorUser();

	public final static native long new_ConferenceControlMessage__SWIG_0();

	/**
	 * The ConferenceControlMessage overloads share the leading int and String and differ in what
	 * follows. _1 takes a second String, _2 takes nothing more, and _3 takes a StringList by
	 * address.
	 */
	public final static native long new_ConferenceControlMessage__SWIG_1(int jarg1, String jarg2, String jarg3);

	public final static native long new_ConferenceControlMessage__SWIG_2(int jarg1, String jarg2);

	public final static native long new_ConferenceControlMessage__SWIG_3(int jarg1, String jarg2, long jarg3, StringList jarg3_);

	public final static native long new_ConferenceControlMessage__SWIG_4(long jarg1, ConferenceControlMessage jarg1_);

	public final static native long new_ConferenceParties__SWIG_0();

	public final static native long new_ConferenceParties__SWIG_1(long jarg1, ConferenceParties jarg1_);

	public final static native long new_ConferencePartyIterator(long jarg1, ConferenceParties jarg1_);

	public final static native long new_ConferenceParty__SWIG_0();

	public final static native long new_ConferenceParty__SWIG_1(String jarg1, long jarg2, String jarg3);

	public final static native long new_Contact__SWIG_0(String jarg1, String jarg2);

	public final static native long new_Contact__SWIG_1();

	public final static native long new_Contacts__SWIG_0();

	public final static native long new_Contacts__SWIG_1(long jarg1);

	public final static native long new_DeviceInfo();

	public final static native long new_DialogId();

	public final static native long new_DialogState__SWIG_0();

	/**
	 * The DialogId is passed by address with its proxy. The proxy stays reachable only for this
	 * call.
	 */
	public final static native long new_DialogState__SWIG_1(int jarg1, long jarg2, DialogId jarg2_, String jarg3, String jarg4, String jarg5, boolean jarg6);

	public final static native long new_DialogState__SWIG_2(long jarg1, DialogState jarg1_);

	public final static native long new_DialogStates__SWIG_0();

	public final static native long new_DialogStates__SWIG_1(long jarg1);

	public final static native long new_DialogStates__SWIG_2(long jarg1, DialogStates jarg1_);

	public final static native long new_DvrtCurlError__SWIG_0(int jarg1, int jarg2);

	public final static native long new_DvrtCurlError__SWIG_1();

	public final static native long new_ExtensionConfig__SWIG_0();

	public final static native long new_ExtensionConfig__SWIG_1(long jarg1, ExtensionConfig jarg1_);

	public final static native long new_ExtensionProfile();

	public final static native long new_ExtensionProfileActivationTime();

	public final static native long new_ExtensionProfileRule();

	public final static native long new_ExtensionProfileRules__SWIG_0();

	public final static native long new_ExtensionProfileRules__SWIG_1(long jarg1);

	public final static native long new_ExtensionProfileSpecialDay();

	public final static native long new_ExtensionProfiles__SWIG_0();

	public final static native long new_ExtensionProfiles__SWIG_1(long jarg1);

	public final static native long new_FallbackGSMNumberIterator(long jarg1, FallbackGSMNumbers jarg1_);

	public final static native long new_FallbackGSMNumbers__SWIG_0();

	public final static native long new_FallbackGSMNumbers__SWIG_1(long jarg1, FallbackGSMNumbers jarg1_);

	public final static native long new_FdSet();

	public final static native long new_FileEvent__SWIG_0();

	/**
	 * The FileEvent overloads _1 to _3 each drop the last parameter of the previous one. _1 takes
	 * the trailing int and _3 only the leading int and String.
	 */
	public final static native long new_FileEvent__SWIG_1(int jarg1, String jarg2, boolean jarg3, int jarg4);

	public final static native long new_FileEvent__SWIG_2(int jarg1, String jarg2, boolean jarg3);

	public final static native long new_FileEvent__SWIG_3(int jarg1, String jarg2);

	public final static native long new_FileInfo__SWIG_0();

	public final static native long new_FileInfo__SWIG_1(long jarg1, FileInfo jarg1_);

	public final static native long new_Licence__SWIG_0(boolean jarg1, boolean jarg2, boolean jarg3, boolean jarg4, int jarg5);

	public final static native long new_Licence__SWIG_1();

	public final static native long new_Licence__SWIG_2(long jarg1, Licence jarg1_);

	public final static native long new_Mention__SWIG_0();

	public final static native long new_Mention__SWIG_1(long jarg1, Mention jarg1_);

	public final static native long new_Mentions__SWIG_0();

	public final static native long new_Mentions__SWIG_1(long jarg1);

	public final static native long new_MessageInfo();

	public final static native long new_OAuth2Token__SWIG_0();

	public final static native long new_OAuth2Token__SWIG_1(String jarg1, int jarg2);

	public final static native long new_OAuth2Token__SWIG_2(String jarg1);

	public final static native long new_OAuth2Tokens();

	public final static native long new_OutgoingCallBarringEditable__SWIG_0();

	public final static native long new_OutgoingCallBarringEditable__SWIG_1(long jarg1, OutgoingCallBarringEditable jarg1_);

	public final static native long new_OutgoingCallBarringTypes__SWIG_0();

	public final static native long new_OutgoingCallBarringTypes__SWIG_1(long jarg1, OutgoingCallBarringTypes jarg1_);

	public final static native long new_OutgoingCallBarring__SWIG_0();

	/**
	 * Three native objects are passed by address here, two OutgoingCallBarringTypes and one
	 * OutgoingCallBarringEditable, each followed by its own proxy in that order.
	 */
	public final static native long new_OutgoingCallBarring__SWIG_1(long jarg1, OutgoingCallBarringTypes jarg1_, long jarg2, OutgoingCallBarringEditable jarg2_, long jarg3, OutgoingCallBarringTypes jarg3_);

	public final static native long new_OutgoingMessage__SWIG_0();

	public final static native long new_OutgoingMessage__SWIG_1(String jarg1);

	public final static native long new_OutgoingMessage__SWIG_2(String jarg1, long jarg2, Mentions jarg2_);

	public final static native long new_PersonalExtension();

	public final static native long new_Picture__SWIG_0();

	public final static native long new_Picture__SWIG_1(String jarg1);

	public final static native long new_Picture__SWIG_2(long jarg1, Picture jarg1_);

	public final static native long new_PresenceInfo__SWIG_0();

	/**
	 * The PresenceInfo overloads _1 to _3 cover the String with the boolean, the String alone and
	 * the boolean alone. _4 takes an existing PresenceInfo by address.
	 */
	public final static native long new_PresenceInfo__SWIG_1(String jarg1, boolean jarg2);

	public final static native long new_PresenceInfo__SWIG_2(String jarg1);

	public final static native long new_PresenceInfo__SWIG_3(boolean jarg1);

	public final static native long new_PresenceInfo__SWIG_4(long jarg1, PresenceInfo jarg1_);

	public final static native long new_PresenceProfile__SWIG_0();

	public final static native long new_PresenceProfile__SWIG_1(String jarg1);

	public final static native long new_PresenceProfile__SWIG_2(long jarg1, PresenceProfile jarg1_);

	public final static native long new_RTCPSenderReport_Report();

	public final static native long new_Report();

	public final static native long new_ServerErrorInfo__SWIG_0();

	/**
	 * The ServerErrorInfo overloads _1 to _3 shrink from the end, keeping the leading ints. _4
	 * instead pairs a single int with a String.
	 */
	public final static native long new_ServerErrorInfo__SWIG_1(int jarg1, int jarg2, long jarg3, DvrtCurlError jarg3_);

	public final static native long new_ServerErrorInfo__SWIG_2(int jarg1, int jarg2);

	public final static native long new_ServerErrorInfo__SWIG_3(int jarg1);

	public final static native long new_ServerErrorInfo__SWIG_4(int jarg1, String jarg2);

	public final static native long new_SipSettings();

	public final static native long new_SipUserAgentConfig();

	public final static native long new_SpecialDay();

	public final static native long new_SpecialDays__SWIG_0();

	public final static native long new_SpecialDays__SWIG_1(long jarg1);

	public final static native long new_StringList__SWIG_0();

	public final static native long new_StringList__SWIG_1(long jarg1);

	public final static native long new_UserDataEvent__SWIG_0();

	public final static native long new_UserDataEvent__SWIG_1(long jarg1, UserDataEvent jarg1_);

	public final static native long new_Version__SWIG_0();

	/**
	 * _1 and _2 differ only by the dropped third int, so with three ints the call is _1 and with
	 * two it is _2.
	 */
	public final static native long new_Version__SWIG_1(int jarg1, int jarg2, int jarg3);

	public final static native long new_Version__SWIG_2(int jarg1, int jarg2);

	/**
	 * _3 and _4 both build from a String and differ only by the trailing boolean.
	 */
	public final static native long new_Version__SWIG_3(String jarg1, boolean jarg2);

	public final static native long new_Version__SWIG_4(String jarg1);

	public final static native long new_Version__SWIG_5(long jarg1, Version jarg1_);

	public final static native long new_VideoInfo();

	public final static native long new_VideoInfos__SWIG_0();

	public final static native long new_VideoInfos__SWIG_1(long jarg1);

	public final static native long new_VideoQualities__SWIG_0();

	public final static native long new_VideoQualities__SWIG_1(long jarg1, VideoQualities jarg1_);

	public final static native long new_VideoReceiverBase();

	public final static native long new_VideoStatistics();

	public final static native long new_VoiceMailInfo__SWIG_0(String jarg1);

	public final static native long new_VoiceMailInfo__SWIG_1(long jarg1, VoiceMailInfo jarg1_);

	public final static native long new_WebPagePreview();

	public final static native long new_WebPagePreviews__SWIG_0();

	public final static native long new_WebPagePreviews__SWIG_1(long jarg1);

	public final static native long new_XcapSettings();

	public final static native int setSocketRcvBufLen(int jarg1, int jarg2);

	/**
	 * Being private, this entry point can only be invoked from within this class.
	 */
	private final static native void swig_module_init();
}
