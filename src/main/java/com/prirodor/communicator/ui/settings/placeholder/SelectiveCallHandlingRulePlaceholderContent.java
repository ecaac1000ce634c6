package com.prirodor.communicator.ui.settings.placeholder;

import android.content.Context;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.sipclient.ExtensionProfileRule;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleAction;
import com.prirodor.communicator.sipclient.ExtensionProfileRules;

import java.util.ArrayList;
import java.util.List;

/**
 * The selective call handling rules of one profile as the rule list shows them.
 */
public class SelectiveCallHandlingRulePlaceholderContent {

    /**
     * Refilled in place by getItems, so an adapter holding this list sees the new rules once it is
     * notified.
     */
    public static final List<PlaceholderItem> ITEMS = new ArrayList<>();

    /**
     * Reloads ITEMS with the rules of the profile at profileIndex, in the order of the stored
     * configuration, and returns it.
     */
    public static List<PlaceholderItem> getItems(int profileIndex, Context context) {
        ExtensionProfileRules rules = WebConfigHandler.getConfig(context).getM_profiles().get(profileIndex).getM_rules();
        ITEMS.clear();
        for (int i = 0; i < rules.size(); i++) {
            ITEMS.add(new PlaceholderItem(rules.get(i), context));
        }
        return ITEMS;
    }

    public static class PlaceholderItem {
        public final ExtensionProfileRule rule;
        /**
         * The rule as a sentence, e.g. "If the caller's number starts with 06 then forward the
         * call 1234".
         */
        public final String content;

        PlaceholderItem(ExtensionProfileRule rule, Context context) {
            this.rule = rule;
            String target = rule.getM_action() == ExtensionProfileRuleAction.Forward ? " " + rule.getM_targetNumber() : "";
            this.content = context.getString(R.string.pref_rule_if_source_number) + " "
                    + context.getString(getMatchTypeLabel(rule)) + " " + rule.getM_sourceNumber() + " "
                    + context.getString(R.string.pref_rule_then) + " "
                    + context.getString(getActionLabel(rule)) + target;
        }

        private static int getMatchTypeLabel(ExtensionProfileRule rule) {
            switch (rule.getM_matchType()) {
                case Contains:
                    return R.string.pref_rule_edit_contains;
                case EndsWith:
                    return R.string.pref_rule_edit_ends_with;
                case Identical:
                    return R.string.pref_rule_edit_equal;
                default:
                    return R.string.pref_rule_edit_starts_with;
            }
        }

        private static int getActionLabel(ExtensionProfileRule rule) {
            switch (rule.getM_action()) {
                case AnswerImmediately:
                    return R.string.pref_rule_edit_answer_immediately;
                case Answer:
                    return R.string.pref_rule_edit_answer_the_call;
                case Forward:
                    return R.string.pref_rule_edit_forward_the_call;
                case DistinctiveRinging:
                    return R.string.pref_rule_edit_ring_distinctively;
                default:
                    return R.string.pref_rule_edit_reject_the_call;
            }
        }
    }
}
