/*
 * Wraps a native communicator object in a Java class. Each instance holds the native object's
 * address and an ownership flag, and each instance method other than delete forwards its
 * arguments, along with that address and the instance itself, to a matching static entry point in
 * SipClientWrapperJNI. The static create overloads ask the native side for a new object and wrap
 * the returned address with ownership, returning null when the address is 0. delete, which
 * finalize also reaches, frees an owned native object at most once and then zeroes the address.
 * Results returned as proxies are wrapped with ownership, except getBuddyInfoList's, which is
 * wrapped without it.
 */
package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.service.AfterSocketCreationCallback;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatNotificationSettingUploadResultInterface;

import java.util.Date;

import org.webrtc.PeerConnectionFactory;

public class Communicator {
  /**
   * Address of the native object. 0 means nothing is attached, either because none was wrapped or
   * because delete has already run. Marked transient so it takes no part in Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper is responsible for freeing the native object. The create factories
   * pass true; a wrapper built with false never frees anything.
   */
  private transient boolean swigCMemOwn;

  /**
   * Protected, so outside code gets instances through the create factories. Package code or
   * subclasses may wrap an existing address and state whether they take ownership of it.
   */
  protected Communicator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a proxy for a native call. A null reference maps to address 0, so the native side
   * receives a zero address instead of the Java call failing.
   */
  protected static long getCPtr(Communicator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the proxy, so an owned native object that was never
   * deleted is still freed. Because delete zeroes the address, an earlier explicit delete makes
   * this call do nothing. The annotation silences the warning that finalize is deprecated.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object at most once. The ownership flag is cleared before the native delete
   * and the address is zeroed afterwards, so a second call, such as an explicit delete followed
   * later by finalize, skips both branches. synchronized stops two threads from both seeing a
   * nonzero address and freeing twice. A non-owning wrapper only forgets its address. Instance
   * methods called after this pass address 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_Communicator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Static, so it needs no instance. It passes both the info's native address (0 if null) and the
   * proxy object itself, which keeps the proxy reachable while the native call runs.
   */
  public static void setClientInfo(ClientInfo a_info) {
    SipClientWrapperJNI.Communicator_setClientInfo(ClientInfo.getCPtr(a_info), a_info);
  }

  /**
   * The logging overloads each map to their own native entry point. Each shorter form leaves out
   * trailing arguments, and the native side decides what is used in their place.
   */
  public static void initLogging(String logLevel, long maxLogSize, String loggingType) {
    SipClientWrapperJNI.Communicator_initLogging__SWIG_0(logLevel, maxLogSize, loggingType);
  }

  public static void initLogging(String logLevel, long maxLogSize) {
    SipClientWrapperJNI.Communicator_initLogging__SWIG_1(logLevel, maxLogSize);
  }

  public static void initLogging(String logLevel) {
    SipClientWrapperJNI.Communicator_initLogging__SWIG_2(logLevel);
  }

  public static void initLogging() {
    SipClientWrapperJNI.Communicator_initLogging__SWIG_3();
  }

  /**
   * Takes a logger handle instead of a level string. Only the handle's native address is sent, so
   * a null handle arrives as 0.
   */
  public static void initLogging(SWIGTYPE_p_resip__ExternalLogger a_client_logger, String loggingType) {
    SipClientWrapperJNI.Communicator_initLogging__SWIG_4(SWIGTYPE_p_resip__ExternalLogger.getCPtr(a_client_logger), loggingType);
  }

  public static void initLogging(SWIGTYPE_p_resip__ExternalLogger a_client_logger) {
    SipClientWrapperJNI.Communicator_initLogging__SWIG_5(SWIGTYPE_p_resip__ExternalLogger.getCPtr(a_client_logger));
  }

  /**
   * level is turned into its integer value with swigValue before the native call. A null level
   * therefore throws NullPointerException in Java, and nothing is logged.
   */
  public static void logMessage(String text, LogLevel level, String fileName, int line) {
    SipClientWrapperJNI.Communicator_logMessage(text, level.swigValue(), fileName, line);
  }

  /**
   * The fullest factory. Enums become integers, proxy arguments go across as address plus object,
   * and the callback and the outbound proxy string are passed as Java objects. A 0 result yields
   * null instead of a wrapper around an invalid address. Otherwise the new proxy owns the native
   * object, which is freed by delete or by finalization. A null a_client_type throws
   * NullPointerException before the native call is made.
   */
  public static Communicator create(ClientType a_client_type, CommunicatorUser a_user, StringList a_servers, String a_outbound_proxy_uri, boolean a_use_tls, AfterSocketCreationCallback a_after_socket_cb, StringList certificates, SWIGTYPE_p_std__functionT_void_fF_t user_logout_callback, SWIGTYPE_p_std__shared_ptrT_Prirodor__Multimedia__Audio__AudioDevice_t override_audio_device) {
    long cPtr = SipClientWrapperJNI.Communicator_create__SWIG_0(a_client_type.swigValue(), CommunicatorUser.getCPtr(a_user), a_user, StringList.getCPtr(a_servers), a_servers, a_outbound_proxy_uri, a_use_tls, a_after_socket_cb, StringList.getCPtr(certificates), certificates, SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(user_logout_callback), SWIGTYPE_p_std__shared_ptrT_Prirodor__Multimedia__Audio__AudioDevice_t.getCPtr(override_audio_device));
    return (cPtr == 0) ? null : new Communicator(cPtr, true);
  }

  /**
   * Same as the full factory without the override audio device. Each create overload below it
   * drops one more trailing argument and calls its own native entry point.
   */
  public static Communicator create(ClientType a_client_type, CommunicatorUser a_user, StringList a_servers, String a_outbound_proxy_uri, boolean a_use_tls, AfterSocketCreationCallback a_after_socket_cb, StringList certificates, SWIGTYPE_p_std__functionT_void_fF_t user_logout_callback) {
    long cPtr = SipClientWrapperJNI.Communicator_create__SWIG_1(a_client_type.swigValue(), CommunicatorUser.getCPtr(a_user), a_user, StringList.getCPtr(a_servers), a_servers, a_outbound_proxy_uri, a_use_tls, a_after_socket_cb, StringList.getCPtr(certificates), certificates, SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(user_logout_callback));
    return (cPtr == 0) ? null : new Communicator(cPtr, true);
  }

  public static Communicator create(ClientType a_client_type, CommunicatorUser a_user, StringList a_servers, String a_outbound_proxy_uri, boolean a_use_tls, AfterSocketCreationCallback a_after_socket_cb, StringList certificates) {
    long cPtr = SipClientWrapperJNI.Communicator_create__SWIG_2(a_client_type.swigValue(), CommunicatorUser.getCPtr(a_user), a_user, StringList.getCPtr(a_servers), a_servers, a_outbound_proxy_uri, a_use_tls, a_after_socket_cb, StringList.getCPtr(certificates), certificates);
    return (cPtr == 0) ? null : new Communicator(cPtr, true);
  }

  public static Communicator create(ClientType a_client_type, CommunicatorUser a_user, StringList a_servers, String a_outbound_proxy_uri, boolean a_use_tls, AfterSocketCreationCallback a_after_socket_cb) {
    long cPtr = SipClientWrapperJNI.Communicator_create__SWIG_3(a_client_type.swigValue(), CommunicatorUser.getCPtr(a_user), a_user, StringList.getCPtr(a_servers), a_servers, a_outbound_proxy_uri, a_use_tls, a_after_socket_cb);
    return (cPtr == 0) ? null : new Communicator(cPtr, true);
  }

  public static Communicator create(ClientType a_client_type, CommunicatorUser a_user, StringList a_servers, String a_outbound_proxy_uri, boolean a_use_tls) {
    long cPtr = SipClientWrapperJNI.Communicator_create__SWIG_4(a_client_type.swigValue(), CommunicatorUser.getCPtr(a_user), a_user, StringList.getCPtr(a_servers), a_servers, a_outbound_proxy_uri, a_use_tls);
    return (cPtr == 0) ? null : new Communicator(cPtr, true);
  }

  public static Communicator create(ClientType a_client_type, CommunicatorUser a_user, StringList a_servers, String a_outbound_proxy_uri) {
    long cPtr = SipClientWrapperJNI.Communicator_create__SWIG_5(a_client_type.swigValue(), CommunicatorUser.getCPtr(a_user), a_user, StringList.getCPtr(a_servers), a_servers, a_outbound_proxy_uri);
    return (cPtr == 0) ? null : new Communicator(cPtr, true);
  }

  /**
   * The shortest factory: only the client type, user and server list reach the native side. The
   * 0-check and the ownership rule match the other overloads.
   */
  public static Communicator create(ClientType a_client_type, CommunicatorUser a_user, StringList a_servers) {
    long cPtr = SipClientWrapperJNI.Communicator_create__SWIG_6(a_client_type.swigValue(), CommunicatorUser.getCPtr(a_user), a_user, StringList.getCPtr(a_servers), a_servers);
    return (cPtr == 0) ? null : new Communicator(cPtr, true);
  }

  /**
   * Static, so it takes effect without a Communicator instance. The certificate list travels as
   * address plus object.
   */
  public static void setCertificatesForHttpRequests(StringList certificates) {
    SipClientWrapperJNI.Communicator_setCertificatesForHttpRequests(StringList.getCPtr(certificates), certificates);
  }

  /**
   * From here on, instance methods send swigCPtr and this. Passing this keeps the proxy, and with
   * it its finalizer, from being collected while the native call is in progress.
   */
  public void disableDesktopShare() {
    SipClientWrapperJNI.Communicator_disableDesktopShare(swigCPtr, this);
  }

  public void setWebServiceUri(String a_web_service_uri) {
    SipClientWrapperJNI.Communicator_setWebServiceUri(swigCPtr, this, a_web_service_uri);
  }

  public String getWebServiceUri() {
    return SipClientWrapperJNI.Communicator_getWebServiceUri(swigCPtr, this);
  }

  /**
   * Two overloads, with or without chat sync settings. Both config proxies go across as address
   * plus object, so a null config arrives as address 0.
   */
  public void enableCallWithoutLogin(SipUserAgentConfig uaConfig, ChatSyncServerSettings a_chat_settings) {
    SipClientWrapperJNI.Communicator_enableCallWithoutLogin__SWIG_0(swigCPtr, this, SipUserAgentConfig.getCPtr(uaConfig), uaConfig, ChatSyncServerSettings.getCPtr(a_chat_settings), a_chat_settings);
  }

  public void enableCallWithoutLogin(SipUserAgentConfig uaConfig) {
    SipClientWrapperJNI.Communicator_enableCallWithoutLogin__SWIG_1(swigCPtr, this, SipUserAgentConfig.getCPtr(uaConfig), uaConfig);
  }

  public void updateDisplayNameInSIPMessages(String displayName) {
    SipClientWrapperJNI.Communicator_updateDisplayNameInSIPMessages(swigCPtr, this, displayName);
  }

  public void setFileCachingDirectory(String a_caching_dir_path) {
    SipClientWrapperJNI.Communicator_setFileCachingDirectory(swigCPtr, this, a_caching_dir_path);
  }

  /**
   * There are five login overloads. The first three carry a username and password and differ only
   * in their trailing optional arguments. The last two omit the credentials entirely. Each
   * overload maps to its own native entry point.
   */
  public void login(String username, String password, DeviceInfo a_deviceInfo, boolean remember_login, ClientDevice initialError, String chatLoginToken) {
    SipClientWrapperJNI.Communicator_login__SWIG_0(swigCPtr, this, username, password, DeviceInfo.getCPtr(a_deviceInfo), a_deviceInfo, remember_login, ClientDevice.getCPtr(initialError), initialError, chatLoginToken);
  }

  public void login(String username, String password, DeviceInfo a_deviceInfo, boolean remember_login, ClientDevice initialError) {
    SipClientWrapperJNI.Communicator_login__SWIG_1(swigCPtr, this, username, password, DeviceInfo.getCPtr(a_deviceInfo), a_deviceInfo, remember_login, ClientDevice.getCPtr(initialError), initialError);
  }

  public void login(String username, String password, DeviceInfo a_deviceInfo, boolean remember_login) {
    SipClientWrapperJNI.Communicator_login__SWIG_2(swigCPtr, this, username, password, DeviceInfo.getCPtr(a_deviceInfo), a_deviceInfo, remember_login);
  }

  /**
   * Login without a username or password. Only the device info, the remember flag and initialError
   * are sent.
   */
  public void login(DeviceInfo a_deviceInfo, boolean remember_login, ClientDevice initialError) {
    SipClientWrapperJNI.Communicator_login__SWIG_3(swigCPtr, this, DeviceInfo.getCPtr(a_deviceInfo), a_deviceInfo, remember_login, ClientDevice.getCPtr(initialError), initialError);
  }

  public void login(DeviceInfo a_deviceInfo, boolean remember_login) {
    SipClientWrapperJNI.Communicator_login__SWIG_4(swigCPtr, this, DeviceInfo.getCPtr(a_deviceInfo), a_deviceInfo, remember_login);
  }

  public void selectExtensionToUse(int profileIndex, boolean isMobile) {
    SipClientWrapperJNI.Communicator_selectExtensionToUse(swigCPtr, this, profileIndex, isMobile);
  }

  public boolean hasCachedLoginData() {
    return SipClientWrapperJNI.Communicator_hasCachedLoginData(swigCPtr, this);
  }

  /**
   * The two token overloads differ only in whether client_id is sent. The method returns void, so
   * any token it obtains has to reach the caller by another route.
   */
  public void getAuthToken(String token_url, String refresh_token, String client_id) {
    SipClientWrapperJNI.Communicator_getAuthToken__SWIG_0(swigCPtr, this, token_url, refresh_token, client_id);
  }

  public void getAuthToken(String token_url, String refresh_token) {
    SipClientWrapperJNI.Communicator_getAuthToken__SWIG_1(swigCPtr, this, token_url, refresh_token);
  }

  public void refreshAuthToken(String old_refresh_token) {
    SipClientWrapperJNI.Communicator_refreshAuthToken(swigCPtr, this, old_refresh_token);
  }

  public boolean isUsernamePasswordReqiured() {
    return SipClientWrapperJNI.Communicator_isUsernamePasswordReqiured(swigCPtr, this);
  }

  /**
   * Static and takes only the last phone number, so it can be called before any Communicator
   * exists.
   */
  public static boolean isAutomaticLoginPerformable(String last_phone_number) {
    return SipClientWrapperJNI.Communicator_isAutomaticLoginPerformable(last_phone_number);
  }

  public void logout() {
    SipClientWrapperJNI.Communicator_logout(swigCPtr, this);
  }

  public void abort() {
    SipClientWrapperJNI.Communicator_abort(swigCPtr, this);
  }

  /**
   * Declares DisabledNetworkException, so callers must handle it. The config proxy is passed as
   * address plus object.
   */
  public void uploadConfig(ExtensionConfig extensionData) throws DisabledNetworkException {
    SipClientWrapperJNI.Communicator_uploadConfig(swigCPtr, this, ExtensionConfig.getCPtr(extensionData), extensionData);
  }

  public void downloadMccnConfig() {
    SipClientWrapperJNI.Communicator_downloadMccnConfig(swigCPtr, this);
  }

  /**
   * Address book edits carry a caller-chosen request id alongside the item proxy.
   */
  public void addAddressBookEntry(String a_request_id, AddressBookItem a_item) {
    SipClientWrapperJNI.Communicator_addAddressBookEntry(swigCPtr, this, a_request_id, AddressBookItem.getCPtr(a_item), a_item);
  }

  /**
   * Sends both the old and the new item, each as address plus object.
   */
  public void modifyAddressBookEntry(String a_request_id, AddressBookItem a_old_item, AddressBookItem a_new_item) {
    SipClientWrapperJNI.Communicator_modifyAddressBookEntry(swigCPtr, this, a_request_id, AddressBookItem.getCPtr(a_old_item), a_old_item, AddressBookItem.getCPtr(a_new_item), a_new_item);
  }

  public void deleteAddressBookEntry(String a_request_id, AddressBookItem a_item) {
    SipClientWrapperJNI.Communicator_deleteAddressBookEntry(swigCPtr, this, a_request_id, AddressBookItem.getCPtr(a_item), a_item);
  }

  public boolean isAddressBookUploadingEnabled() {
    return SipClientWrapperJNI.Communicator_isAddressBookUploadingEnabled(swigCPtr, this);
  }

  /**
   * The five requestChatMessages overloads drop, in turn, load_more, direction, limit and
   * days_back_date. ChatID and Date are passed as plain Java objects, not native addresses.
   * direction is converted with swigValue, so a null direction throws NullPointerException.
   */
  public void requestChatMessages(ChatID type_and_reference, Date days_back_date, long limit, ChatMessagesLoadDirection direction, boolean load_more) {
    SipClientWrapperJNI.Communicator_requestChatMessages__SWIG_0(swigCPtr, this, type_and_reference, days_back_date, limit, direction.swigValue(), load_more);
  }

  public void requestChatMessages(ChatID type_and_reference, Date days_back_date, long limit, ChatMessagesLoadDirection direction) {
    SipClientWrapperJNI.Communicator_requestChatMessages__SWIG_1(swigCPtr, this, type_and_reference, days_back_date, limit, direction.swigValue());
  }

  public void requestChatMessages(ChatID type_and_reference, Date days_back_date, long limit) {
    SipClientWrapperJNI.Communicator_requestChatMessages__SWIG_2(swigCPtr, this, type_and_reference, days_back_date, limit);
  }

  public void requestChatMessages(ChatID type_and_reference, Date days_back_date) {
    SipClientWrapperJNI.Communicator_requestChatMessages__SWIG_3(swigCPtr, this, type_and_reference, days_back_date);
  }

  public void requestChatMessages(ChatID type_and_reference) {
    SipClientWrapperJNI.Communicator_requestChatMessages__SWIG_4(swigCPtr, this, type_and_reference);
  }

  /**
   * The returned Picture wraps the native result with ownership true. Each call therefore yields a
   * separate proxy that frees its native object when deleted or finalized.
   */
  public Picture getProfilePicture(String key) {
    return new Picture(SipClientWrapperJNI.Communicator_getProfilePicture(swigCPtr, this, key), true);
  }

  /**
   * Declares the communicator's own exception types plus java.lang.Exception, so callers have to
   * catch Exception in general. The same kind of throws clause recurs on most chat, presence and
   * call methods below.
   */
  public void requestChatInfo(ChatID type_and_reference) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_requestChatInfo(swigCPtr, this, type_and_reference);
  }

  public void setVisibleChatId(ChatID type_and_reference) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_setVisibleChatId(swigCPtr, this, type_and_reference);
  }

  public void synchronizeChat(ChatID type_and_reference) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_synchronizeChat(swigCPtr, this, type_and_reference);
  }

  /**
   * Deletes a single message by id. The next method takes only the ChatID.
   */
  public void deleteChatMessage(ChatID type_and_reference, String message_id) {
    SipClientWrapperJNI.Communicator_deleteChatMessage(swigCPtr, this, type_and_reference, message_id);
  }

  public void deleteChatMessages(ChatID type_and_reference) {
    SipClientWrapperJNI.Communicator_deleteChatMessages(swigCPtr, this, type_and_reference);
  }

  /**
   * The permanent and SIP-only publishers take the same PresenceInfo proxy and differ only in
   * their native entry point.
   */
  public void publishPermanentPresenceInfo(PresenceInfo present_info) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_publishPermanentPresenceInfo(swigCPtr, this, PresenceInfo.getCPtr(present_info), present_info);
  }

  public void publishPresenceInfoOnSip(PresenceInfo present_info) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_publishPresenceInfoOnSip(swigCPtr, this, PresenceInfo.getCPtr(present_info), present_info);
  }

  public void addNewBuddy(BuddyInfo buddy) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_addNewBuddy(swigCPtr, this, BuddyInfo.getCPtr(buddy), buddy);
  }

  /**
   * Sends a whole BuddyInfoList proxy at once. addNewBuddy sends a single entry.
   */
  public void createBuddyList(BuddyInfoList buddies) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_createBuddyList(swigCPtr, this, BuddyInfoList.getCPtr(buddies), buddies);
  }

  public void removeBuddy(String user_id) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_removeBuddy(swigCPtr, this, user_id);
  }

  /**
   * reConnect has four overloads: a server list with or without use_previous_servers, no arguments
   * at all, and the flag alone (declared further down).
   */
  public void reConnect(StringList servers, boolean use_previous_servers) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_reConnect__SWIG_0(swigCPtr, this, StringList.getCPtr(servers), servers, use_previous_servers);
  }

  public void reConnect(StringList servers) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_reConnect__SWIG_1(swigCPtr, this, StringList.getCPtr(servers), servers);
  }

  public void reConnect() throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_reConnect__SWIG_2(swigCPtr, this);
  }

  public void setNameServers(StringList nameServers) {
    SipClientWrapperJNI.Communicator_setNameServers(swigCPtr, this, StringList.getCPtr(nameServers), nameServers);
  }

  /**
   * Flag-only reConnect. No server list is sent, so a null list never reaches the native side
   * through this form.
   */
  public void reConnect(boolean use_previous_servers) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_reConnect__SWIG_3(swigCPtr, this, use_previous_servers);
  }

  /**
   * The two refreshConnection overloads differ only in whether use_previous_servers is sent.
   */
  public void refreshConnection(boolean use_previous_servers) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_refreshConnection__SWIG_0(swigCPtr, this, use_previous_servers);
  }

  public void refreshConnection() throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_refreshConnection__SWIG_1(swigCPtr, this);
  }

  /**
   * Returns a ChatID that the native call builds as a Java object, unlike the proxies that travel
   * by address.
   */
  public ChatID initChat(ChatID receiver) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    return SipClientWrapperJNI.Communicator_initChat(swigCPtr, this, receiver);
  }

  /**
   * identifier is optional; the one-argument overload below omits it.
   */
  public ChatID createGroupChat(StringList receivers, String identifier) {
    return SipClientWrapperJNI.Communicator_createGroupChat__SWIG_0(swigCPtr, this, StringList.getCPtr(receivers), receivers, identifier);
  }

  public ChatID createGroupChat(StringList receivers) {
    return SipClientWrapperJNI.Communicator_createGroupChat__SWIG_1(swigCPtr, this, StringList.getCPtr(receivers), receivers);
  }

  public void renameGroupChat(ChatID groupChatId, String newName) {
    SipClientWrapperJNI.Communicator_renameGroupChat(swigCPtr, this, groupChatId, newName);
  }

  /**
   * The account lists travel as address plus object. The group chat is identified by a plain
   * ChatID object.
   */
  public void addToGroupChat(ChatID groupChatId, StringList accountsToAdd) {
    SipClientWrapperJNI.Communicator_addToGroupChat(swigCPtr, this, groupChatId, StringList.getCPtr(accountsToAdd), accountsToAdd);
  }

  public void removeFromGroupChat(ChatID groupChatId, StringList accountsToRemove) {
    SipClientWrapperJNI.Communicator_removeFromGroupChat(swigCPtr, this, groupChatId, StringList.getCPtr(accountsToRemove), accountsToRemove);
  }

  public void leaveGroupChat(ChatID groupChatId) {
    SipClientWrapperJNI.Communicator_leaveGroupChat(swigCPtr, this, groupChatId);
  }

  /**
   * The one-argument overload below omits the offsets ChatID.
   */
  public void searchInChats(String needle, ChatID offsets) {
    SipClientWrapperJNI.Communicator_searchInChats__SWIG_0(swigCPtr, this, needle, offsets);
  }

  public void searchInChats(String needle) {
    SipClientWrapperJNI.Communicator_searchInChats__SWIG_1(swigCPtr, this, needle);
  }

  public void searchInChat(ChatID chatId, String query) {
    SipClientWrapperJNI.Communicator_searchInChat(swigCPtr, this, chatId, query);
  }

  /**
   * Returns the native result as a String. editMessage and resendMessage return nothing.
   */
  public String sendMessage(ChatID receiver, com.prirodor.communicator.service.chat.OutgoingMessage message) {
    return SipClientWrapperJNI.Communicator_sendMessage(swigCPtr, this, receiver, message);
  }

  public void editMessage(ChatID receiver, String old_message_id, com.prirodor.communicator.service.chat.OutgoingMessage new_message) {
    SipClientWrapperJNI.Communicator_editMessage(swigCPtr, this, receiver, old_message_id, new_message);
  }

  /**
   * Sends a new outgoing message together with the id of the message to resend.
   */
  public void resendMessage(ChatID receiver, com.prirodor.communicator.service.chat.OutgoingMessage outgoing_message, String message_to_resend_id) {
    SipClientWrapperJNI.Communicator_resendMessage(swigCPtr, this, receiver, outgoing_message, message_to_resend_id);
  }

  public void sendConferenceControlMessage(ChatID receiver, ConferenceControlMessage conference_control_message) {
    SipClientWrapperJNI.Communicator_sendConferenceControlMessage(swigCPtr, this, receiver, ConferenceControlMessage.getCPtr(conference_control_message), conference_control_message);
  }

  /**
   * The sendFile overloads drop checksum, then file_size, then mime_type. The shortest form keeps
   * only receiver, filename and file_path.
   */
  public String sendFile(ChatID receiver, String filename, String mime_type, String file_path, long file_size, String checksum) {
    return SipClientWrapperJNI.Communicator_sendFile__SWIG_0(swigCPtr, this, receiver, filename, mime_type, file_path, file_size, checksum);
  }

  public String sendFile(ChatID receiver, String filename, String mime_type, String file_path, long file_size) {
    return SipClientWrapperJNI.Communicator_sendFile__SWIG_1(swigCPtr, this, receiver, filename, mime_type, file_path, file_size);
  }

  public String sendFile(ChatID receiver, String filename, String mime_type, String file_path) {
    return SipClientWrapperJNI.Communicator_sendFile__SWIG_2(swigCPtr, this, receiver, filename, mime_type, file_path);
  }

  public String sendFile(ChatID receiver, String filename, String file_path) {
    return SipClientWrapperJNI.Communicator_sendFile__SWIG_3(swigCPtr, this, receiver, filename, file_path);
  }

  /**
   * The returned BoolIntPair owns its native object, which is freed when it is deleted or
   * finalized.
   */
  public BoolIntPair isFileUploadEnabled() throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    return new BoolIntPair(SipClientWrapperJNI.Communicator_isFileUploadEnabled(swigCPtr, this), true);
  }

  public String forwardFile(ChatID receiver, String fid) {
    return SipClientWrapperJNI.Communicator_forwardFile(swigCPtr, this, receiver, fid);
  }

  public String getFilePreview(ChatID receiver, String fid, String mime_type) {
    return SipClientWrapperJNI.Communicator_getFilePreview(swigCPtr, this, receiver, fid, mime_type);
  }

  public String getFile(ChatID receiver, String fid, String mime_type) {
    return SipClientWrapperJNI.Communicator_getFile(swigCPtr, this, receiver, fid, mime_type);
  }

  /**
   * Returns the native boolean result for the given file id.
   */
  public boolean cancelFileTransfer(String fid) {
    return SipClientWrapperJNI.Communicator_cancelFileTransfer(swigCPtr, this, fid);
  }

  public void requestWebPageInfo(ChatID uri, String search_url, String username, String password) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_requestWebPageInfo(swigCPtr, this, uri, search_url, username, password);
  }

  public void sendMessageDisplayed(ChatID type_and_reference, String unique) {
    SipClientWrapperJNI.Communicator_sendMessageDisplayed(swigCPtr, this, type_and_reference, unique);
  }

  public void closeChat(ChatID type_and_reference) throws SipClientNotInitializedException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_closeChat(swigCPtr, this, type_and_reference);
  }

  public void composeText(ChatID type_and_reference) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_composeText(swigCPtr, this, type_and_reference);
  }

  /**
   * Returns the native result as a String. createGroupCall below does the same but declares no
   * checked exceptions.
   */
  public String createCall(String resource) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    return SipClientWrapperJNI.Communicator_createCall(swigCPtr, this, resource);
  }

  public String createGroupCall(String group_name) {
    return SipClientWrapperJNI.Communicator_createGroupCall(swigCPtr, this, group_name);
  }

  /**
   * The three receiver proxies go across as address plus object, so a null receiver arrives as
   * address 0.
   */
  public void setVideoReceivers(String callId, VideoReceiverBase a_video_receiver_primary, VideoReceiverBase a_video_receiver_secondary, VideoReceiverBase a_white_board_receiver) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_setVideoReceivers(swigCPtr, this, callId, VideoReceiverBase.getCPtr(a_video_receiver_primary), a_video_receiver_primary, VideoReceiverBase.getCPtr(a_video_receiver_secondary), a_video_receiver_secondary, VideoReceiverBase.getCPtr(a_white_board_receiver), a_white_board_receiver);
  }

  /**
   * The addVideo overloads drop selective, then videoCaptureIndex. a_type is converted with
   * swigValue, so it must not be null; the same holds for removeVideo.
   */
  public void addVideo(String callId, VideoCapturerType a_type, int videoCaptureIndex, boolean selective) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_addVideo__SWIG_0(swigCPtr, this, callId, a_type.swigValue(), videoCaptureIndex, selective);
  }

  public void addVideo(String callId, VideoCapturerType a_type, int videoCaptureIndex) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_addVideo__SWIG_1(swigCPtr, this, callId, a_type.swigValue(), videoCaptureIndex);
  }

  public void addVideo(String callId, VideoCapturerType a_type) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_addVideo__SWIG_2(swigCPtr, this, callId, a_type.swigValue());
  }

  public void removeVideo(String callId, VideoCapturerType a_type) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_removeVideo(swigCPtr, this, callId, a_type.swigValue());
  }

  public void addAudio(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_addAudio(swigCPtr, this, callId);
  }

  public void removeAudio(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_removeAudio(swigCPtr, this, callId);
  }

  public void updateSession(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_updateSession(swigCPtr, this, callId);
  }

  /**
   * The two overloads differ only in whether update_session is sent. video_qualities goes across
   * as address plus object.
   */
  public void setReceivedVideoQuality(String callId, VideoQualities video_qualities, boolean update_session) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_setReceivedVideoQuality__SWIG_0(swigCPtr, this, callId, VideoQualities.getCPtr(video_qualities), video_qualities, update_session);
  }

  public void setReceivedVideoQuality(String callId, VideoQualities video_qualities) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_setReceivedVideoQuality__SWIG_1(swigCPtr, this, callId, VideoQualities.getCPtr(video_qualities), video_qualities);
  }

  public void answerCall(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_answerCall(swigCPtr, this, callId);
  }

  /**
   * ringing comes with or without videoPort.
   */
  public void ringing(String callId, int videoPort) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_ringing__SWIG_0(swigCPtr, this, callId, videoPort);
  }

  public void ringing(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_ringing__SWIG_1(swigCPtr, this, callId);
  }

  public void queued(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_queued(swigCPtr, this, callId);
  }

  /**
   * finish_reason is converted with swigValue, so a null reason throws NullPointerException before
   * the native call.
   */
  public void finishCall(String callId, EFinishReason finish_reason) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_finishCall(swigCPtr, this, callId, finish_reason.swigValue());
  }

  /**
   * digit is passed as a Java char to the native entry point.
   */
  public void startDtmf(String a_callId, char digit) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_startDtmf(swigCPtr, this, a_callId, digit);
  }

  /**
   * Wraps the returned handle with ownership true, so each call gives a new proxy whose delete
   * releases what it received.
   */
  public SWIGTYPE_p_std__shared_ptrT_Prirodor__Multimedia__Audio__AudioDevice_t getAudioDevice() {
    return new SWIGTYPE_p_std__shared_ptrT_Prirodor__Multimedia__Audio__AudioDevice_t(SipClientWrapperJNI.Communicator_getAudioDevice(swigCPtr, this), true);
  }

  public void muteCall(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_muteCall(swigCPtr, this, callId);
  }

  public void unmuteCall(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_unmuteCall(swigCPtr, this, callId);
  }

  public void holdCall(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_holdCall(swigCPtr, this, callId);
  }

  public void retrieveCall(String callId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_retrieveCall(swigCPtr, this, callId);
  }

  /**
   * Transfers take a second call id; the unattended form takes a target string instead.
   */
  public void attendedTransfer(String callId, String consultationCallId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_attendedTransfer(swigCPtr, this, callId, consultationCallId);
  }

  public void unattendedTransfer(String callId, String to) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_unattendedTransfer(swigCPtr, this, callId, to);
  }

  public void parkCall(String callId, String number) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    SipClientWrapperJNI.Communicator_parkCall(swigCPtr, this, callId, number);
  }

  /**
   * video is optional; both overloads return the native result as a String.
   */
  public String unparkCall(String number, boolean video) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    return SipClientWrapperJNI.Communicator_unparkCall__SWIG_0(swigCPtr, this, number, video);
  }

  public String unparkCall(String number) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    return SipClientWrapperJNI.Communicator_unparkCall__SWIG_1(swigCPtr, this, number);
  }

  public String join(String callId, String consultationCallId) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    return SipClientWrapperJNI.Communicator_join(swigCPtr, this, callId, consultationCallId);
  }

  public String inviteParty(String transfereeCallId, String party_to_invite) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    return SipClientWrapperJNI.Communicator_inviteParty(swigCPtr, this, transfereeCallId, party_to_invite);
  }

  public void pickupCallInit() {
    SipClientWrapperJNI.Communicator_pickupCallInit(swigCPtr, this);
  }

  public void pickupCallCancel() {
    SipClientWrapperJNI.Communicator_pickupCallCancel(swigCPtr, this);
  }

  /**
   * state goes across as address plus object. The overloads differ only in whether video is sent.
   */
  public String pickupCall(DialogState state, boolean video) {
    return SipClientWrapperJNI.Communicator_pickupCall__SWIG_0(swigCPtr, this, DialogState.getCPtr(state), state, video);
  }

  public String pickupCall(DialogState state) {
    return SipClientWrapperJNI.Communicator_pickupCall__SWIG_1(swigCPtr, this, DialogState.getCPtr(state), state);
  }

  public String callVoiceMail() {
    return SipClientWrapperJNI.Communicator_callVoiceMail(swigCPtr, this);
  }

  /**
   * Returns an int from the native side and declares DisabledNetworkException.
   */
  public int sendReport(String reason, String all, boolean send_log) throws DisabledNetworkException {
    return SipClientWrapperJNI.Communicator_sendReport(swigCPtr, this, reason, all, send_log);
  }

  /**
   * The returned BufferInfo owns its native object.
   */
  public BufferInfo getBufferInfo(String a_buffer_name) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    return new BufferInfo(SipClientWrapperJNI.Communicator_getBufferInfo(swigCPtr, this, a_buffer_name), true);
  }

  /**
   * The two overloads differ only in whether pin_date is sent.
   */
  public int getActiveProfileId(Date pin_date) {
    return SipClientWrapperJNI.Communicator_getActiveProfileId__SWIG_0(swigCPtr, this, pin_date);
  }

  public int getActiveProfileId() {
    return SipClientWrapperJNI.Communicator_getActiveProfileId__SWIG_1(swigCPtr, this);
  }

  /**
   * Static: it works from the given config and time, with no Communicator instance.
   */
  public static int getActiveProfileIndex(ExtensionConfig ext_config, Date base_time) {
    return SipClientWrapperJNI.Communicator_getActiveProfileIndex(ExtensionConfig.getCPtr(ext_config), ext_config, base_time);
  }

  /**
   * Returns a boolean from the native side and declares DisabledNetworkException.
   */
  public boolean setDeviceSpecificDND(int profile_index, boolean enabled) throws DisabledNetworkException {
    return SipClientWrapperJNI.Communicator_setDeviceSpecificDND(swigCPtr, this, profile_index, enabled);
  }

  /**
   * Returns the WebRTC PeerConnectionFactory that the native call produces as a Java object.
   */
  public PeerConnectionFactory getPeerConnectionFactory() throws SipClientNotInitializedException, NoSuchCallException, SipClientException, java.lang.Exception {
    return SipClientWrapperJNI.Communicator_getPeerConnectionFactory(swigCPtr, this);
  }

  /**
   * Hands the given push notification message string to the native object.
   */
  public void sipMessageReceived(String b_push_notification_msg) {
    SipClientWrapperJNI.Communicator_sipMessageReceived(swigCPtr, this, b_push_notification_msg);
  }

  public void addPushNotificationToken(String push_notification_token) {
    SipClientWrapperJNI.Communicator_addPushNotificationToken(swigCPtr, this, push_notification_token);
  }

  public void deletePushNotificationToken(String push_notification_token) {
    SipClientWrapperJNI.Communicator_deletePushNotificationToken(swigCPtr, this, push_notification_token);
  }

  /**
   * Sends both the old and the new token in a single native call.
   */
  public void updatePushNotificationToken(String old_push_notification_token, String push_notification_token) {
    SipClientWrapperJNI.Communicator_updatePushNotificationToken(swigCPtr, this, old_push_notification_token, push_notification_token);
  }

  /**
   * The setting enum is converted with swigValue, so it must not be null. The method is void, so
   * any upload result can only come back through a_callback.
   */
  public void setChatNotificationSetting(ChatID a_chat_id, ChatNotificationSetting a_chat_notification_setting, ChatNotificationSettingUploadResultInterface a_callback) {
    SipClientWrapperJNI.Communicator_setChatNotificationSetting(swigCPtr, this, a_chat_id, a_chat_notification_setting.swigValue(), a_callback);
  }

  public void setAppInBackground(boolean in_background) {
    SipClientWrapperJNI.Communicator_setAppInBackground(swigCPtr, this, in_background);
  }

  /**
   * Wrapped with ownership false. Deleting or finalizing this proxy never frees the native list,
   * and each call creates a new proxy over whatever address the native side returns.
   */
  public BuddyInfoList getBuddyInfoList() {
    return new BuddyInfoList(SipClientWrapperJNI.Communicator_getBuddyInfoList(swigCPtr, this), false);
  }

  public void rejectPresenceAuthRequest(String user_id) {
    SipClientWrapperJNI.Communicator_rejectPresenceAuthRequest(swigCPtr, this, user_id);
  }

  /**
   * Stores the camera name; getDefaultCameraName reads it from the native object.
   */
  public void saveDefaultCameraName(String cameraId) {
    SipClientWrapperJNI.Communicator_saveDefaultCameraName(swigCPtr, this, cameraId);
  }

  public String getDefaultCameraName() {
    return SipClientWrapperJNI.Communicator_getDefaultCameraName(swigCPtr, this);
  }

  /**
   * Calls the native shutdown only. It does not run delete, so the native object stays allocated
   * until delete or finalization.
   */
  public void shutdown() {
    SipClientWrapperJNI.Communicator_shutdown(swigCPtr, this);
  }

  public String getFeedbackEmail() {
    return SipClientWrapperJNI.Communicator_getFeedbackEmail(swigCPtr, this);
  }

  /**
   * a_pinned selects between adding and removing the chat in a single native call.
   */
  public void addOrRemovePinnedChat(ChatID a_chat_id, boolean a_pinned) {
    SipClientWrapperJNI.Communicator_addOrRemovePinnedChat(swigCPtr, this, a_chat_id, a_pinned);
  }

  public void startMccnTimerForDownloadData() {
    SipClientWrapperJNI.Communicator_startMccnTimerForDownloadData(swigCPtr, this);
  }

  /**
   * The returned Licence owns its native object.
   */
  public Licence getLicence() {
    return new Licence(SipClientWrapperJNI.Communicator_getLicence(swigCPtr, this), true);
  }

  /**
   * Recording start and stop each take a call id.
   */
  public void startRecordingCall(String callId) {
    SipClientWrapperJNI.Communicator_startRecordingCall(swigCPtr, this, callId);
  }

  public void stopRecordingCall(String callId) {
    SipClientWrapperJNI.Communicator_stopRecordingCall(swigCPtr, this, callId);
  }

  /**
   * queueId is passed unchanged as an int.
   */
  public void downloadRecentCallsForQueue(int queueId) {
    SipClientWrapperJNI.Communicator_downloadRecentCallsForQueue(swigCPtr, this, queueId);
  }

  /**
   * Returns the native boolean unchanged.
   */
  public boolean hasSourceTuple() {
    return SipClientWrapperJNI.Communicator_hasSourceTuple(swigCPtr, this);
  }

}
