/*
 * Mutable holder for a callback's template id, message text and key/value parameters.
 */
package registration.model;

import java.util.Map;

public class CallbackPayload {

    private String templateId;
    private String messageText;
    private Map<String, String> parameters;

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public String getMessageText() {
        return messageText;
    }

    /**
     * Keeps the map reference as given, so later changes the caller makes to that map show through
     * getParameters.
     */
    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}
