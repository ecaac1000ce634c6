/*
 * Dialog that adds, edits or deletes one selective call handling rule within a profile of the
 * extension config. Rule values arrive in an arguments bundle built by makeArguments; onCreate
 * copies them into fields, and the pickers and text fields update those fields as the user changes
 * them. OK builds an ExtensionProfileRule from the fields, replaces or appends it in the profile's
 * rule list, and saves the config through WebConfigHandler; Delete rebuilds the list without the
 * matching rule. A position of -1 marks a new rule, which switches the title to adding and hides
 * Delete. Every button closes the dialog and notifies the listener given to setDismissListener.
 */
package com.prirodor.communicator.ui.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.ExtensionProfileRule;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleAction;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleMatchType;
import com.prirodor.communicator.sipclient.ExtensionProfileRules;
import com.google.android.material.textfield.TextInputEditText;

public class AddSelectiveCallHandlingRuleFragment extends DialogFragment {
    private static final String TAG = "AddSelectiveCallHandlingRuleFragment";

    /**
     * Argument keys; makeArguments writes and onCreate reads the same set.
     */
    private static final String RULE_ID = "rule_id";
    private static final String SOURCE_NUMBER = "source_number";
    private static final String TARGET_NUMBER = "target_number";
    private static final String PROFILE_INDEX = "profile_index";
    private static final String RULE_MATCH_TYPE = "rule_match_type";
    private static final String RULE_ACTION = "rule_action";
    private static final String RULE_PRIORITY = "rule_priority";
    private static final String RULE_POSITION = "rule_position";
    public AddSelectiveCallHandlingRuleFragment() {

    }

    /**
     * Defaults for a new rule: id 0, empty numbers, StartsWith, Reject, priority 0 and position
     * -1, which the dialog treats as adding.
     */
    public static AddSelectiveCallHandlingRuleFragment newInstance(Integer profileIndex) {
        AddSelectiveCallHandlingRuleFragment fragment = new AddSelectiveCallHandlingRuleFragment();

        Bundle args = fragment.makeArguments(profileIndex, 0, "", "",
                ExtensionProfileRuleMatchType.StartsWith, ExtensionProfileRuleAction.Reject, 0, -1);
        fragment.setArguments(args);

        return fragment;
    }

    public static AddSelectiveCallHandlingRuleFragment newInstance(Integer profileIndex,
                                                                   Integer ruleId,
                                                                   String sourceNumber,
                                                                   String targetNumber,
                                                                   ExtensionProfileRuleMatchType matchType,
                                                                   ExtensionProfileRuleAction action,
                                                                   Integer priority,
                                                                   Integer position) {
        AddSelectiveCallHandlingRuleFragment fragment = new AddSelectiveCallHandlingRuleFragment();

        Bundle args = fragment.makeArguments(profileIndex, ruleId, sourceNumber, targetNumber,
                matchType, action, priority, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Enums are stored as their swig integer values and turned back by swigToEnum in onCreate; the
     * Integer parameters are unboxed by putInt, so a null one throws NullPointerException.
     */
    private Bundle makeArguments(Integer profileIndex,
                                 Integer ruleId,
                                 String sourceNumber,
                                 String targetNumber,
                                 ExtensionProfileRuleMatchType matchType,
                                 ExtensionProfileRuleAction action,
                                 Integer priority,
                                 Integer position) {
        Bundle bundle = new Bundle();
        bundle.putInt(PROFILE_INDEX, profileIndex);
        bundle.putInt(RULE_ID, ruleId);
        bundle.putString(SOURCE_NUMBER, sourceNumber);
        bundle.putString(TARGET_NUMBER, targetNumber);
        bundle.putInt(RULE_MATCH_TYPE, matchType.swigValue());
        bundle.putInt(RULE_ACTION, action.swigValue());
        bundle.putInt(RULE_PRIORITY, priority);
        bundle.putInt(RULE_POSITION, position);
        return bundle;
    }

    /**
     * Working copy of the rule: filled from the arguments, changed by the view listeners, and read
     * when a button is pressed.
     */
    private Integer profileIndex = -1;
    private Integer ruleId = 0;
    private String sourceNumber;
    private String targetNumber;
    private ExtensionProfileRuleMatchType matchType = ExtensionProfileRuleMatchType.StartsWith;
    private ExtensionProfileRuleAction action = ExtensionProfileRuleAction.Reject;
    private Integer priority;
    /**
     * -1 means a new rule; otherwise the rule's index in the profile's rule list.
     */
    private Integer position = -1;
    /**
     * True unless the action is Forward; drives the target number field's visibility.
     */
    private boolean hideTargetNumber = true;

    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileIndex = getArguments().getInt(PROFILE_INDEX);
            ruleId = getArguments().getInt(RULE_ID);
            sourceNumber = getArguments().getString(SOURCE_NUMBER);
            targetNumber = getArguments().getString(TARGET_NUMBER);
            matchType = ExtensionProfileRuleMatchType.swigToEnum(getArguments().getInt(RULE_MATCH_TYPE));
            action = ExtensionProfileRuleAction.swigToEnum(getArguments().getInt(RULE_ACTION));
            priority = getArguments().getInt(RULE_PRIORITY);
            position = getArguments().getInt(RULE_POSITION);
        }

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.theme_popupdialog_style);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_selective_call_handling_rule, container, false);

        TextView textView = view.findViewById(R.id.dialogTitle);
        // The title says adding for position -1 and editing otherwise.
        textView.setText(position == -1? getContext().getString(R.string.pref_rule_adding_rule): getContext().getString(R.string.pref_rule_editing_rule));

        NumberPicker numberPicker = view.findViewById(R.id.ruleMatchTypePicker);
        if (numberPicker != null) {
            // Picker row i shows the label for swigToEnum(i), and setValue and the listener
            // convert with swigValue and swigToEnum, so rows line up only while the swig values
            // run from 0 to count minus one.
            String[] pickerValues = new String[ExtensionProfileRuleMatchType.values().length];
            for (int i = 0; i < ExtensionProfileRuleMatchType.values().length; i++) {
                ExtensionProfileRuleMatchType matchType = ExtensionProfileRuleMatchType.swigToEnum(i);
                switch (matchType) {
                    case Contains: {
                        pickerValues[i] = getContext().getString(R.string.pref_rule_edit_contains);
                        break;
                    }
                    case EndsWith: {
                        pickerValues[i] = getContext().getString(R.string.pref_rule_edit_ends_with);
                        break;
                    }
                    case Identical: {
                        pickerValues[i] = getContext().getString(R.string.pref_rule_edit_equal);
                        break;
                    }
                    case StartsWith: {
                        pickerValues[i] = getContext().getString(R.string.pref_rule_edit_starts_with);
                        break;
                    }
                    default:
                        break;
                }
            }

            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(pickerValues.length - 1);
            numberPicker.setDisplayedValues(pickerValues);
            numberPicker.setWrapSelectorWheel(true);
            // Preselects the row of the match type from the arguments.
            numberPicker.setValue(matchType.swigValue());
            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    matchType = ExtensionProfileRuleMatchType.swigToEnum(newVal);
                }
            });
        }

        final TextInputEditText numberPatternInput = view.findViewById(R.id.numberPatternInputEditText);
        numberPatternInput.setText(sourceNumber);
        numberPatternInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                String value = text.toString();
                if (value != null) {
                    // Each edit overwrites the field, so OK sees the latest text.
                    sourceNumber = value;
                }
            }
        });

        numberPicker = view.findViewById(R.id.ruleActionPicker);
        if (numberPicker != null) {
            String[] pickerValues = new String[ExtensionProfileRuleAction.values().length];
            for (int i = 0; i < ExtensionProfileRuleAction.values().length; i++) {
                ExtensionProfileRuleAction action = ExtensionProfileRuleAction.swigToEnum(i);
                switch (action) {
                    case AnswerImmediately: {
                        pickerValues[i] = getContext().getString(R.string.pref_rule_edit_answer_immediately);
                        break;
                    }
                    case Reject: {
                        pickerValues[i] = getContext().getString(R.string.pref_rule_edit_reject_the_call);
                        break;
                    }
                    case Answer: {
                        pickerValues[i] = getContext().getString(R.string.pref_rule_edit_answer_the_call);
                        break;
                    }
                    case Forward: {
                        pickerValues[i] = getContext().getString(R.string.pref_rule_edit_forward_the_call);
                        break;
                    }
                    case DistinctiveRinging: {
                        pickerValues[i] = getContext().getString(R.string.pref_rule_edit_ring_distinctively);
                        break;
                    }
                    default:
                        break;
                }
            }

            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(pickerValues.length - 1);
            numberPicker.setDisplayedValues(pickerValues);
            numberPicker.setWrapSelectorWheel(true);
            numberPicker.setValue(action.swigValue());
            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Only Forward needs a target number; INVISIBLE hides the field but keeps its
                    // space in the layout.
                    hideTargetNumber = newVal != ExtensionProfileRuleAction.Forward.swigValue();
                    view.findViewById(R.id.targetNumberPatternInputLayout).setVisibility(hideTargetNumber? View.INVISIBLE: View.VISIBLE);
                    action = ExtensionProfileRuleAction.swigToEnum(newVal);
                }
            });
        }

        final TextInputEditText targetNumberPatternInput = view.findViewById(R.id.targetNumberPatternInputEditText);
        targetNumberPatternInput.setText(targetNumber);
        targetNumberPatternInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                String value = text.toString();
                if (value != null) {
                    targetNumber = value;
                }
            }
        });
        // The change listener fires only on user changes, so the initial visibility is set here
        // from the action in the arguments.
        hideTargetNumber = action != ExtensionProfileRuleAction.Forward;
        view.findViewById(R.id.targetNumberPatternInputLayout).setVisibility(hideTargetNumber? View.INVISIBLE: View.VISIBLE);

        Button OKButton = view.findViewById(R.id.okButton);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With profileIndex -1 nothing is saved, but the dialog still closes.
                if (profileIndex != -1) {
                    // Arguments are rewritten with the current values, so a recreated dialog
                    // reopens showing these edits.
                    setArguments(makeArguments(profileIndex, ruleId, sourceNumber, targetNumber, matchType, action, priority, position));

                    // The config is fetched fresh, changed in place and saved back at the end of
                    // this block.
                    ExtensionConfig config = WebConfigHandler.getConfig(getContext());

                    ExtensionProfileRule rule = new ExtensionProfileRule();
                    rule.setM_id(ruleId);
                    // Null numbers are stored as empty strings.
                    rule.setM_sourceNumber(sourceNumber != null? sourceNumber: "");
                    rule.setM_targetNumber(targetNumber != null? targetNumber: "");
                    rule.setM_matchType(matchType);
                    rule.setM_action(action);
                    rule.setM_profileId(profileIndex);
                    // An edit keeps the priority from the arguments; a new rule gets this value
                    // replaced below.
                    rule.setM_priority(priority);

                    rule.setM_action(action);

                    ExtensionProfileRules rules = config.getM_profiles().get(profileIndex).getM_rules();
                    if (position != -1) {
                        // Existing rule: match by position when it has no id yet, otherwise by id
                        for (int i = 0; i < rules.size(); i++) {
                            // && binds tighter than ||, so each side is one complete rule;
                            // example: ruleId 0 with position 2 replaces index 2, while ruleId 7
                            // replaces the first index holding id 7. If nothing matches, the list
                            // is unchanged but the config is still saved.
                            if (ruleId == 0 && i == position || ruleId != 0 && rules.get(i).getM_id() == ruleId) {
                                rules.set(i, rule);
                                break;
                            }
                        }
                    }
                    else {
                        // New rule gets the next priority after the highest one
                        Integer priority = 0;
                        // This local priority hides the field; example: priorities 3, 5 and 1 give
                        // 5, so the new rule gets 6, and an empty list gives 1.
                        for (int i = 0; i < rules.size(); i++) {
                            if (priority < rules.get(i).getM_priority()) {
                                priority = rules.get(i).getM_priority();
                            }
                        }
                        rule.setM_priority(priority + 1);

                        rules.add(rule);
                    }
                    WebConfigHandler.setConfig(getContext(), config);
                }

                // OK notifies the listener before dismissing, while Cancel and Delete dismiss
                // first; the listener receives the result of getDialog() either way.
                if (dismissListener != null) dismissListener.onDismiss(getDialog());
                getDialog().dismiss();
            }
        });

        Button closeButton = view.findViewById(R.id.cancelButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                if (dismissListener != null) dismissListener.onDismiss(getDialog());
            }
        });

        Button deleteButton = view.findViewById(R.id.deleteButton);
        // Delete only applies to an existing rule, so it is hidden when adding.
        deleteButton.setVisibility(position == -1 ? View.INVISIBLE: View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteRule();
                getDialog().dismiss();
                if (dismissListener != null) dismissListener.onDismiss(getDialog());
            }
        });

        return view;
    }

    /**
     * Uses the same match rule as OK; example: three rules, ruleId 0 and position 1 copy indexes 0
     * and 2 into a two-entry list, dropped is 1, and the new list is saved. Two rules sharing the
     * id give dropped 2, and nothing is saved.
     */
    private void deleteRule() {
        ExtensionConfig config = WebConfigHandler.getConfig(getContext());

        ExtensionProfileRules rules = config.getM_profiles().get(profileIndex).getM_rules();
        if (rules.size() > 0) {
            // Copy all rules except the one being deleted; only apply if exactly one was dropped
            ExtensionProfileRules newRules = new ExtensionProfileRules(rules.size() - 1);
            int pos = 0;
            int dropped = 0;
            for (int i = 0; i < rules.size(); i++) {
                if ((ruleId == 0 && i != position) || (ruleId != 0 && rules.get(i).getM_id() != ruleId)) {
                    // When no rule matches, the loop would copy all n rules; this check stops at n
                    // - 1 so set stays in range, and that result is dropped later because dropped
                    // is 0.
                    if (pos < rules.size() - 1) {
                        newRules.set(pos, rules.get(i));
                        pos++;
                    }
                } else {
                    dropped++;
                }
            }
            // With no match or two or more, the config is left unchanged.
            if (dropped == 1) {
                config.getM_profiles().get(profileIndex).setM_rules(newRules);
                WebConfigHandler.setConfig(getContext(), config);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Stretches the dialog window to full screen; the window exists by this callback.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Set by the host to learn when the dialog closes after any of the three buttons.
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
