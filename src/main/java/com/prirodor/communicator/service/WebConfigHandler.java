/*
 * Saves an ExtensionConfig into a private SharedPreferences file as flat keys and builds it back
 * from those keys, keeping the last config written or read in a static cache. setConfig clears the
 * file, then writes global settings, outgoing call barring, fallback numbers, per-profile keys
 * "profile<i>@..." and per-rule keys "profile<i>@extension_profile_rule<j>@...", plus counts that
 * let getConfig and getExtensionProfileRules loop back over them. getExtensionProfile serves
 * profiles from the cache and fills it through getConfig when it is empty. The smaller helpers
 * read or write single keys directly. Device-specific DND is kept either in this file or in
 * GlobalPreferences, depending on the stored support flag.
 */
package com.prirodor.communicator.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.ExtensionProfile;
import com.prirodor.communicator.sipclient.ExtensionProfileRule;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleAction;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleMatchType;
import com.prirodor.communicator.sipclient.ExtensionProfileRules;
import com.prirodor.communicator.sipclient.ExtensionProfiles;
import com.prirodor.communicator.sipclient.OutgoingCallBarring;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stores the extension config in shared preferences and reads it back.
 * 
 */
public class WebConfigHandler {
	
	/**
	 * Tag for debugging 
	 */
	private static final String TAG = "WebConfigHandler";

    /**
     * Name of the SharedPreferences file that every method in this class opens; all keys written
     * or read here live in it.
     */
    public static final String PREFERENCE_TAG = "communicator_settings";
    
    /**
     * Only setConfig and getConfig assign this; getExtensionProfile reads it and loads it on first
     * use when it is still null.
     */
    private static ExtensionConfig cachedConfig = null;
	
    /**
     * Write extension-config into SharedPrefences
     * 
     * @param context
     *            The Android context of the calling activity.
     * @param config
     *            The config to store.            
     */
	public static void setConfig(Context context, ExtensionConfig config)  {
		
		// MODE_PRIVATE keeps the file readable only by this app.
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor settingsEdit = settings.edit(); 
		
		// Clearing first means nothing from an earlier config survives. If the old config had 3
		// profiles and the new one has 2, all "profile2@..." keys disappear. Barring keys go when
		// barring is now null, and "active_profile" is absent when no profile is active, so
		// getConfig falls back to its defaults.
		settingsEdit.clear();
		
		String mobileNumber = null;
		String homeNumber = null;
		
		/* --- global settings --- */
		settingsEdit.putString("language", config.getM_language());
		mobileNumber = config.getM_mobileNumber();
		homeNumber = config.getM_homeNumber();
		settingsEdit.putString("mobile_number", mobileNumber);
		settingsEdit.putString("home_number", homeNumber);
		/* take outgoingCallBarring from config */
		final OutgoingCallBarring barring = config.getM_outgoingCallBarring();
		// This flag is stored for getConfig and the DND helpers, and it also decides whether each
		// profile's "@device_specific_dnd" key is written in the loop below.
		final boolean deviceSpecificDNDSupported = config.getM_deviceSpecificDNDSupported();
		settingsEdit.putBoolean("device_specific_dnd_supported", deviceSpecificDNDSupported);
		// The enabled flag records only whether a barring object exists; the per-type keys are
		// written only in that case, and getConfig builds a barring only when this flag is true.
		settingsEdit.putBoolean("outgoing_call_barring_enabled", (barring!=null));
        if (barring != null) {
        	// Each barring type is stored as two booleans: its on state here and its editable
        	// state below.
        	settingsEdit.putBoolean("outgoing_call_barring_domestic_mobile_numbers", barring.isOn(OutgoingCallBarring.Type.DomesticMobile));
        	settingsEdit.putBoolean("outgoing_call_barring_donation_numbers", barring.isOn(OutgoingCallBarring.Type.Donation));
        	settingsEdit.putBoolean("outgoing_call_barring_emergency_numbers", barring.isOn(OutgoingCallBarring.Type.Emergency));
        	settingsEdit.putBoolean("outgoing_call_barring_international_numbers", barring.isOn(OutgoingCallBarring.Type.International));
        	settingsEdit.putBoolean("outgoing_call_barring_local_blue_numbers", barring.isOn(OutgoingCallBarring.Type.LocalBlue));
        	settingsEdit.putBoolean("outgoing_call_barring_non_local_numbers", barring.isOn(OutgoingCallBarring.Type.NonLocal));
        	settingsEdit.putBoolean("outgoing_call_barring_premium_numbers", barring.isOn(OutgoingCallBarring.Type.Premium));
        	// getConfig applies a type's on/off value only when this matching editable flag is
        	// true.
        	settingsEdit.putBoolean("outgoing_call_barring_domestic_mobile_numbers_editable", barring.isEditable(OutgoingCallBarring.Type.DomesticMobile));
        	settingsEdit.putBoolean("outgoing_call_barring_donation_numbers_editable", barring.isEditable(OutgoingCallBarring.Type.Donation));
        	settingsEdit.putBoolean("outgoing_call_barring_emergency_numbers_editable" , barring.isEditable(OutgoingCallBarring.Type.Emergency));
        	settingsEdit.putBoolean("outgoing_call_barring_international_numbers_editable", barring.isEditable(OutgoingCallBarring.Type.International));
        	settingsEdit.putBoolean("outgoing_call_barring_local_blue_numbers_editable", barring.isEditable(OutgoingCallBarring.Type.LocalBlue));
        	settingsEdit.putBoolean("outgoing_call_barring_non_local_numbers_editable", barring.isEditable(OutgoingCallBarring.Type.NonLocal));
        	settingsEdit.putBoolean("outgoing_call_barring_premium_numbers_editable", barring.isEditable(OutgoingCallBarring.Type.Premium));
        }

        // The numbers are copied into a HashSet because putStringSet takes a Set; duplicate
        // numbers collapse into one entry.
        final Set<String> fallbackToGSMNumbers = new HashSet<String>();
        for(String number : config.getM_fallbackToGSMNumbers())
        	fallbackToGSMNumbers.add(number);
        settingsEdit.putStringSet("fallback_to_gsm_numbers", fallbackToGSMNumbers);
        
        settingsEdit.putBoolean("allow_chat_to_every_number", config.getM_allowChatToEveryNumber());
        
		/* --- profile specific settings --- */
		/* Get all profiles of the ExtensionConfig */
		ExtensionProfiles profiles = config.getM_profiles();
		/* number of profiles */
		settingsEdit.putInt("num_of_profiles", (int) profiles.size());
		// The loop index i is the key prefix for the profile, and getConfig reads profiles back by
		// the same index. "active_profile" stores i as a string, so if several profiles are active
		// the last one wins. Forwarding targets are stored as the number when the feature is on
		// and as "" when it is off; getConfig turns a non-empty string back into the on flag.
		for (int i = 0; i < profiles.size(); i++) {
			/* profile "i" */
			ExtensionProfile workingProfile = profiles.get(i);
			/* is profile i active? */
			if (workingProfile.getM_active())
				settingsEdit.putString("active_profile", Integer.toString(i));
			/* profile id */
			settingsEdit.putInt(("profile"+ i +"@id"), workingProfile.getM_id());
			/* name */
			settingsEdit.putString("profile"+ i +"@name", workingProfile.getM_name());
			/* sticky */
			settingsEdit.putBoolean("profile"+ i +"@sticky", workingProfile.getM_sticky());
			/* activate_on */
			settingsEdit.putString("profile"+ i +"@activate_on_working_days", workingProfile.getM_activationTimeWorkingDays()!=null?formatActivationTime(workingProfile.getM_activationTimeWorkingDays()):null);
			// Each non-null activation time is cut to hours and minutes by formatActivationTime,
			// so "08:30:00" is stored as "08:30".
			settingsEdit.putString("profile"+ i +"@activate_on_non_working_days", workingProfile.getM_activationTimeNonWorkingDays()!=null?formatActivationTime(workingProfile.getM_activationTimeNonWorkingDays()):null);
			settingsEdit.putString("profile"+ i +"@activate_on_sundays", workingProfile.getM_activationTimeSundays()!=null?formatActivationTime(workingProfile.getM_activationTimeSundays()):null);
			settingsEdit.putString("profile"+ i +"@activate_on_high_days", workingProfile.getM_activationTimeHighDays()!=null?formatActivationTime(workingProfile.getM_activationTimeHighDays()):null);
			/* do_not_disturb */
			settingsEdit.putBoolean("profile"+ i +"@do_not_disturb", workingProfile.getM_doNotDisturb());
			/* locked */
			settingsEdit.putBoolean("profile"+ i +"@locked", workingProfile.getM_locked());
			/* anonymous_call_rejection */
			settingsEdit.putBoolean("profile"+ i +"@anonymous_call_rejection", workingProfile.getM_anonymousCallRejection());
			/* reject_diverted_calls */
			settingsEdit.putBoolean("profile"+ i +"@reject_diverted_calls", workingProfile.getM_rejectDivertedCalls());
			/* calling_number_presentation_restriction */
			settingsEdit.putBoolean("profile"+ i +"@calling_number_presentation_restriction", workingProfile.getM_callingNumberPresentationRestriction());
			/* connected_number_presentation_restriction */
			settingsEdit.putBoolean("profile"+ i +"@connected_number_presentation_restriction", workingProfile.getM_connectedNumberPresentationRestriction());
			/* call_forward_unconditional */
			settingsEdit.putString(("profile"+ i +"@call_forward_unconditional"), workingProfile.getM_callForwardUnconditional()?workingProfile.getM_callForwardUnconditionalNumber():"");
			/* parallel_ringing */
			settingsEdit.putString(("profile"+ i +"@parallel_ringing"), workingProfile.getM_parallelRinging()?workingProfile.getM_parallelRingingNumber():"");
			/* call_forward_busy */
			settingsEdit.putString(("profile"+ i +"@call_forward_busy"), workingProfile.getM_callForwardBusy()?workingProfile.getM_callForwardBusyNumber():"");
			/* call_forward_noanswer */
			settingsEdit.putString(("profile"+ i +"@call_forward_noanswer"), workingProfile.getM_callForwardNoanswer()? workingProfile.getM_callForwardNoanswerNumber():"");
			/* call_forward_noanswer_timeout */
			if(workingProfile.getM_callForwardNoanswer())
				settingsEdit.putString(("profile"+ i +"@call_forward_noanswer_timeout"), new Integer(workingProfile.getM_callForwardNoanswerTimeout()).toString());
			/* call_forward_unavailable */
			settingsEdit.putString(("profile"+ i +"@call_forward_unavailable"), workingProfile.getM_callForwardUnavailable()? workingProfile.getM_callForwardUnavailableNumber():"");
			/* call_forward_fault */
			settingsEdit.putString(("profile"+ i +"@call_forward_fault"), workingProfile.getM_callForwardFault()? workingProfile.getM_callForwardFaultNumber():"");
			/* remote_office */
			settingsEdit.putString(("profile"+ i +"@remote_office"), workingProfile.getM_remoteOffice()? workingProfile.getM_remoteOfficeNumber():"");
			/* device_specific_dnd */
			if (deviceSpecificDNDSupported) {
				// When the support flag is on, the per-profile DND lives here, under the same key
				// that setDeviceSpecificDND and getDeviceSpecificDND use; otherwise those helpers
				// go to GlobalPreferences.
				settingsEdit.putBoolean("profile"+ i +"@device_specific_dnd", workingProfile.getM_deviceSpecificDnd());
			}
			
			/* Get all rules of the profile */
			ExtensionProfileRules rules = workingProfile.getM_rules();
			// This count key has no "@" between the index and the name, e.g.
			// "profile0num_of_extension_profile_rules"; getExtensionProfileRules reads this exact
			// spelling, so both must change together.
			settingsEdit.putInt(("profile"+ i +"num_of_extension_profile_rules"), (int) rules.size());
			/* go through rules */
			for (int j = 0; j < rules.size(); j++) {
				/* rule "j" */
				ExtensionProfileRule workingRule = rules.get(j); 
				// Rule keys nest the rule index inside the profile prefix, e.g. rule 0 of profile
				// 1 stores its id at "profile1@extension_profile_rule0@id".
				settingsEdit.putInt(("profile"+ i +"@extension_profile_rule" + j + "@id"), workingRule.getM_id());
				settingsEdit.putInt(("profile"+ i +"@extension_profile_rule" + j + "@priority"), workingRule.getM_priority());
				settingsEdit.putString(("profile"+ i +"@extension_profile_rule" + j + "@source_number"), workingRule.getM_sourceNumber());
				settingsEdit.putString(("profile"+ i +"@extension_profile_rule" + j + "@target_number"), workingRule.getM_targetNumber());
				// Enums are stored as their swigValue ints and are turned back into enums with
				// swigToEnum in getExtensionProfileRules.
				settingsEdit.putInt(("profile"+ i +"@extension_profile_rule" + j + "@action"), workingRule.getM_action().swigValue());
				settingsEdit.putInt(("profile"+ i +"@extension_profile_rule" + j + "@matchType"), workingRule.getM_matchType().swigValue());
			}
		}
        /* call_waiting */
        settingsEdit.putBoolean("call_waiting", config.getM_callWaiting());
        // getConfig copies "call_waiting" into the config only when this editable flag is true.
        settingsEdit.putBoolean("call_waiting_editable", config.getM_callWaitingEditable());
        /* Legacy activation times */
        settingsEdit.putBoolean("use_legacy_activation_times", config.getM_useLegacyActivationTimes());
        
		// commit writes synchronously, so the file is complete before the cache is replaced below.
		settingsEdit.commit();
		
		// The cache holds the caller's own object, not a copy, so later changes the caller makes
		// to it show up through getExtensionProfile.
		cachedConfig = config;
	}
	
	/**
	 * Gets an extension profile specified by an index.
	 * 
     * @param context
     *            The Android context of the calling activity.
	 * @param index
	 * 			 The profile index to be returned.
	 * 
	 * @return The extension profile with the given index or null.
	 */
	public static ExtensionProfile getExtensionProfile(Context context, int index) {
		// getConfig assigns cachedConfig as a side effect, so it is non-null on the next line.
		if(null == cachedConfig)
			getConfig(context);
		
		ExtensionProfiles extProfiles = cachedConfig.getM_profiles();
		// Out-of-range indexes give null; with 2 profiles, index 2 or -1 returns null.
		if(index < 0 || index >= extProfiles.size())
			return null;
		
		// Returns the cached instance itself, so changes made to it affect the cache.
		return extProfiles.get(index);
	}

	/**
	 * Gets the stored general extension settings.
	 * 
     * @param context
     *            The Android context of the calling activity.
	 * 			 
	 * @return The extension settings stored. 
	 */
	public static ExtensionConfig getConfig(Context context)  {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
        
        // A fresh config is built on every call; values not read below keep ExtensionConfig's own
        // defaults.
        ExtensionConfig extSettings = new ExtensionConfig();
        
        // This defaults to true when the key is absent, such as before setConfig has ever run.
        boolean useLegacyActivationTimes = settings.getBoolean("use_legacy_activation_times", true);
        extSettings.setM_useLegacyActivationTimes(useLegacyActivationTimes);

        // Defaults to "en" when no language has been stored.
        String language = settings.getString("language", "en");
        extSettings.setM_language(language);

        String mobileNumber = settings.getString("mobile_number", "");
        String homeNumber = settings.getString("home_number", "");
        final boolean callWaiting = settings.getBoolean("call_waiting", false);
        // Read through the helper, which uses the same key setConfig wrote.
        final boolean deviceSpecificDNDSupported = isDeviceSpecificDNDSupported(context);
        extSettings.setM_deviceSpecificDNDSupported(deviceSpecificDNDSupported);
        
        extSettings.setM_mobileNumber(mobileNumber);
        extSettings.setM_homeNumber(homeNumber);
        // Call waiting is copied only when it is marked editable; otherwise the config keeps its
        // default.
        if (settings.getBoolean("call_waiting_editable", false))
        	extSettings.setM_callWaiting(callWaiting);

        // With barring disabled or never stored, no OutgoingCallBarring is set on the config.
        if (settings.getBoolean("outgoing_call_barring_enabled", false)) {
        	final OutgoingCallBarring barring = new OutgoingCallBarring();
        	// The same pattern repeats for every type: when the type is editable, the stored value
        	// sets or unsets it; a non-editable type keeps the initial state of the new
        	// OutgoingCallBarring.
        	if (settings.getBoolean("outgoing_call_barring_domestic_mobile_numbers_editable", false))
        		if (settings.getBoolean("outgoing_call_barring_domestic_mobile_numbers", false))
        			barring.set(OutgoingCallBarring.Type.DomesticMobile);
        		else
        			barring.unset(OutgoingCallBarring.Type.DomesticMobile);
        	if (settings.getBoolean("outgoing_call_barring_donation_numbers_editable", false))
        		if (settings.getBoolean("outgoing_call_barring_donation_numbers", false))
        			barring.set(OutgoingCallBarring.Type.Donation);
        		else
        			barring.unset(OutgoingCallBarring.Type.Donation);
        	if (settings.getBoolean("outgoing_call_barring_emergency_numbers_editable", false))
        		if (settings.getBoolean("outgoing_call_barring_emergency_numbers", false))
        			barring.set(OutgoingCallBarring.Type.Emergency);
        		else
        			barring.unset(OutgoingCallBarring.Type.Emergency);
        	if (settings.getBoolean("outgoing_call_barring_international_numbers_editable", false))
    			if (settings.getBoolean("outgoing_call_barring_international_numbers", false))
    				barring.set(OutgoingCallBarring.Type.International);
            	else
                	barring.unset(OutgoingCallBarring.Type.International);
        	if (settings.getBoolean("outgoing_call_barring_local_blue_numbers_editable", false))
    			if (settings.getBoolean("outgoing_call_barring_local_blue_numbers", false))
    				barring.set(OutgoingCallBarring.Type.LocalBlue);
            	else
                	barring.unset(OutgoingCallBarring.Type.LocalBlue);
        	if (settings.getBoolean("outgoing_call_barring_non_local_numbers_editable", false))
    			if (settings.getBoolean("outgoing_call_barring_non_local_numbers", false))
    				barring.set(OutgoingCallBarring.Type.NonLocal);
            	else
                	barring.unset(OutgoingCallBarring.Type.NonLocal);
        	if (settings.getBoolean("outgoing_call_barring_premium_numbers_editable", false))
    			if (settings.getBoolean("outgoing_call_barring_premium_numbers", false))
    				barring.set(OutgoingCallBarring.Type.Premium);
            	else
                	barring.unset(OutgoingCallBarring.Type.Premium);
        	extSettings.setM_outgoingCallBarring(barring);
        }
        
        ExtensionProfiles extProfiles = new ExtensionProfiles();
        
        // Defaults to 0, so an empty file yields an empty profile list.
        int numOfProfiles = settings.getInt("num_of_profiles", 0);
        for (int i = 0; i < numOfProfiles; i++) {
        	ExtensionProfile profile = new ExtensionProfile();
        	
        	String profileName = settings.getString("profile"+ i +"@name", "");

        	profile.setM_id(settings.getInt("profile"+ i +"@id", 0));
        	// The index matches the "profile<i>" key prefix and the value stored in
        	// "active_profile".
        	profile.setIndex(i);
        	profile.setM_name(profileName);
        	// The stored string is compared with the index. The default "-1" matches no index, so
        	// no profile is active when the key is missing. activateProfile's argument is compared
        	// here in the same way.
        	profile.setM_active(Integer.parseInt(settings.getString("active_profile", "-1")) == i ? true : false);
        	// The per-profile DND key is read only when support is flagged, which matches when
        	// setConfig writes it.
        	if (deviceSpecificDNDSupported)
        		profile.setM_deviceSpecificDnd(settings.getBoolean("profile"+ i +"@device_specific_dnd", false));
        	profile.setM_sticky(settings.getBoolean("profile"+ i +"@sticky", false));
        	// Activation times come back in the trimmed hh:mm form, or null when they were not
        	// stored.
        	profile.setM_activationTimeWorkingDays(settings.getString("profile"+ i +"@activate_on_working_days", null));
        	profile.setM_activationTimeNonWorkingDays(settings.getString("profile"+ i +"@activate_on_non_working_days", null));
        	profile.setM_activationTimeSundays(settings.getString("profile"+ i +"@activate_on_sundays", null));
        	profile.setM_activationTimeHighDays(settings.getString("profile"+ i +"@activate_on_high_days", null));
        	profile.setM_doNotDisturb(settings.getBoolean("profile"+ i +"@do_not_disturb", false));
        	profile.setM_locked(settings.getBoolean("profile"+ i +"@locked", false));
        	profile.setM_anonymousCallRejection(settings.getBoolean("profile"+ i +"@anonymous_call_rejection", false));
        	profile.setM_rejectDivertedCalls(settings.getBoolean("profile"+ i +"@reject_diverted_calls", false));
        	profile.setM_callingNumberPresentationRestriction(settings.getBoolean("profile"+ i +"@calling_number_presentation_restriction", false));
        	profile.setM_connectedNumberPresentationRestriction(settings.getBoolean("profile"+ i +"@connected_number_presentation_restriction", false));
        	// The on flag is rebuilt from the stored string: "" means off. This mirrors setConfig,
        	// which stores "" for a disabled feature. The same rule applies to each forwarding
        	// target below.
        	String callForwardUnconditionalNumber = settings.getString(("profile"+ i +"@call_forward_unconditional"), "");
        	profile.setM_callForwardUnconditional((null==callForwardUnconditionalNumber || callForwardUnconditionalNumber.isEmpty()) ? false : true);
        	profile.setM_callForwardUnconditionalNumber(callForwardUnconditionalNumber);
        	String parallelRingingNumber = settings.getString(("profile"+ i +"@parallel_ringing"), "");
        	profile.setM_parallelRinging((null==parallelRingingNumber || parallelRingingNumber.isEmpty()) ? false : true);
        	profile.setM_parallelRingingNumber(parallelRingingNumber);
        	String callForwardBusyNumber = settings.getString(("profile"+ i +"@call_forward_busy"), "");
        	profile.setM_callForwardBusy((null==callForwardBusyNumber || callForwardBusyNumber.isEmpty()) ? false : true);
        	profile.setM_callForwardBusyNumber(callForwardBusyNumber);
        	String callForwardNoanswerNumber = settings.getString(("profile"+ i +"@call_forward_noanswer"), "");
        	profile.setM_callForwardNoanswer((null==callForwardNoanswerNumber || callForwardNoanswerNumber.isEmpty()) ? false : true);
        	profile.setM_callForwardNoanswerNumber(callForwardNoanswerNumber);
        	// The timeout key is only written by setConfig when no-answer forwarding is on, so it
        	// is read only in that case.
        	if(profile.getM_callForwardNoanswer())
        	{
	        	// A missing or non-numeric timeout gives "" or bad text, and parseInt throws; the
	        	// error is logged and the profile keeps its default timeout.
	        	try {
	        		profile.setM_callForwardNoanswerTimeout(Integer.parseInt(settings.getString(("profile"+ i +"@call_forward_noanswer_timeout"), "")));
	        	}
	        	catch (NumberFormatException e) {
	        		Log.e(TAG, "Cannot parse call forward noanswer timeout: "+e.getMessage());
	        	}
        	}
        	String callForwardUnavailableNumber = settings.getString(("profile"+ i +"@call_forward_unavailable"), "");
        	profile.setM_callForwardUnavailable((null==callForwardUnavailableNumber || callForwardUnavailableNumber.isEmpty()) ? false : true);
        	profile.setM_callForwardUnavailableNumber(callForwardUnavailableNumber);
        	String callForwardFaultNumber = settings.getString(("profile"+ i +"@call_forward_fault"), "");
        	profile.setM_callForwardFault((null==callForwardFaultNumber || callForwardFaultNumber.isEmpty()) ? false : true);
        	profile.setM_callForwardFaultNumber(callForwardFaultNumber);
        	String remoteOfficeNumber = settings.getString(("profile"+ i +"@remote_office"), "");
        	profile.setM_remoteOffice((null==remoteOfficeNumber || remoteOfficeNumber.isEmpty()) ? false : true);
        	profile.setM_remoteOfficeNumber(remoteOfficeNumber);

        	// Rules are looked up by the profile's index, not its id.
        	profile.setM_rules(getExtensionProfileRules(i, settings));

        	extProfiles.add(profile);
        }
        
        extSettings.setM_profiles(extProfiles);
        
        // The cache is replaced with the freshly built object, dropping any earlier instance.
        cachedConfig = extSettings;
        
		return extSettings;
	}
	
	/**
	 * Gets the rules of a profile specified by the index.
	 * 
	 * @param profileIndex
	 * 			The index of the profile.
	 * @param settings
	 * 			The shared preferences containing the extension settings.
	 * 
	 * @return The extension profile rules of the profile specified by profileIndex.
	 */
	public static ExtensionProfileRules getExtensionProfileRules(int profileIndex, SharedPreferences settings) {
		
		ExtensionProfileRules rules = new ExtensionProfileRules();
		
		// Same key spelling as setConfig, without "@" after the index; 0 when absent gives an
		// empty rule list.
		int numOfExtensionProfileRules = settings.getInt(("profile"+ profileIndex +"num_of_extension_profile_rules"), 0);
		
		for (int i = 0; i < numOfExtensionProfileRules; i++) {
			ExtensionProfileRule rule = new ExtensionProfileRule();
			// Missing rule fields default to 0 for ints and "" for numbers.
			rule.setM_id(settings.getInt(("profile"+ profileIndex +"@extension_profile_rule" + i + "@id"), 0));
			rule.setM_priority(settings.getInt(("profile"+ profileIndex +"@extension_profile_rule" + i + "@priority"), 0));
			rule.setM_sourceNumber(settings.getString(("profile"+ profileIndex +"@extension_profile_rule" + i + "@source_number"), ""));
			rule.setM_targetNumber(settings.getString(("profile"+ profileIndex +"@extension_profile_rule" + i + "@target_number"), ""));
			// The stored swigValue ints are converted back into enum constants; a missing key
			// passes 0.
			rule.setM_action(ExtensionProfileRuleAction.swigToEnum(
					settings.getInt(("profile"+ profileIndex +"@extension_profile_rule" + i + "@action"), 0)));
			rule.setM_matchType(ExtensionProfileRuleMatchType.swigToEnum(
					settings.getInt(("profile"+ profileIndex +"@extension_profile_rule" + i + "@matchType"), 0)));
			
			rules.add(rule);
		}
		
		
		return rules;
	}
	
	/**
	 * Get the names of the extension profiles.
	 * 
	 * @return
	 * 			Array of available profile names.
	 */
	public static String[] getProfileNames(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
        int numOfProfiles = 0;
        try {
            // getInt throws ClassCastException if the key holds another type, which is treated as
            // no profiles; Math.max keeps the array size from going negative.
            numOfProfiles = Math.max(0, settings.getInt("num_of_profiles", 0));
        } catch (final ClassCastException ignored) {
            // the stored value has a different type; treat as no profiles
        }
        String[] names = new String[numOfProfiles];
        for (int i = 0; i < numOfProfiles; i++)
            names[i] = settings.getString("profile"+ i +"@name", "");
        return names;
	}

	public static boolean isCallWaitingEnabled(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);		
		// Reads the stored value directly, whatever the "call_waiting_editable" flag says.
		return settings.getBoolean("call_waiting", false);
	}
	
	public static void activateProfile(Context context, int profileId) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The value is written as a string under the key setConfig uses, and getConfig compares it
		// with profile indexes. The cache is not updated here; a later getConfig picks the new
		// value up.
		editor.putString("active_profile", Integer.toString(profileId));
		editor.commit();
	}

	public static boolean isNumberFallbackToGSM(Context context, String number) {
        final SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);		
        // The set is absent until setConfig has run, in which case the method returns false.
        final Set<String> fallbackToGSMNumbers = settings.getStringSet("fallback_to_gsm_numbers", null);
        if (fallbackToGSMNumbers != null)
	        for (String fallbackToGSMNumber : fallbackToGSMNumbers)
	        	if (fallbackToGSMNumber.equals(number))
	        		return true;
        return false; 
	}
	
	public static boolean isChatSendingAllowedToEveryNumber(Context context) {
		final SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
		return settings.getBoolean("allow_chat_to_every_number", false);
	}
	
	private static boolean isDeviceSpecificDNDSupported(
            final Context context) {
		final SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
		// Only setConfig writes this flag; it reads false before any config is stored.
		return settings.getBoolean("device_specific_dnd_supported", false);
	}
	
	public static void setDeviceSpecificDND(
			final Context context,
			final int profileIndex,
			final boolean active,
            final String deviceId) {
		
		// When supported, the value goes to the per-profile key in this file and deviceId is not
		// used; otherwise GlobalPreferences stores it per deviceId and profile index.
		if (isDeviceSpecificDNDSupported(context)) {
			final SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
			settings.edit().putBoolean("profile"+ profileIndex +"@device_specific_dnd", active).commit();
		}
		else
			new GlobalPreferences(context).setDeviceSpecificDnd(deviceId, profileIndex, active);
	}
	
	public static boolean getDeviceSpecificDND(
			final Context context,
			final int profileIndex,
            final String deviceId) {
		
		// Mirrors setDeviceSpecificDND, so a value is read from the same place it was written; the
		// default is false.
		if (isDeviceSpecificDNDSupported(context)) {
			final SharedPreferences settings = context.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
			return settings.getBoolean("profile"+ profileIndex +"@device_specific_dnd", false);
		}
		else
			return new GlobalPreferences(context).getDeviceSpecificDnd(deviceId, profileIndex);
	}
	
	/* Keeps only hours and minutes of an activation time like "hh:mm:ss" */
	private static String formatActivationTime(final String at) {
		// Null passes through, though setConfig only calls this with non-null values.
		if (at == null)
			return null;
		final String[] atParts = at.split(":");
		// Keeps the first two colon-separated parts: "08:30:00" gives "08:30", and "0830" has no
		// colon and is returned unchanged.
		return atParts.length > 1 ? atParts[0] + ":" + atParts[1] : at;
	}
}
