/*
 * Hosts the main screen with its navigation drawer and is the entry point for launch intents,
 * shares, chat and call requests and avatar changes. Each onResume runs processResume, which looks
 * at the login state and the pending intent. When logged in, it routes the intent to search, chat
 * forwarding, a call, a chat, history or a presence request. When not logged in, it prepares
 * shared files, saves the intent for 60 seconds and sends the user to login; with an active call
 * it opens the in-call screen instead. A later onCreate within that window restores the saved
 * intent so it can be processed after login. Drawer state follows local broadcasts, received
 * between onStart and onStop. Avatar changes go pick or take, then crop, then decode, then push to
 * presence and the drawer, with temporary files tracked across recreation.
 */
package com.prirodor.communicator.ui.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.Events;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.State;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.Contact;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.presence.Presence;
import com.prirodor.communicator.ui.PresenceRequestDialog;
import com.prirodor.communicator.ui.chat.ChatForwardSelectorActivity;
import com.prirodor.communicator.ui.chat.ChatFragment;
import com.prirodor.communicator.utils.ActivityUtils;
import com.prirodor.communicator.utils.FSUtils;
import com.prirodor.communicator.utils.FileProcessor;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URISyntaxException;

/**
 * Abstract base for the main activity; checkForUpdates is a protected hook that does nothing here
 * and can be overridden.
 */
public abstract class ActivityAbstract extends AppCompatActivity {
	private Drawer drawer;

	/**
	 * True only when the layout has a visible right pane. Chats then open as a fragment beside the
	 * main list instead of in a separate activity.
	 */
	private boolean dualPane;
	/**
	 * Starts true so the first resume processes the launching intent. It is cleared once
	 * processResume has handled the intent, or when onCreate finds an expired stored intent, and
	 * it is kept across recreation through the saved state bundle.
	 */
	private boolean newIntent = true;
	private MainFragment mainFragment;

	private LinearLayout loginCC;
	private TextView loginCCtext;

	private static final String EXTRA_STREAM_STRING = "prirodor.extra.stream.string";
	private static final String TAG = "ApplicationMainActivity";
	/**
	 * Width and height in pixels requested from either crop path, giving a 256x256 square avatar.
	 */
	private static final int PROFILE_PICTURE_SIDE = 256;
	/**
	 * Request codes for onActivityResult. TAKE_PICTURE reuses the URI kept in photoURI, while
	 * SELECT_PICTURE reads the URI from the result data.
	 */
	protected static final int SELECT_PICTURE = 1;
	protected static final int CROP_PICTURE = 2;
	protected static final int TAKE_PICTURE = 3;
	/**
	 * Permission request codes are a separate namespace from activity request codes, so sharing
	 * the value 1 with SELECT_PICTURE causes no clash.
	 */
	private static final int PERMISSION_REQUEST_CAMERA_FOR_AVATAR_PHOTO = 1;
	protected DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * App-specific external pictures directory; its plain files are deleted when the activity is
	 * really destroyed. It can be null when external storage is unavailable.
	 */
	private File photoStorageDir;

	/**
	 * Staging file for avatar cropping. It is the crop input on the bundled-cropper path and the
	 * crop output on both paths, so it is deleted before each new crop and after decoding.
	 */
	private File tmpAvatar;
	/**
	 * Camera output URI returned when the photo capture is started. It is saved in the instance
	 * state because the activity may be recreated while the camera app runs, and it is deleted
	 * through the content resolver after cropping.
	 */
	private Uri photoURI;

	/**
	 * Registered in onStart for the nine actions matched below and unregistered in onStop, so
	 * drawer and badge updates arrive only while the activity is started.
	 */
	private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			CommunicatorManager manager = CommunicatorManager.getInstance();
			LicenceHandler licenceHandler = manager.getCommunicator().getLicenceHandler();

			// Presence-related events are ignored unless a licence handler exists and its licence
			// supports presence.
			if (action.equals("event.own.presence.state.changed")) {
				if(licenceHandler != null && licenceHandler.getLicence().isPresenceSupported()) {
					drawer.setPresenceState(manager.getPresence());
				}
			} else if (action.equals("event.own.presence.profile.received")) {
				if(licenceHandler != null && licenceHandler.getLicence().isPresenceSupported()) {
					refreshPresenceProfile();
					handleLoggedInCC();
				}
			} else if (action.equals("event.configuration.changed")) {
				drawer.handleConfigChanged();
			} else if (action.equals("event.addressbook.myself.found") ||
					   action.equals("event.addressbook.changed")) {
				refreshOwnerInfo();
			} else if (action.equals("event.webconfig.updated")) {
				drawer.updateWebProfile();
			} else if (action.equals("event.call.history.changed") ||
					action.equals("event.chat.history.changed")) {
				mainFragment.refreshHistoryBadges();
			} else if (action.equals("event.logged.in")) {
				processLicence();
				updateUI();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Resource flag that locks orientation on configurations where it is set, for example on
		// phones.
		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		tmpAvatar = new File(FSUtils.getFilesDir(this), "temp_avatar.jpg");

		// The returned instance is discarded; only the call itself matters here.
		CommunicatorManager.getInstance();

		setContentView(R.layout.ui_main_activity_drawer_layout);

		View dualPaneView = findViewById(R.id.main_right_pane);
		// A missing right pane (null view) and a present but hidden one both mean single-pane
		// mode.
		dualPane = dualPaneView != null && dualPaneView.getVisibility() == View.VISIBLE;

		drawerLayout = findViewById(R.id.drawer_layout);
		mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.main_left_pane);
		NavigationView navigationView = findViewById(R.id.navigation_view);

		// Make sure that the narrower margin from the right is applied
		// How much space should be left free
		int actionBarSize;

		// Resolves the theme's action bar height in pixels; if the attribute is absent, a
		// dimension resource is used instead.
		TypedValue value = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
			actionBarSize = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
		} else {
			actionBarSize = (int) getResources().getDimension(R.dimen.navigation_drawer_width_decrement_fallback);
		}

		ViewGroup.LayoutParams layoutParams = navigationView.getLayoutParams();
		// Caps the drawer so at least one action bar height of screen stays visible. Example:
		// screen 1080 px, action bar 168 px, declared width 1000 px gives min(912, 1000) = 912 px.
		// System display metrics are used rather than this activity's metrics.
		layoutParams.width = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels - actionBarSize, layoutParams.width);
		navigationView.setLayoutParams(layoutParams);

		drawer = findViewById(R.id.navigation_drawer_content);

		drawer.setOnAvatarClickedListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAbstract.this);

						boolean present = !drawer.isAvatarDefault();
						boolean camera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);

						// Option list size depends on state. With a custom avatar and a camera
						// there are three entries (choose, take, remove). Without a camera it is
						// (select, remove). With no custom avatar it is choose plus take when a
						// camera exists.
						int optionsCount = 1 + (present ? 1 : 0) + (camera ? 1 : 0);

						CharSequence[] options = new CharSequence[optionsCount];

						options[0] = getString(present ? R.string.own_avatar_options_select_new : R.string.own_avatar_options_choose);

						if (camera) options[1] = getString(present ? R.string.own_avatar_options_take_new : R.string.own_avatar_options_take);

						// Remove always goes in the last slot, which is index 1 when there is no
						// camera and index 2 when there is one.
						if (present)
							options[optionsCount - 1] = getString(R.string.own_avatar_options_remove);

						final AlertDialog dialog = builder.setItems(options, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								switch (item) {
									case 0:
										startChoosePhotoIntent();
										break;
									case 1:
										// Index 1 means "take photo" only when a camera exists;
										// otherwise the two-entry list put "remove" at index 1.
										if (camera) {
											if (ContextCompat.checkSelfPermission(ActivityAbstract.this,
													Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
												photoURI = ActivityUtils.startTakePhotoIntent(ActivityAbstract.this, TAKE_PICTURE);
											} else {
												// Without the camera permission, the capture starts
												// later from onRequestPermissionsResult once the
												// permission is granted.
												ActivityCompat.requestPermissions(ActivityAbstract.this,
														new String[]{Manifest.permission.CAMERA},
														PERMISSION_REQUEST_CAMERA_FOR_AVATAR_PHOTO);
											}
										} else {
											removePhoto();
										}
										break;
									case 2:
										removePhoto();
										break;
								}
							}
						}).setTitle(R.string.drawer_change_photo_dialog_title)
								.setNegativeButton(R.string.own_avatar_options_cancel, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int item) {
										dialog.cancel();
									}
								}).create();

						// The negative button is recoloured only on show, because the dialog's
						// buttons are available only after the dialog has been created and shown.
						dialog.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface arg0) {
								dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(ActivityAbstract.this, R.color.colorPrimary));
							}
						});

						dialog.show();

					}
				}
		);

		drawerToggle = new ActionBarDrawerToggle(this,
				drawerLayout,                    /* DrawerLayout object */
				R.string.drawer_open,            /* "open drawer" description for accessibility */
				R.string.drawer_close                  /* "close drawer" description for accessibility */
		) {

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};

		// The toggle must be a drawer listener so the home icon follows the drawer's slide and
		// open state.
		drawerLayout.addDrawerListener(drawerToggle);

		LinearLayout report_to_ms_debug_button = findViewById(R.id.ui_main_drawer_send_report);
		report_to_ms_debug_button.setOnLongClickListener(new View.OnLongClickListener() {
			public synchronized boolean onLongClick(View v) {
				try {
					wait(35000); // 35 seconds to emulate pause
				} catch (InterruptedException e) {
					Log.d(TAG, "Error in pausing application: " + e.getMessage());
				}

				return true;
			}
		});

		GlobalPreferences preferences = new GlobalPreferences(this);
		String storedIntent = preferences.getString("last_main_intent");

		// A non-empty stored intent was saved by processResume while logged out. If it is still
		// within its validity window it replaces the current intent, and the current intent's
		// extras are merged on top, overwriting keys with the same name. It is cleared from
		// preferences after processResume handles it.
		if (!storedIntent.isEmpty()) {
			try {
				Intent intent = Intent.parseUri(storedIntent, Intent.URI_INTENT_SCHEME);
				if (intent.getLongExtra("validUntil", 0) > System.currentTimeMillis()) {
					Bundle intentExtras = getIntent().getExtras();
					if (intentExtras != null) {
						intent.putExtras(intentExtras);
					}
					setIntent(intent);
				} else {
					Log.d(TAG, "Stored intent is too old. Not using it.");
					// An expired stored intent is discarded and the current intent is not
					// processed either, because newIntent is set to false.
					newIntent = false;
					// Reset intent after read as stored intent should be used only once.
					preferences.setString("last_main_intent", "");
				}
			} catch (URISyntaxException e) {
				// On a parse error the stored string is left in preferences and newIntent keeps
				// its default.
				Log.e(TAG, "Error parsing stored intent: " + storedIntent);
			}
		} else if (savedInstanceState != null) {
			// Saved state restores newIntent only when there was no stored intent.
			newIntent = savedInstanceState.getBoolean("newIntent", true);
		}
		if (savedInstanceState != null) {
			// Restores the camera output URI so a TAKE_PICTURE result still finds its image after
			// recreation.
			String uriAsString = savedInstanceState.getString("avatar_photo_uri");
			photoURI = uriAsString == null ? null : Uri.parse(uriAsString);
		}

		photoStorageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		loginCC = findViewById(R.id.ui_main_drawer_login_cc);
		loginCCtext = findViewById(R.id.ui_main_drawer_login_cc_text);
		// Hidden until processLicence finds the call-centre agent capability.
		loginCC.setVisibility(View.GONE);

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putBoolean("newIntent", newIntent);
		// A null photoURI is stored as a null string, which onCreate turns back into null.
		savedInstanceState.putString("avatar_photo_uri", photoURI == null ? null : photoURI.toString());
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator after the layout's restored state has been applied.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {
			case R.id.action_menu_search:
				// Returning false leaves the search item to later handlers in the menu dispatch,
				// such as fragments.
				return false;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open left drawer and only then performs the default back behaviour.
		if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A normal new intent is stored and processed by the onResume that follows. An intent with
		// FLAG_ACTIVITY_CLEAR_TASK is not queued; only its show-chat action is handled
		// immediately.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0)  {
			newIntent = true;
			setIntent(intent);
		} else if (intent.getAction() != null) {
			switch (intent.getAction()) {
				case "action.show.chat":
					handleShowChatIntent(intent);
					break;
			}
		}
	}

	public boolean hasIntentToProcess() {
		return newIntent;
	}

	/**
	 * Callback from FileProcessor for files shared while logged out. If logged in with a chat
	 * licence, it opens the chat forwarder, but only while resumed. If still logging in, the files
	 * are parked in preferences for processResume. Otherwise, or when there are no files or no
	 * communicator, it shows an error toast.
	 */
	private void fileProcessingFinished(Chat.FileMessage filesToSend) {
		Communicator communicator = CommunicatorManager.getInstance().getCommunicator();
		if (filesToSend != null && communicator != null) {

			State state = communicator.getState();
			LicenceHandler licenceHandler = communicator.getLicenceHandler();
			if (state.isLoggedIn() && licenceHandler.getLicence().isChatSupported()) {

				// Starting the forwarder is skipped when not resumed; the prepared files are then
				// not stored either.
				if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
					Intent intent = new Intent(getApplicationContext(), ChatForwardSelectorActivity.class)
							.putExtra("filesToSend", filesToSend)
							.setPackage(getPackageName());
					startActivity(intent);
				}
			} else {
				if (state.isLoggingIn()) {
					new GlobalPreferences(getApplicationContext()).setFilesToSend("shared_files", filesToSend);
				} else {
					Toast.makeText(this, getString(R.string.chat_file_prepare_error), Toast.LENGTH_SHORT).show();
					Log.d(TAG, "Not processing send action as no chat licence.");
				}
			}
		} else {
			Toast.makeText(this, getString(R.string.chat_file_prepare_error), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * In dual pane the chat opens in the right pane; otherwise the same three extras are copied
	 * into a separate chat activity.
	 */
	private void handleShowChatIntent(Intent intent)
	{
		if (dualPane) {
			openChat(ChatID.create(intent.getStringExtra("chat_id")),
					intent.getStringExtra("remoteParty"),
					intent.getBooleanExtra("groupChat", false));
		} else {
			Intent chatIntent = new Intent(this, com.prirodor.communicator.ui.chat.Activity.class);
			chatIntent.putExtra("chat_id", intent.getStringExtra("chat_id"));
			chatIntent.putExtra("remoteParty", intent.getStringExtra("remoteParty"));
			chatIntent.putExtra("groupChat", intent.getBooleanExtra("groupChat", false));
			chatIntent.setPackage(getPackageName());
			startActivity(chatIntent);
		}
	}

	/**
	 * Order matters. A logged-in user gets the pending intent processed and returns early. A
	 * logged-out user with a pending intent has it prepared and stored, then is sent to login. An
	 * active call opens the in-call screen. Every other case ends at the login screen and finishes
	 * this activity.
	 */
	private void processResume() {
		Intent intent;
		CommunicatorManager manager = CommunicatorManager.getInstance();
		boolean loggedIn = manager.getCommunicator().getState().isLoggedIn();

		if (loggedIn) {
			updateUI();
			manager.refreshConnections();

			if (hasIntentToProcess()) {
				intent = getIntent();
				String action = intent.getAction();

				Log.d(TAG, "processing intent: " + ActivityUtils.dumpIntentWithExtras(intent) + " action: " + action);

				if (action != null) {
					switch (action) {
						case Intent.ACTION_DIAL:
							mainFragment.startSearchActivity(intent);
							break;
						case Intent.ACTION_SEND: {
							LicenceHandler licenceHandler = manager.getCommunicator().getLicenceHandler();
							// Without chat support, any parked shared files are cleared so they
							// are not forwarded later.
							if (!licenceHandler.getLicence().isChatSupported()) {
								Log.d(TAG, "Not processing send action as no chat licence.");
								new GlobalPreferences(this).setFilesToSend("shared_files", null);
								break;
							}

							String type = intent.getType();

							if (type == null) {
								break;
							}

							String selectedRemote = null;
							// A direct-share shortcut ID preselects the chat target in the
							// forwarder.
							if (intent.hasExtra("android.intent.extra.shortcut.ID")) {
								selectedRemote = intent.getStringExtra("android.intent.extra.shortcut.ID");
							}

							if (type.equals("text/plain")) {
								Intent chatForwardIntent = new Intent(this, ChatForwardSelectorActivity.class);
								chatForwardIntent.putExtra("messageText", intent.getStringExtra(Intent.EXTRA_TEXT));
								chatForwardIntent.setPackage(getPackageName());
								if (selectedRemote != null) {
									chatForwardIntent.putExtra("selectedRemote", selectedRemote);
								}
								startActivity(chatForwardIntent);
							} else {
								// Files parked by fileProcessingFinished while logging in are
								// forwarded at once and then cleared. Otherwise new processing
								// starts only when the processor is idle, and a progress toast is
								// shown either way.
								Chat.FileMessage filesToSend = new GlobalPreferences(this).getFilesToSend("shared_files");
								String finalSelectedRemote = selectedRemote;
								FileProcessor.FileProcessingFinishedInterface callback = (message) -> {
									Intent chatForwardIntent = new Intent(this, ChatForwardSelectorActivity.class);
									chatForwardIntent.putExtra("filesToSend", message);
									chatForwardIntent.setPackage(getPackageName());
									if  (finalSelectedRemote != null) {
										chatForwardIntent.putExtra("selectedRemote", finalSelectedRemote);
									}
									startActivity(chatForwardIntent);
								};
								if (filesToSend == null) {
									if (FileProcessor.getInstance().getState() == FileProcessor.State.Idle) {
										Parcelable stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
										if (stream != null) {
											FileProcessor.getInstance().processFileToSend((Uri) stream, this, true, callback, null, -1);
										}
									}
									Toast.makeText(this, R.string.chat_file_prepare_in_progress, Toast.LENGTH_SHORT).show();
								} else {
									callback.onFileProcessingFinished(filesToSend);
									new GlobalPreferences(this).setFilesToSend("shared_files", null);
								}
							}
							break;
						}
						case Intent.ACTION_VIEW:
							Uri uri = intent.getData();

							if (uri != null) {
								// A tel: URI opens the matching contact's profile, preferring the
								// phone contact over the other contact. With no match, the number
								// goes to the search screen.
								if (uri.getScheme().equals("tel")) {
									String number = uri.getSchemeSpecificPart();
									AddressBookEntry matchingEntry = manager.getAddressBookManager().lookupContactByNumber(number);
									if (matchingEntry != null ) {
										Contact contact;
										Intent contactIntent = new Intent(this, com.prirodor.communicator.ui.profile.Activity.class);
										contactIntent.setPackage(getPackageName());
										if (matchingEntry.getPhoneContact() != null) {
											contact = matchingEntry.getPhoneContact();
										} else {
											contact = matchingEntry.getMccnContact();
										}
										if (contact != null) {
											contactIntent.putExtra("contact_id", contact.getContactId());
										}

										startActivity(contactIntent);
									} else {
										mainFragment.startSearchActivity(intent);
									}
								} else {
									// A contacts data row of this app's call MIME type carries the
									// number in the DATA4 column, which is read and dialled.
									if (intent.getType().equals("vnd.android.cursor.item/com.prirodor.call")) {
										String number = null;
										Cursor contactCursor = getContentResolver().query(intent.getData(), new String[]{ContactsContract.Data.DATA4},
												null, null, null);
										if (contactCursor != null && contactCursor.moveToFirst()) {
											int idx = contactCursor.getColumnIndex(ContactsContract.Data.DATA4);
											// Ensure that idx is a valid value that means that the column exists in the cursor
											if(idx>=0 && idx<contactCursor.getColumnCount()) {
												number = contactCursor.getString(idx);
											} else {
												Log.wtf(TAG, String.format("Tried to get the column with index %d but the cursor has only %d columns", idx, contactCursor.getColumnCount()));
											}
										}
										// The cursor is closed whether or not a row was found.
										if (contactCursor!= null) {
											contactCursor.close();
										}
										if (number != null)
											manager.startAudioCall(number);
										else {
											Log.e(TAG, "Could not start audio call to a null number");
											new MaterialAlertDialogBuilder(this)
												.setMessage(R.string.failed_to_initiate_call_to_remote)
												.setPositiveButton(R.string.cancel,
														(DialogInterface.OnClickListener) (dialog, id) -> dialog.dismiss())
										.show();
										}
									}
								}
							}
							break;
						case "action.show.chat":
							handleShowChatIntent(intent);
							break;
						case "action.show.history":
							mainFragment.showHistoryPage();
							break;
						case "action.show.chat.history":
							mainFragment.showChatHistoryPage();
							break;
						case "action.call":
							if (intent.hasExtra("remoteUri")) {
								String remoteUri = intent.getStringExtra("remoteUri");
								AddressBookEntry entry = manager.getAddressBookManager().getAddressBookEntryForBuddy(remoteUri);
								// A known buddy is called on the entry's default phone number;
								// otherwise the raw remote URI is dialled.
								manager.startAudioCall(entry != null ? entry.getDefaultPhoneNumber() : remoteUri,
										entry,
										false);
							}
							break;
						case "action.show.presence.request":
							Intent presenceRequestIntent = new Intent(this, PresenceRequestDialog.class);
							presenceRequestIntent.putExtra("buddy", intent.getStringExtra("buddy"));
							presenceRequestIntent.putExtra("name", intent.getStringExtra("name"));
							presenceRequestIntent.setPackage(getPackageName());
							startActivity(presenceRequestIntent);
							break;
					}
				}

				// Each pending intent is processed once, whatever its action, and the stored copy
				// is cleared so the next onCreate does not replay it.
				newIntent = false;
				// Reset intent after read as stored intent should be used only once.
				new GlobalPreferences(this).setString("last_main_intent", "");
			}
			// Returning here keeps a logged-in user on this screen instead of falling through to
			// the login redirect.
			return;
		} else if (hasIntentToProcess()) {
			// Check if we have any file/text to share to be processed
			intent = getIntent();
			String action = intent.getAction();

			if (action != null) {
				switch (action) {
					case Intent.ACTION_SEND: {
						String type = intent.getType();

						// Non-text shares are prepared in advance while logged out, after clearing
						// any old parked files. The result goes to fileProcessingFinished.
						if (type != null && !type.equals("text/plain")) {
							new GlobalPreferences(this).setFilesToSend("shared_files", null);
							Parcelable stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
							FileProcessor.getInstance().processFileToSend((Uri) stream, this, false, this::fileProcessingFinished, null, -1);
						}

						break;
					}
					case "action.show.chat":
						// A meetme chat request is shown without login and the activity finishes,
						// so the intent is not stored.
						if (getIntent().getBooleanExtra("meetme", false)) {
							handleShowChatIntent(intent);
							finish();
							return;
						}
						break;
				}
				// The intent is saved as a URI string with an absolute expiry 60000 ms ahead,
				// which onCreate compares against the current time.
				intent.putExtra("validUntil", System.currentTimeMillis() + 60000); // make intent valid only for next 60 seconds.
				String storeIntentUri = intent.toUri(Intent.URI_INTENT_SCHEME);
				new GlobalPreferences(this).setString("last_main_intent", storeIntentUri);
			}
		} else if (manager.getCallManager().hasCall()){
			Intent in = new Intent(this, com.prirodor.communicator.ui.incall.Activity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			in.setPackage(getPackageName());
			startActivity(in);
			finish();
			return;
		}

		intent = new Intent(this, com.prirodor.communicator.ui.login.Activity.class);
		// The username extra is carried over to the login screen; it may be null.
		intent.putExtra("username", getIntent().getStringExtra("username"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.setPackage(getPackageName());
		startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		processResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Paired with setActiveMainActivity(false) in onStop, so the manager knows whether this
		// screen is started.
		CommunicatorManager.getInstance().setActiveMainActivity(true);
		drawer.updateWebProfile();

		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		lbm.registerReceiver(msgReceiver, new IntentFilter("event.own.presence.state.changed"));
		lbm.registerReceiver(msgReceiver, new IntentFilter("event.own.presence.profile.received"));
		lbm.registerReceiver(msgReceiver, new IntentFilter("event.addressbook.changed"));
		lbm.registerReceiver(msgReceiver, new IntentFilter("event.addressbook.myself.found"));
		lbm.registerReceiver(msgReceiver, new IntentFilter("event.configuration.changed"));
		lbm.registerReceiver(msgReceiver, new IntentFilter("event.webconfig.updated"));
		lbm.registerReceiver(msgReceiver, new IntentFilter("event.call.history.changed"));
		lbm.registerReceiver(msgReceiver, new IntentFilter("event.chat.history.changed"));
		lbm.registerReceiver(msgReceiver, new IntentFilter("event.logged.in"));

		processLicence();

		CommunicatorManager cm = CommunicatorManager.getInstance();

		// A network type of -1 or disabled networking broadcasts a network warning to other
		// listeners.
		if (cm.getNetworkType() == -1 || !cm.isNetworkEnabled()) {
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("event.warning.on")
					.setPackage(getPackageName())
					.putExtra("warning_type", Events.NETWORK_WARNING));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		CommunicatorManager.getInstance().setActiveMainActivity(false);
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		lbm.unregisterReceiver(msgReceiver);
	}

	@Override
	protected void onDestroy() {
		// Temp photos are kept across configuration changes, because the activity is recreated and
		// may still need them.
		if (!isChangingConfigurations()) {
			deleteTempFiles();
		}

		super.onDestroy();
	}

	public void onHandleCC(View view) {
		CommunicatorManager.getInstance().getPresence().toggleLoginCC();
	}

	public void onSettingsPressed(View view) {
		CommunicatorManager.getInstance().startPreferenceActivity();
	}

	public void onSendReportPressed(View view) {
		startActivity(new Intent(this, ReportActivity.class).setPackage(getPackageName()));
	}

	public void onPrivacyPolicyPressed(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/privacy")));
	}

	public void onCheckForUpdatesPressed(View view) {
	}

	protected void checkForUpdates() {
		/* Do nothing by default */
	}

	/**
	 * The activity finishes before logout is requested from the communicator.
	 */
	public void onLogoutPressed(View view) {
		Log.d(TAG, "Logout button pressed by the user");

		// Logout process
		finish();
		CommunicatorManager.getInstance().getCommunicator().logout(CommunicatorManager.LogoutType.Logout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case SELECT_PICTURE:
			case TAKE_PICTURE: {
				if (resultCode != RESULT_OK) {
					photoURI = null;
					Log.e(TAG, "Selecting/taking picture for avatar returned error: " + resultCode);

					return;
				}

				// SELECT_PICTURE takes the picked URI from the result data, while TAKE_PICTURE
				// uses the URI saved when the camera was started.
				Uri imageUri = requestCode == SELECT_PICTURE ? data.getData() : photoURI;
				Log.d(TAG, "Using image for avatar: " + imageUri);

				// Removes any staging file left from an earlier attempt, because both crop paths
				// write to it.
				if (tmpAvatar.exists()) {
					tmpAvatar.delete();
				}

				Intent cropIntent = null;

				/* external cropping intent only on Android older than 11 */
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
					cropIntent = new Intent("com.android.camera.action.CROP");
					cropIntent.setData(imageUri);
					cropIntent.putExtra("outputX", PROFILE_PICTURE_SIDE);
					cropIntent.putExtra("outputY", PROFILE_PICTURE_SIDE);
					cropIntent.putExtra("aspectX", 1);
					cropIntent.putExtra("aspectY", 1);
					cropIntent.putExtra("scale", true);
					cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpAvatar));
					cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					cropIntent = ActivityUtils.getIntentForExternalIntent(this, cropIntent,
							getString(R.string.crop_app_selector_title));
				}

				// Bundled cropper path: the image is copied into tmpAvatar in 1 KB chunks and
				// cropped by file path. photoURI is cleared here, so the CROP_PICTURE step deletes
				// nothing through it.
				if (cropIntent == null) {
					try (InputStream in = getContentResolver().openInputStream(imageUri);
						 FileOutputStream out = new FileOutputStream(tmpAvatar)) {
						byte[] buf = new byte[1024];
						int len;

						while ((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
						}

						out.close();
						in.close();
					} catch (Exception e) {
						Toast.makeText(this, R.string.ui_main_drawer_unable_to_open_picture, Toast.LENGTH_SHORT).show();
						return;
					}

					cropIntent = new Intent(this, CropImage.class);
					cropIntent.putExtra("image-path", tmpAvatar.getPath());
					cropIntent.putExtra("scale", true);
					cropIntent.putExtra("aspectX", 1);
					cropIntent.putExtra("aspectY", 1);
					cropIntent.putExtra("outputX", PROFILE_PICTURE_SIDE);
					cropIntent.putExtra("outputY", PROFILE_PICTURE_SIDE);
					photoURI = null;
				}

				startActivityForResult(cropIntent, CROP_PICTURE);
				break;
			}

			case CROP_PICTURE:
				// The camera image is deleted after cropping, whether the crop succeeded or not.
				if (photoURI != null) {
					getContentResolver().delete(photoURI, null, null);
					photoURI = null;
				}
				if (resultCode != RESULT_OK) {
					Log.e(TAG, "Croping avatar image returned error: " + resultCode);
					return;
				}

				// A successful crop that wrote no output file is ignored without any message.
				if (!tmpAvatar.exists()) return;

				// The staging file is deleted right after decoding, so a decode failure leaves no
				// file behind.
				Bitmap avatar = BitmapFactory.decodeFile(tmpAvatar.getPath());
				tmpAvatar.delete();

				if (avatar == null) {
					Toast.makeText(this, R.string.ui_main_drawer_unable_to_open_picture, Toast.LENGTH_SHORT).show();
					return;
				}

				// The new avatar goes both to the presence service and to the drawer header.
				CommunicatorManager.getInstance().getPresence().setAvatar(avatar);
				drawer.setAvatar(avatar);
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected View getMainView() {
		return mainFragment.getView();
	}

	/**
	 * Presence controls and settings appear only for a live login, meaning state LoggedIn and not
	 * restored from cache; presence controls also need a presence licence. Owner info and history
	 * badges are refreshed every time.
	 */
	private void updateUI() {
		Communicator communicator = CommunicatorManager.getInstance().getCommunicator();
		boolean presenceLicensed = CommunicatorManager.getInstance().getCommunicator().getLicenceHandler().getLicence().isPresenceSupported();
		boolean loggedInWithRemoteConfig = presenceLicensed && communicator.getState() == State.LoggedIn && !communicator.isLoggedInFromCache();

		if (loggedInWithRemoteConfig) {
			drawer.setPresenceState(CommunicatorManager.getInstance().getPresence());
		} else {
			drawer.hidePresenceControls();
		}

		refreshOwnerInfo();
		mainFragment.refreshHistoryBadges();
		drawer.hideSettings(!(communicator.getState() == State.LoggedIn && !communicator.isLoggedInFromCache()));
	}

	/**
	 * Every link of the licence chain and the login state are null-checked, so this can run before
	 * login completes. When presence or the own address book entry is missing, the drawer is reset
	 * to the default avatar, no status message and no presence controls.
	 */
	private void refreshPresenceProfile() {
		CommunicatorManager manager = CommunicatorManager.getInstance();
		Presence presence = manager.getPresence();
		AddressBookEntry myinfo = manager.getAddressBookManager().getMyself();
		boolean presenceLicensed = false;

		if (manager.getCommunicator().getLicenceHandler() != null &&
				manager.getCommunicator().getLicenceHandler().getLicence() != null &&
				manager.getCommunicator().getState() == State.LoggedIn &&
				!manager.getCommunicator().isLoggedInFromCache()) {
			presenceLicensed = manager.getCommunicator().getLicenceHandler().getLicence().isPresenceSupported();
		}

		if (presence == null || myinfo == null) {
			drawer.setAvatar(null);
			drawer.setStatusMessage(null);
			drawer.hidePresenceControls();
		} else {
			drawer.setAvatar(presence.getAvatar());
			// The status note is shown only when presence is licensed and the login is live.
			drawer.setStatusMessage(presenceLicensed ? presence.getNote() : null);

			if (!presenceLicensed) {
				drawer.hidePresenceControls();
			} else {
				drawer.setPresenceState(presence);
			}
		}
	}

	private void refreshOwnerInfo() {
		AddressBookEntry myself = CommunicatorManager.getInstance().getAddressBookManager().getMyself();
		// Owner details come from the address book's own entry, which may be null; the presence
		// part is then refreshed as well.
		drawer.setOwnerInformation(myself);
		refreshPresenceProfile();
	}

	private void startChoosePhotoIntent() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// When no app can handle image picking, the helper returns null and nothing starts.
		intent = ActivityUtils.getIntentForExternalIntent(this, intent, getString(R.string.ui_main_drawer_select_picture));

		if (intent != null) {
			startActivityForResult(intent, SELECT_PICTURE);
		}
	}

	private void removePhoto() {
		CommunicatorManager.getInstance().getPresence().setAvatar(null);
		drawer.setAvatar(null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_REQUEST_CAMERA_FOR_AVATAR_PHOTO:
				// If the camera permission is denied, nothing happens.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					photoURI = ActivityUtils.startTakePhotoIntent(this, TAKE_PICTURE);
				}
				break;
		}
	}

	/**
	 * Applies licence limits to the UI. The chat tab is removed without chat support, and the
	 * call-centre login row is shown only with the agent capability. Nothing happens when no
	 * licence handler exists yet.
	 */
	private void processLicence() {
		CommunicatorManager manager = CommunicatorManager.getInstance();
		LicenceHandler licenceHandler = manager.getCommunicator().getLicenceHandler();

		if (licenceHandler == null) {
			return;
		}

		if (!licenceHandler.getLicence().isChatSupported()) {
			mainFragment.removeChatTab();
		}

		loginCC.setVisibility(licenceHandler.getLicence().hasCCAgentCapability() ? View.VISIBLE : View.GONE);

		handleLoggedInCC();
	}

	/**
	 * Deletes only plain files directly inside the pictures directory; subdirectories and their
	 * contents are kept.
	 */
	private void deleteTempFiles() {
		if (photoStorageDir == null) {
			return;
		}

		File[] tempFiles = photoStorageDir.listFiles();

		if (tempFiles != null) {
			for (File f : tempFiles) {
				if (!f.isDirectory()) {
					f.delete();
				}
			}
		}
	}

	/**
	 * In dual pane the chosen chat is first saved per user, so openActualChat can restore it. If
	 * the chat belongs to the current call, either by assigned chat ID or by the peer-to-peer ID
	 * of the normalized other party, the in-call screen opens instead. Otherwise the right-pane
	 * fragment is replaced unless it already shows that chat ID.
	 */
	private void openChat(ChatID chatId, String remoteUri, boolean isGroupChat) {
		if (dualPane) {
			GlobalPreferences prefs = new GlobalPreferences(this);
			String localPart = CommunicatorManager.getInstance().getCommunicator().getUserName();
			prefs.setLastActiveChatId(localPart, chatId != null ? chatId.toString() : null);
			prefs.setLastActiveChatRemote(localPart, remoteUri);
			prefs.setLastActiveChatIsGroup(localPart, isGroupChat);
		}

		Call call = CommunicatorManager.getInstance().getCallManager().getCurrentCall();

		if (call != null && (chatId.equals(call.getAssignedChatId()) ||
				chatId.equals(ChatManager.getP2PChatIdForRemote(
						SipUri.normalizeRemoteParty(call.getOtherParty(),
								CommunicatorManager.getInstance().getCommunicator().getDomainName())
				)))) {
			// open call screen instead of chat view
			Intent intent = new Intent(this, com.prirodor.communicator.ui.incall.Activity.class);
			intent.setAction("action.open.chat.for.current.call");
			intent.setPackage(getPackageName());
			startActivity(intent);
		} else {
			ChatFragment chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.main_right_pane);
			if (chatFragment == null || !chatFragment.getChatId().equals(chatId)) {
				chatFragment = new ChatFragment();
				chatFragment.init(chatId, remoteUri, isGroupChat);
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.main_right_pane, chatFragment);
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				fragmentTransaction.commit();
			}
		}
	}

	/**
	 * Reopens the last saved chat for the current user, only in dual pane and only when a chat ID
	 * was stored.
	 */
	void openActualChat() {
		if (!dualPane) {
			return;
		}

		GlobalPreferences prefs = new GlobalPreferences(this);
		String localPart = CommunicatorManager.getInstance().getCommunicator().getUserName();
		String chatId = prefs.getLastActiveChatId(localPart);
		if (!TextUtils.isEmpty(chatId)) {
			openChat(ChatID.create(chatId), prefs.getLastActiveChatRemote(localPart), prefs.getLastActiveChatIsGroup(localPart));
		}
	}

	/**
	 * The presence states in the drawer get call-centre options only when the licence has the
	 * agent capability and the user is logged in to the call centre. The row label switches
	 * between login and logout accordingly.
	 */
	private void handleLoggedInCC() {
		CommunicatorManager manager = CommunicatorManager.getInstance();
		LicenceHandler licenceHandler = manager.getCommunicator().getLicenceHandler();

		Presence presence = manager.getPresence();
		final boolean isLoggedInCC = presence.isLoggedInToCC();

		drawer.updatePresenceStates(licenceHandler.getLicence().hasCCAgentCapability() && isLoggedInCC);
		loginCCtext.setText(getString(isLoggedInCC ? R.string.ui_main_menu_logout_cc : R.string.ui_main_menu_login_cc));
	}
}
