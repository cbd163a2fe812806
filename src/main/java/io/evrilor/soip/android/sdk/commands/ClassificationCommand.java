package io.evrilor.soip.android.sdk.commands;

import android.text.TextUtils;

import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.util.ModelUtils;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.util.List;

/**
 * A pipeline step that classifies tokens with an intent model of the SDK.
 */
public class ClassificationCommand {

    private String stepName;

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public ClassificationModelProcessor getClassificationModelProcessor(String model, List<String> tokens) {
        return new ClassificationModelProcessor(model, tokens);
    }

    public class ClassificationModelProcessor {
        private final String model;
        private final List<String> tokens;

        ClassificationModelProcessor(String model, List<String> tokens) {
            this.model = model;
            this.tokens = tokens;
        }

        /**
         * The class name the model predicts from the lower-cased 1- to 4-grams of the tokens, or
         * "" when its score is below the model's threshold.
         */
        public String result() {
            List<String> tags = ModelUtils.getSplitString(TextUtils.join(" ", tokens).toLowerCase());
            int index = DefaultSDK.instance().getIntentModel(model).getMaxIntent(tags);
            String predicted = index < 0 ? "" : DefaultSDK.instance().getClassIndexes(model).get(index);
            LogUtility.d(stepName, model + " -> " + predicted);
            return predicted;
        }
    }
}
