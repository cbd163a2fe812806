/*
 * Renders one structured message as a card inside a FrameLayout supplied by the caller.
 * renderSmartMessageViewIntoLayout takes the message's entity map and SMS, then picks one of two
 * paths. If no rows are cached for the message's mss id, it parses the style-sheet JSON into
 * MessageStyleSheet rows and stores them in VisualizationCache. Otherwise it refreshes the cached
 * rows with this message's values. bindMssObjectToViews then matches each row to the child view
 * whose id equals the row's view id: it fills text, SVG or drawable images and button actions,
 * hides rows whose conditions fail, and shifts rows down after a table marker row. {{key}}
 * placeholders are filled from the entity map, and button taps run call, copy, redirect, reply or
 * share actions unless the PolicyController takes them; screen size and height factor are static
 * and set by each constructor, so every instance shares the latest values.
 */
package io.evrilor.soip.android.sdk.visualization;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.stream.JsonReader;

import io.evrilor.soip.android.sdk.PolicyController;
import io.evrilor.soip.android.sdk.SMS;
import io.evrilor.soip.android.sdk.StructuredMessage;
import io.evrilor.soip.android.sdk.VisualizationActions;
import io.evrilor.soip.android.sdk.cache.VisualizationCache;
import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.models.StyleModel;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.PermissionUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance serves one message. Construct it with the target layout, call setMsgTimeStamp when
 * a time row is wanted, then call renderSmartMessageViewIntoLayout with the style-sheet JSON. Row
 * tops and heights are percentages, turned into pixels with screenHeight and heightFactor.
 */
public class VisualizationExecutionImpl {

    /**
     * Used for resources, dialogs, toasts and starting activities. processUpdateData casts it to
     * Activity, so it has to be an Activity whenever a status update comes back.
     */
    private Context mContext;
    /**
     * Horizontal padding in pixels, applied by checkForPadding and by the plain text view.
     */
    private int padding;
    /**
     * Largest top seen while parsing. A row replaces lastMsgStyleSheet only when its top is
     * strictly greater, so on a tie the earlier row stays.
     */
    private int messageTimeTop = 0;
    private MessageStyleSheet lastMsgStyleSheet = new MessageStyleSheet();
    /**
     * Epoch milliseconds of the message. A value of zero or less means no time row is added or
     * refreshed.
     */
    private long msgTimeStamp;
    private boolean isLogDebugable = false;
    private FrameLayout parentLayout;
    /**
     * Entity map of the current message, set at the start of each render. {{key}} placeholders and
     * action value keywords are looked up here.
     */
    private Map<String, String> mml;
    /**
     * Supplies the width percentage at render time and decides each button tap: when
     * executeOnAction returns true, the built-in action is not run.
     */
    private PolicyController policyController;

    /**
     * Maps keywords to resource names for button titles and png image names. It is also passed to
     * the cache and to view creation.
     */
    private JSONObject referenceJsonValues;

    private PermissionUtils permissionUtils;
    private SMS sms;
    ThreadPoolExecutor executor = null;

    /**
     * Maps a view id to the raw keyword or text that filled it. checkForActions and
     * replaceKeywordsWithValues write it during parsing, and it is then stored in the cache per
     * mss id, so later messages of the same id know which entity each row shows.
     */
    Map<Integer, String> mssKeywords = new HashMap<>();

    private static VisualizationExecutionImpl visualizationExecutionImpl = null;

    private static float heightMarginDiff =  0f;

    private static float widthMarginDiff = 0f;

    /**
     * Height scale of the card: one percent of card height is screenHeight * heightFactor / 100
     * pixels, e.g. 2000 * 0.38 / 100 = 7.6.
     */
    private static float heightFactor;

    /**
     * Reset to 1 at each render, then lowered when the policy gives a width percentage below 100.
     */
    private static float widthFactor = 1;

    /**
     * Computed for each render, from the screen of the render's context.
     */
    private static int screenHeight;

    /**
     * Device width from the constructor's context minus widthMarginDiff, in pixels.
     */
    private static int screenWidth;

    /**
     * Raw style-sheet JSON of the current render, parsed only when the cache has no rows for the
     * mss id.
     */
    private String styleSheet = "";

    /**
     * Rows of the current render. A render with cached rows swaps this field for the list the
     * cache returned, so binding works on the cached rows.
     */
    private List<MessageStyleSheet> messageStyleSheetList;

    private HashMap<String, StyleModel> styleCache;

    private JsonArray styleJSONArray;

    /**
     * Request URL for status updates, built by autoUpdateRequired and read by checkForLatestData
     * on a background thread.
     */
    private String AUTO_UPDATE_URL;
    /**
     * Maps an update keyword to the model that receives refreshed values; checkForAutoUpdate hands
     * out the ids.
     */
    private HashMap<String, StatusUpdateModel> autoUpdateKeyIdPair;

    private StructuredMessage structuredMessage;

    private int squeezeHeight = 0;
    private int squeezeWidth = 0;
    /**
     * Pixel bottom that repositionElement places the next row against. It stays 0, and nothing
     * moves, until a table marker row is bound.
     */
    private int lastVisibileItemBottom = 0;
    /**
     * True when the row bound just before was a Button, which makes repositionElement lift the
     * next row by its own height.
     */
    private boolean isLastItemAnAction = false;
    /**
     * Set when a GS_VIS_KEY_TABLE row is bound and cleared at the start of each bind. While set,
     * every bound row moves lastVisibileItemBottom down to its own bottom.
     */
    boolean containsTableIndicatorElement = false;


    /**
     * Sets the shared screen values, builds the style cache from the reference JSON and resets
     * per-card state. Nothing is drawn until renderSmartMessageViewIntoLayout runs.
     */
    public VisualizationExecutionImpl(Context context, FrameLayout parentLayout, PolicyController policyController, JSONObject referenceJsonValues, StructuredMessage structuredMessage) {

        messageStyleSheetList = new ArrayList<>();
        mContext = context;
        this.parentLayout = parentLayout;
        this.policyController = policyController;
        this.referenceJsonValues = referenceJsonValues;
        isLogDebugable = true;
        this.structuredMessage = structuredMessage;
        // The density lookup uses DefaultSDK's context, not the one passed in, and only the first
        // value of its pair is kept.
        heightFactor = getHeightFactorBasedOnScreenDPI().first;
        // getDeviceHeightAndWidth returns height first and width second. Both drop the margin
        // diffs, which are 0 as initialized.
        screenHeight = VisualizationUtils.getDeviceHeightAndWidth(context).first - (int) heightMarginDiff;
        screenWidth = VisualizationUtils.getDeviceHeightAndWidth(context).second - (int) widthMarginDiff;

        VisualizationCache.getInstance().buildStyleCache(context, this.referenceJsonValues);
        squeezeHeight = 0;
        squeezeWidth = 0;
        if (messageStyleSheetList != null) {
            messageStyleSheetList.clear();
        }

        this.isLastItemAnAction = false;

    }

    /**
     * Appends a time row directly under the given row, in the same percent units. A row with top
     * 70 and height 10 gets a time row at top 80, full width, height 14, font size 12, with bottom
     * gravity. Nothing is added when either top or height is 0.
     */
    private void addMessageTime(MessageStyleSheet messageStyleSheet) {
        MessageStyleSheet timeStyleSheet = new MessageStyleSheet();
        if (messageStyleSheet.getTop() != 0 && messageStyleSheet.getHeight() != 0) {
            timeStyleSheet.setTop(messageStyleSheet.getTop() + messageStyleSheet.getHeight());
            timeStyleSheet.setLeft(0);
            timeStyleSheet.setWidth(100);
            timeStyleSheet.setHeight(14);
            timeStyleSheet.setFontSize(12);
            timeStyleSheet.setFontColour("#FF555555");
            timeStyleSheet.setGravity(Gravity.BOTTOM);

            timeStyleSheet.setMessageData(messageTime());
            messageStyleSheetList.add(timeStyleSheet);
        }

    }

    // the message's time as the card's time row shows it
    private String messageTime() {
        // Twelve-hour clock with an AM/PM marker in the default locale, e.g. 21:05 local time
        // gives 09:05 PM.
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(msgTimeStamp));
    }


    /**
     * Asks PermissionUtils to check CALL_PHONE with request code 1002 and the shown rationale.
     * Each call stores a new PermissionUtils in place of the old one.
     */
    private void askForCallPermission() {
        ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CALL_PHONE);
            permissionUtils = new PermissionUtils(mContext);
            permissionUtils.checkPermission(permissionList, "Permission for calling is required!",
                    1002);
    }

    /**
     * Reads element 1 of the row, given as JSON text, and matches it against ACTION_URL_PATTERN
     * with its literal "value" turned into a capture group. On a match, the captured key's {{key}}
     * is replaced by that entity's value to form AUTO_UPDATE_URL. A key missing from mml gives
     * null, which String.replace rejects. That exception, like a JSON error, is logged and leaves
     * AUTO_UPDATE_URL as it was.
     */
    private void autoUpdateRequired(String data) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            String action = jsonArray.getString(1);
            String pattern = VisualizationActions.ACTION_URL_PATTERN.replace("value", "(.+)");
            Pattern compiledPattern = Pattern.compile(pattern, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            Matcher matchedArray = compiledPattern.matcher(action);

            if (matchedArray.find()) {
                String key = matchedArray.group(1);
                String value = mml.get(key);
                AUTO_UPDATE_URL = action.replace("{{" + key + "}}", value);
            }
        } catch (Exception e) {
            LogUtility.printStackTrace(e);
        }

    }

    /**
     * Binds one row to the view with its view id, in list order, so earlier rows set the position
     * state that later rows are placed against. A GS_VIS_KEY_TABLE row has no view: it only starts
     * the shifting mode and seeds lastVisibileItemBottom.
     */
    private void bindDataByReplacingCurrentMessageDataFromMssObject(FrameLayout layout, MessageStyleSheet styleSheet) {
        if (styleSheet != null && styleSheet.getMessageData() !=null && styleSheet.getMessageData().equalsIgnoreCase("GS_VIS_KEY_TABLE")) {
            containsTableIndicatorElement =  true;
            lastVisibileItemBottom = styleSheet.getTop() + styleSheet.getHeight();
            // The percent bottom is multiplied by the one-percent height, truncated to int first.
            // Top 40 and height 10 on a 2000-pixel screen with factor 0.38 give 50 * (int) 7.6 =
            // 50 * 7 = 350 pixels.
            lastVisibileItemBottom = lastVisibileItemBottom * (int) ((screenHeight * heightFactor) / 100);
            return;
        }

        // Rows with text, an action, an image or a separator take the first branch; the rest go to
        // the placeholder branch below.
        View view = layout.findViewById(styleSheet.getViewId());
        // processing text for style sheet
        if (!TextUtils.isEmpty(styleSheet.getMessageData()) || styleSheet.getVisualizationActions() != null || styleSheet.getImageString() != null || styleSheet.getSeparator() != null) {
            // A row whose view is missing is skipped without touching the position state.
            if (view == null) {
                LogUtility.d("bind", "View is null for id " + styleSheet.getViewId() + ".....returning..." + styleSheet.getMessageData() + "for card : " + structuredMessage.mssid());
                return;
            }
            // The separator passed to the visibility check is "||" when the row has one and "&"
            // otherwise.
            String separator = "&";
            if (styleSheet.getSeparator() != null)
                separator = "||";

            // A false result hides the view and ends the bind. The exception is rows that
            // blankViewContainsPlaceHolders keeps: they go on being bound with their visibility
            // left unchanged.
            boolean status = CoreUtils.getElementVisibilityBasedOnConditions(styleSheet, mml, separator);
            if (!status) {
                LogUtility.d("attt", "Con returned false..Deleting entity...");
                LogUtility.d("bind", "The conditional status is false for " + styleSheet.getViewId() + "");
                if (!blankViewContainsPlaceHolders(styleSheet)) {
                    view.setVisibility(View.GONE);
                    return;
                }
            } else {
                view.setVisibility(View.VISIBLE);
            }
            if (view instanceof AppCompatTextView) {
                AppCompatTextView textView = (AppCompatTextView) view;
                // Clearing first, then setting the row's data, replaces any text left from a
                // previous message in this reused view.
                textView.setText("");
                textView.setText(styleSheet.getMessageData());
                checkAndSetPlaceholdersForArrivalDepartureTimeForOutstationTransport(styleSheet,view);
            }else if(view instanceof SVGImageView){
                try {
                    // Mss ids C006 and C007 may swap in a packaged drawable here. A parse or
                    // lookup failure is only logged, and the same tags are still set, so the view
                    // carries -93 (sms.msg()) and -91 (the structured message) either way.
                    renderConditionalImageBasedOnOutstationTransportMode(styleSheet,view);
                    SVGImageView imageView = (SVGImageView) view;
                    imageView.setTag(-93,sms.msg());
                    imageView.setTag(-91,structuredMessage);
                } catch (Exception e) {
                    LogUtility.d("svg","Incorrect svg shared..");
                    SVGImageView imageView = (SVGImageView) view;
                    imageView.setTag(-93,sms.msg());
                    imageView.setTag(-91,structuredMessage);
                }


            } else if (view instanceof Button) {
                LogUtility.d("attt", "earlier val : " + styleSheet.getVisualizationActions().getActionValue());
                // The action text stored in the row is parsed again, so the button's value comes
                // from this message's entities.
                VisualizationActions visualizationActions = checkForActions(styleSheet, styleSheet.getVisualizationActions().getMessageData(), styleSheet.getViewId());
                setActionTarget((Button) view, visualizationActions);
            }

            // elements has to reposition irrespective of content or styling of the component

            int topPos = repositionElement(styleSheet, view);

            // Recorded for the next row's placement.
            if (view instanceof Button) {
                isLastItemAnAction = true;
            } else {
                isLastItemAnAction = false;
            }

            if(containsTableIndicatorElement){
                // The new bottom is the top margin plus the height in pixels, with the one-percent
                // unit truncated first. Top 350 and height 5 with unit (int) 7.6 = 7 give 385.
                lastVisibileItemBottom = topPos + styleSheet.getHeight() * (int) ((screenHeight * heightFactor) / 100);
            }


            LogUtility.e("lastVisibileItemBottom", "lastVisibileItemBottom: " + lastVisibileItemBottom + " message: " + styleSheet.getMessageData());
        }

        // element without content: show a placeholder if one applies, otherwise hide it
        else {
            // For C007 rows -93 and -95, this sets the data to "--:--" before the emptiness check,
            // so those rows show the placeholder instead of being hidden.
            checkAndSetPlaceholdersForArrivalDepartureTimeForOutstationTransport(styleSheet, view);
            if (TextUtils.isEmpty(styleSheet.getMessageData())) {
                // The cast in this branch needs the view to be an AppCompatTextView.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            } else if (view != null) {
                ((AppCompatTextView) view).setText(styleSheet.getMessageData());
                view.setVisibility(View.VISIBLE);
            }
        }

    }

    // applies horizontal padding depending on the element's position and width
    private void checkForPadding(View view, MessageStyleSheet styleSheet) {
        // Left 0 with width 100 pads both sides, and left 0 with a narrower width pads only the
        // left. Left 50 or more pads only the right, and anything between pads nothing. For
        // example, left 60 and width 40 give right padding only.
        int left = styleSheet.getLeft();
        int width = styleSheet.getWidth();
        int paddingLeft = left == 0 ? padding : 0, paddingRight = left == 0 && width == 100 ? padding : 0;

        if (left >= 50) {
            paddingLeft = 0;
            paddingRight = padding;
        }
        view.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    private void showBasicDialog(String message) {
        // Null or empty text shows nothing. The dialog is cancelable, and its OK button only
        // dismisses it.
        if (message != null && !message.equalsIgnoreCase("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setPositiveButton("OK", (dialog, id) -> {
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Parses button markup in data into a VisualizationActions; text without "btn_" returns null
     * at once. ACTION_PATTERN has its {title}, {action}, {value} and {id} placeholders turned into
     * greedy groups. Groups 1 to 4 are read as title, type, value keyword and reference, each only
     * if the pattern has that many groups.
     */
    private VisualizationActions checkForActions(MessageStyleSheet styleSheet, String data, int key) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        if (!data.contains("btn_")) {
            return null;
        }

        try {
            String pattern = VisualizationActions.ACTION_PATTERN.replace("{title}", "(.+)")
                    .replace("{action}", "(.+)").replace("{value}", "(.+)")
                    .replace("{id}", "(.+)");

            Pattern compiledPattern = Pattern.compile(pattern, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            Matcher matchedArray = compiledPattern.matcher(data);
            String actionTitle = "";
            String actionType = "";
            String actionValueKey = "";
            String reference = "";
            if (matchedArray.find()) {
                if(matchedArray.groupCount()>0) {
                    actionTitle = matchedArray.group(1);
                }
                if(matchedArray.groupCount()>1) {
                    actionType = matchedArray.group(2);
                }
                if(matchedArray.groupCount()>2) {
                    actionValueKey = matchedArray.group(3);
                }
                if(matchedArray.groupCount()>3) {
                    reference = matchedArray.group(4);
                }

                VisualizationActions actions = new VisualizationActions();
                actions.setActionType(actionType);
                // The title goes through the reference JSON and string resources; see
                // processActionTitleFromStrings.
                actions.setActionTitle(processActionTitleFromStrings(actionTitle));
                // Records the trimmed value keyword under the view id, so populateDataToMssObject
                // can refresh the value for later messages.
                mssKeywords.put(key, actionValueKey.trim());
                // A keyword not in mml gives a null value, which makes the button show "No proper
                // value found!" when tapped.
                actions.setActionValue(mml.get(actionValueKey.trim()));

                int id = CoreUtils.getActionIdFromReference(reference);

                actions.setMessageData(data);
                actions.setActionId(id);
                LogUtility.d("auto", "match found title: " + actionTitle + " actionType: " + actionType + " actionValue: " + actionValueKey + " action id :" + id);
                return actions;
            } else {
                // When btn_ is present but the pattern doesn't match, the row's data is cleared.
                // Exceptions are printed, and null is returned in both cases.
                styleSheet.setMessageData(null);
                LogUtility.d("auto", "match was not found with the pattern...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // registers an auto update entry for the key found in the data
    private int checkForAutoUpdate(String data) {
        // Ids are the map size plus one, so new keys get 1, 2, 3 in order. A repeated key replaces
        // its entry with id size + 1 while the size stays the same, e.g. a third call for the
        // first of two keys gives id 3.
        if (autoUpdateKeyIdPair == null) {
            autoUpdateKeyIdPair = new HashMap<>();
        }
        Pair pair = getKeyTitleFromData(data);
        if (pair != null) {
            int id = autoUpdateKeyIdPair.size() + 1;
            StatusUpdateModel model = new StatusUpdateModel();
            model.setViewId(id);
            model.setTitle((String) pair.second);
            autoUpdateKeyIdPair.put((String) pair.first, model);
            return id;
        }
        return -1;
    }

    private void checkForLatestData(String data) {
        // Empty data does nothing. Otherwise the request runs on AsyncTask's serial executor: a
        // 200 response is read as UTF-8 JSON into a StatusUpdateModel and handed to
        // processUpdateData, and other codes are logged.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(AUTO_UPDATE_URL);
                    // The cast needs an https URL. A plain http URL throws ClassCastException and
                    // a null URL throws MalformedURLException; both are caught and logged below.
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                    httpsURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    if (httpsURLConnection.getResponseCode() == 200) {
                        InputStream responseBody = httpsURLConnection.getInputStream();
                        InputStreamReader responseBodyReader =
                                new InputStreamReader(responseBody, "UTF-8");
                        JsonReader jsonReader = new JsonReader(responseBodyReader);
                        StatusUpdateModel body = new Gson().fromJson(jsonReader, StatusUpdateModel.class);

                        if (body != null) {
                            processUpdateData(body);
                        }
                    } else {
                        LogUtility.d("auto", "checkForLatestData error: " + httpsURLConnection.getResponseCode());
                    }
                } catch (Exception e) {
                    LogUtility.printStackTrace(e);
                }

            }
        });

    }

    private void updateUIComponentWithKeyAndData(String key, String value) {

        // Calls the model's callback with its title, a space and the value, e.g. title "Status:"
        // and value "Shipped" give "Status: Shipped". A missing key or callback does nothing.
        if (autoUpdateKeyIdPair != null && autoUpdateKeyIdPair.get(key) != null) {
            StatusUpdateModel model = autoUpdateKeyIdPair.get(key);
            if (model.getUpdateValueCallback() != null) {
                model.getUpdateValueCallback().valueUpdatedWith(model.getTitle() + " " + value);
            }
        }
    }

    /**
     * Returns (key, title) from groups 3 and 1 of ACTION_UPDATE_PATTERN, but only when the pattern
     * has exactly three groups. Without a match, or with another group count, both are empty; the
     * pair is never null.
     */
    private Pair<String, String> getKeyTitleFromData(String data) {
        String pattern = VisualizationActions.ACTION_UPDATE_PATTERN;
        Pattern compiledPattern = Pattern.compile(pattern, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        Matcher matchedArray = compiledPattern.matcher(data);
        String key = "";
        String actionTitle = "";
        if (matchedArray.find()) {
            if (matchedArray.groupCount() == 3) {
                actionTitle = matchedArray.group(1);
                key = matchedArray.group(3);
            }
        }
        return new Pair<>(key, actionTitle);
    }


    /**
     * Runs once per render, after the rows are ready. If the cache holds no parent view for this
     * mss id or the layout is empty, the layout is cleared, CoreUtils creates views from the rows,
     * and they are then bound. Otherwise the existing children are bound in place. The time row is
     * placed last, after all visibility changes.
     */
    private void bindMssObjectToViews() {
        // Table mode starts off on every bind, so shifting only follows a marker row met in this
        // pass.
        containsTableIndicatorElement = false;

        // The time row is appended before binding, so it goes through the same bind loop as the
        // other rows.
        if (lastMsgStyleSheet.getTop() != 0) {
            if (msgTimeStamp > 0) {
                addMessageTime(lastMsgStyleSheet);
            }
        }
        this.isLastItemAnAction = false;

        if (VisualizationCache.getInstance().getMssParentView(structuredMessage.mssid()) == null || parentLayout.getChildCount() <= 0) {

            if (messageStyleSheetList != null && messageStyleSheetList.size() > 0) {
                parentLayout.removeAllViews();

                CoreUtils.createReferenceViewsFromMSSAndRender(mContext, parentLayout, structuredMessage.mssid(), policyController, referenceJsonValues);

                // Binding happens only if view creation left a parent view in the cache and
                // children in the layout; otherwise the layout stays empty.
                if (VisualizationCache.getInstance().getMssParentView(structuredMessage.mssid()) != null && parentLayout.getChildCount() > 0) {
                    LogUtility.d("bind4", "bindMssObjectToViews() : The cache view size for type :" + structuredMessage.mssid() + "  is :" + VisualizationCache.getInstance().getMssParentView(structuredMessage.mssid()).getChildCount() + " and parent child is : " + parentLayout.getChildCount());
                    if (messageStyleSheetList != null && messageStyleSheetList.size() > 0) {
                        this.squeezeHeight = 0;
                        for (int i = 0; i < messageStyleSheetList.size(); i++) {
                            bindDataByReplacingCurrentMessageDataFromMssObject(parentLayout, messageStyleSheetList.get(i));

                        }
                    }
                }
            }
        } else {
            LogUtility.d("bind3", "bindMssObjectToViews() : The cache view size for type :" + structuredMessage.mssid() + "  is :" + VisualizationCache.getInstance().getMssParentView(structuredMessage.mssid()).getChildCount() + " and parent child is : " + parentLayout.getChildCount());
            if (messageStyleSheetList != null && messageStyleSheetList.size() > 0) {
                this.squeezeHeight = 0;
                for (int i = 0; i < messageStyleSheetList.size(); i++) {
                    bindDataByReplacingCurrentMessageDataFromMssObject(parentLayout, messageStyleSheetList.get(i));

                }
            }
        }
        placeMessageTimeUnderShownElements();
    }

    // The message time row (view id 0) goes right under the lowest element shown, so a card that
    // lacks some of its fields is only as tall as what it shows.
    private void placeMessageTimeUnderShownElements() {
        View time = null;
        int bottom = 0;
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View child = parentLayout.getChildAt(i);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
            if (child.getId() == 0) {
                time = child;
            } else if (child.getVisibility() != View.GONE) {
                // Negative heights (MATCH_PARENT and WRAP_CONTENT) count as 0. For example, shown
                // children at top 100 with height 50 and at top 200 with height 30 give a bottom
                // of 230, even if a GONE child reaches lower.
                bottom = Math.max(bottom, layoutParams.topMargin + Math.max(layoutParams.height, 0));
            }
        }
        if (time != null) {
            ((FrameLayout.LayoutParams) time.getLayoutParams()).topMargin = bottom;
            // Without a time view, the computed bottom goes unused.
            time.requestLayout();
        }
    }

    /*Makes all views visible again and restores the height of views tagged with -90*/
    private void resetViewRepositioning(FrameLayout layout, List<MessageStyleSheet> styleSheets) {
            // The list index is used as the view id, so only views with ids 0 to size - 1 are
            // reset.
            for (int i = 0; i < styleSheets.size(); i++) {
                View view = layout.findViewById(i);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    if (view.getTag(-90) != null && ((boolean) view.getTag(-90) == true)) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        // Height returns to its percent size without truncating the unit first,
                        // e.g. height 10 on a 2000-pixel screen with factor 0.38 gives 76 pixels.
                        // The tag is then cleared, so a second reset leaves the view alone.
                        layoutParams.height = (int) (styleSheets.get(i).getHeight() * screenHeight * heightFactor / 100);
                        view.setLayoutParams(layoutParams);
                        view.setTag(-90, false);
                    }
                }
            }
    }

    /**
     * Places a row against lastVisibileItemBottom and returns its top margin; take a bottom of 385
     * on a 2000-pixel screen with factor 0.38. After a Button, a row of height 5 goes to 385 - 5 *
     * 7 = 350. A row whose view id has a cached keyword goes to 385 - (int) 7.6 = 378, and any
     * other row to 385 + (int) 15.2 = 400. A bottom of 0 leaves the margin untouched.
     */
    private int repositionElement(MessageStyleSheet styleSheet, View view) {
        Map<Integer, String> mapKeywordToMsgStyleSheet = VisualizationCache.getInstance().getMSSKeywordsByMssId(structuredMessage.mssid());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lastVisibileItemBottom != 0) {
            if (isLastItemAnAction){
                layoutParams.topMargin = lastVisibileItemBottom - (styleSheet.getHeight() * (int) ((screenHeight * heightFactor) / 100));
            }else if(mapKeywordToMsgStyleSheet.containsKey(styleSheet.getViewId())){
                layoutParams.topMargin = lastVisibileItemBottom - (int) ((screenHeight * 1 * heightFactor) / 100);
            }else {
                layoutParams.topMargin = lastVisibileItemBottom + (int) ((screenHeight * 2 * heightFactor) / 100);
            }
            view.setLayoutParams(layoutParams);
        }
        return layoutParams.topMargin;
    }


    /**
     * Splits image markup that is followed by an action list: group 1 is the image and group 2 the
     * comma-separated actions. On a match, the row's data becomes the image alone. Without one,
     * the data stays whole and the image string is set to empty.
     */
    private void checkForOptions(MessageStyleSheet styleSheet, String data, String pattern, int key) {
        Pattern compiledPattern = Pattern.compile(pattern, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        String imgString = "", actionJSON = "";
        Matcher matchedArray = compiledPattern.matcher(data);
        if (matchedArray.find()) {
            if(matchedArray.groupCount()>0) {
                imgString = matchedArray.group(1);
                if(matchedArray.groupCount()>1) {
                    actionJSON = matchedArray.group(2);
                }
            }
            styleSheet.setMessageData(imgString);
        } else {
            styleSheet.setMessageData(data);
        }
        styleSheet.setImageString(imgString);

        if (!TextUtils.isEmpty(actionJSON)) {
            // Each comma piece becomes an option through checkForActions, and pieces that don't
            // parse add null entries. A piece with btn_ that fails the pattern also clears the
            // row's data.
            String[] actionData = actionJSON.split(",");

            List<VisualizationActions> options = new ArrayList<>();
            for (String actionString : actionData) {
                VisualizationActions actions = checkForActions(styleSheet, actionString, key);
                options.add(actions);
            }
            styleSheet.setOptionActions(options);
        }
    }

    /**
     * Looks the title up in the reference JSON to get a string resource name and returns that
     * string. No reference entry gives an empty title. An unknown resource name gives identifier
     * 0, whose getString throws, and the raw title is returned instead.
     */
    private String processActionTitleFromStrings(String data) {
        String string = CoreUtils.getValueOfKeywordFromReferenceJson(referenceJsonValues, data);
        if (!TextUtils.isEmpty(string)) {
            try {
                Resources resources = mContext.getPackageManager().getResourcesForApplication(mContext.getPackageName());
                int id = resources.getIdentifier(string, "string", mContext.getPackageName());

                return mContext.getString(id);
            } catch (Exception e) {
                LogUtility.d("auto", "String resource not found..");
            }
            return data;
        }
        return "";
    }

    /**
     * Strips paired markers and sets the matching style flag: b_ for bold, u_ underline, i_
     * italic, el_ ellipsis, checked in that order. Every occurrence of a marker is removed, not
     * only the pair that matched, e.g. "b_Due_b" becomes "Due" with bold set.
     */
    private void processMessageData(String data, MessageStyleSheet styleSheet) {

        if (data.matches("(.*?)b_(.*?)_b(.*?)")) {
            styleSheet.setDataBold(true);
            data = data.replaceAll("b_", "").replaceAll("_b", "");
        }
        if (data.matches("(.*?)u_(.*?)_u(.*?)")) {
            styleSheet.setDataUnderlined(true);
            data = data.replaceAll("u_", "").replaceAll("_u", "");
        }
        if (data.matches("(.*?)i_(.*?)_i(.*?)")) {
            styleSheet.setDataItalic(true);
            data = data.replaceAll("i_", "").replaceAll("_i", "");
        }

        if (data.matches("(.*?)el_(.*?)_el(.*?)")) {
            styleSheet.setDataEllipsed(true);
            data = data.replaceAll("el_", "").replaceAll("_el", "");
        }

        styleSheet.setMessageData(data);

        // A row that is exactly {{SENDERID}} shows the sender's brand id and skips the action and
        // auto update checks.
        if (data.equalsIgnoreCase("{{SENDERID}}")) {
            styleSheet.setMessageData(CoreUtils.getSenderIdFromBrandDetails(sms.sender()));
            return;
        }
        // Replacement uses the view id, so the raw text is recorded for that row in mssKeywords.
        styleSheet.setMessageData(replaceKeywordsWithValues(data, styleSheet.getViewId()));
        // A non-null result from the Purpose replacement, which works on the original data and the
        // SMS body, overrides the filled text.
        String str = CoreUtils.replaceKeywordWithSpecificInformation(data, "{{Purpose}}", sms.msg());

        if (str != null) {
            styleSheet.setMessageData(str);
        }
        // Button markup is parsed from the marker-stripped source, not from the filled text.
        styleSheet.setVisualizationActions(checkForActions(styleSheet, data, styleSheet.getViewId()));
        // Rows carrying the AUTO_UPDATE. marker register an update entry; the id it returns is not
        // kept here.
        if (!TextUtils.isEmpty(styleSheet.getMessageData()) && styleSheet.getMessageData().contains("AUTO_UPDATE.")) {
            checkForAutoUpdate(styleSheet.getMessageData());
        }
    }

    /**
     * Refreshes cached rows whose view id has a stored keyword, and the message time row. An
     * exception stops the loop, leaving the rows after it unrefreshed, and the list is still
     * returned.
     */
    private List<MessageStyleSheet> populateDataToMssObject(List<MessageStyleSheet> messageStyleSheetList) {
        try {
            // Keywords come from the cache for this mss id, recorded when the rows were first
            // parsed.
            Map<Integer, String> mapKeywordToMsgStyleSheet = VisualizationCache.getInstance().getMSSKeywordsByMssId(structuredMessage.mssid());

            for (int i = 0; i < messageStyleSheetList.size(); i++) {
                // the message time row (view id 0) that addMessageTime cached with the first message
                if (messageStyleSheetList.get(i).getViewId() == 0 && msgTimeStamp > 0) {
                    messageStyleSheetList.get(i).setMessageData(messageTime());
                }
                if (mapKeywordToMsgStyleSheet.containsKey(messageStyleSheetList.get(i).getViewId())) {
                    if (messageStyleSheetList.get(i).getVisualizationActions() != null) {
                        // Button rows get this message's value for their stored keyword.
                        messageStyleSheetList.get(i).getVisualizationActions().setActionValue(mml.get(mapKeywordToMsgStyleSheet.get(messageStyleSheetList.get(i).getViewId())));
                    }

                    // Filling again from the stored raw text, rather than from the row's current
                    // data, lets each message replace the previous message's values.
                    messageStyleSheetList.get(i).setMessageData(replaceKeywordsWithValues(mapKeywordToMsgStyleSheet.get(messageStyleSheetList.get(i).getViewId()), i));


                    String imgData = CoreUtils.replaceKeywordWithSpecificInformation(mapKeywordToMsgStyleSheet.get(messageStyleSheetList.get(i).getViewId()), "Purpose", sms.msg());
                    if (imgData != null) {
                        messageStyleSheetList.get(i).setMessageData(imgData);
                    }
                    // A stored keyword of SENDERID shows the sender's brand id, overriding the
                    // lines above.
                    if ("SENDERID".equalsIgnoreCase(mapKeywordToMsgStyleSheet.get(messageStyleSheetList.get(i).getViewId()))) {
                        messageStyleSheetList.get(i).setMessageData(CoreUtils.getSenderIdFromBrandDetails(sms.sender()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageStyleSheetList;
    }

    /**
     * Fills {{key}} placeholders from mml. The pattern has three groups: text before the braces,
     * the keyword, and text after, each limited to letters, digits, spaces and a fixed set of
     * punctuation. Any group found in mml is replaced by its value, so surrounding text equal to a
     * key is replaced too. An unknown keyword is dropped, while unknown surrounding text is kept;
     * with Amount=500, "Rs {{Amount}} due" becomes "Rs 500 due". Null mml or text, no match, or an
     * exception returns the text unchanged.
     */
    private String replaceKeywordsWithValues(String text, int key) {
        if (mml != null && text != null) {
            String patternString = "([a-zA-Z0-9\\s!@#$&()\\-'.+,\\/\\\":]*)\\{\\{([a-zA-Z0-9\\s!@#$&()\\-'.+,\\/\\\":]*)\\}\\}([a-zA-Z0-9\\s!@#$&()\\-'.+,\\/\\\":]*)";
            Pattern pattern = Pattern.compile(patternString, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            StringBuffer stringBuffer = new StringBuffer();
            try {
                boolean isPatternExists = matcher.find();
                if (!isPatternExists) {
                    return text;
                }
                int copied = 0;
                do {
                    // text between matches (characters the groups don't take, such as % or a
                    // currency sign) is kept as it is
                    stringBuffer.append(text, copied, matcher.start());
                    for (int i = 1; i <= matcher.groupCount(); i++) {
                        String value = matcher.group(i);
                        LogUtility.d("at","key " + value);
                        if (value != null && !TextUtils.isEmpty(value.trim())) {
                            LogUtility.d("at","key not empty: " + matcher.group(i));

                            if (mml.containsKey(value)) {
                                String replacedText = mml.get(value);
                                stringBuffer.append(replacedText);
                            } else if ("SENDERID".equalsIgnoreCase(text)) {
                                return text;
                            } else {
                                // unknown keywords (group 2) are dropped, surrounding text is kept
                                if (i != 2) {
                                    stringBuffer.append(value);
                                } else {
                                    stringBuffer.append("");
                                }
                            }
                        } else {
                            // Empty or blank groups are appended as they are, so spacing around
                            // the braces is kept.
                            stringBuffer.append(value);
                            LogUtility.d("at","key  empty: " + value);
                        }
                    }

                    // Records the raw text under the key, overwriting any earlier entry.
                    mssKeywords.put(key, text);

                    // find(offset) resets the matcher and searches again from the end of the
                    // previous match.
                    int offset = matcher.end();
                    copied = offset;
                    isPatternExists = matcher.find(offset);
                } while (isPatternExists);
                // Text after the last match is appended here. With Rate=5, "{{Rate}}% off" matches
                // only "{{Rate}}", and "% off" is added here, giving "5% off".
                stringBuffer.append(text.substring(copied));
            } catch (Exception e) {
                LogUtility.printStackTrace(e);
                return text;
            }

            LogUtility.d("auto", "replaceKeywordsWithValues: " + stringBuffer.toString());
            return stringBuffer.toString();
        }
        return text;
    }

    private void processUpdateData(StatusUpdateModel body) {
        // Updates must reach views on the main thread, so the work is posted through the Activity;
        // a null context does nothing. Status gets the body's status, and ts gets its
        // epoch-millisecond timestamp formatted as "EEE, dd MMM, hh:mm a".
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (body != null) {
                    updateUIComponentWithKeyAndData("Status", body.getStatus());
                    SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM, hh:mm a", Locale.getDefault());
                    Date dateObject = new Date(body.getTs());
                    String time = df.format(dateObject.getTime());
                    updateUIComponentWithKeyAndData("ts", time);
                }
            }
        });
    }

    private void setActionView(View view, VisualizationActions actions) {
        // The button shows the action title.
        Button button = (Button) view;
        button.setText(actions.getActionTitle());
    }

    private void setOptionView(View view, MessageStyleSheet styleSheet) {
        setImageView(view, styleSheet);
    }

    private void setImageView(View view, MessageStyleSheet styleSheet) {
        // Png rows carry a ready Drawable, and SVG rows are parsed from the stored markup. A parse
        // failure leaves the view's image as it was.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(styleSheet.getImageDrawable());
        } else if (view instanceof SVGImageView) {
            try {
                SVG svg = SVG.getFromString(styleSheet.getImageString());
                ((SVGImageView) view).setSVG(svg);
            } catch (Exception e) {
            }
        }

    }

    private void setValueForView(View view, MessageStyleSheet styleSheet) {
        // Image wins over action, and action over text; a row with none of these leaves the view
        // untouched.
        if (!TextUtils.isEmpty(styleSheet.getImageString())) {
            setImageView(view, styleSheet);
        } else if (styleSheet.getVisualizationActions() != null) {
            LogUtility.d("auto", "The action is not handled by consumer...");
            setActionView(view, styleSheet.getVisualizationActions());
        } else if (!TextUtils.isEmpty(styleSheet.getMessageData())) {
            setTextView(view, styleSheet.getMessageData());
        }
    }

    private void setTextView(View view, String text) {
        // A view that isn't an AppCompatTextView throws on the cast; the exception is printed and
        // nothing is set.
        try {
            AppCompatTextView textView = (AppCompatTextView) view;
            textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setActionTarget(Button button, VisualizationActions visualizationActions) {
        // The listener captures the action as it was at bind time, so the button's value changes
        // only when it is bound again. A blank value shows a toast, and a type not listed in the
        // switch does nothing.
        View.OnClickListener clickListener = v -> {
            // True when the policy handled the action itself.
            boolean dontPerformAction = policyController.executeOnAction(visualizationActions,structuredMessage);
            if (!dontPerformAction) {
                if (!TextUtils.isEmpty(visualizationActions.getActionValue())) {
                    switch (visualizationActions.getActionType()) {
                        case "call":
                            String number = visualizationActions.getActionValue();
                            Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + visualizationActions.getActionValue()));
                            // Without CALL_PHONE, the dialog's OK only requests the permission.
                            // This tap ends there, and the user has to tap again to call.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                DialogUtils.showAlertDialog(mContext, "", "Permission for calling is required!", "OK",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        askForCallPermission();
                                    }
                                });
                                return;
                            }
                            mContext.startActivity(i);
                            break;
                        case "otp":
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the value with the clip label OTP and confirms it in a toast.
                            ClipData clip = ClipData.newPlainText("OTP", visualizationActions.getActionValue());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(mContext, visualizationActions.getActionValue() + " copied! ", Toast.LENGTH_SHORT).show();
                            break;
                        case "redirect":
                            String redirectUrl = visualizationActions.getActionValue();
                            if (redirectUrl.startsWith("www") || redirectUrl.startsWith(" www")) {
                                redirectUrl = "http://" + redirectUrl;
                            } else if (!redirectUrl.contains("http")) {
                                redirectUrl = "http://" + redirectUrl;
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse(redirectUrl));
                            try {
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(mContext, "No apps to handle this action", Toast.LENGTH_LONG).show();
                            }
                            break;
                        case "text_reply":
                            // Without SEND_SMS only a toast appears. Otherwise the action title is
                            // sent as the body, to the action value as the number.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(mContext, "Give permission for messaging from settings!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                sendMessage(visualizationActions.getActionValue(), visualizationActions.getActionTitle());
                                Toast.makeText(mContext, "Replied with: " + visualizationActions.getActionTitle(), Toast.LENGTH_SHORT).show();

                            }
                            break;
                        case "share":
                            // Sends the value as plain text through ACTION_SEND, without a
                            // chooser.
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                            share.putExtra(Intent.EXTRA_TEXT, visualizationActions.getActionValue());
                            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(share);
                            break;
                    }
                } else {
                    Toast.makeText(mContext,"No proper value found!",Toast.LENGTH_SHORT).show();
                }
            }
        };

        button.setOnClickListener(clickListener);
        // The listener is also kept in tag -97.
        button.setTag(-97, clickListener);
    }

    private void sendMessage(String number, String text) {
        // No sent or delivery intents are passed, so the outcome isn't reported back.
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(number, null, text, null, null);
    }

    private boolean blankViewContainsPlaceHolders(MessageStyleSheet styleSheet) {
        // Only for mss id C007: view ids -93 and -94 stay bound even when their conditions fail.
        if (structuredMessage.mssid().equalsIgnoreCase("C007")) {
            // Setting placeholders for arrival and departure timings
            if ((styleSheet.getViewId() == -93) || (styleSheet.getViewId() == -94)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private void checkAndSetPlaceholdersForArrivalDepartureTimeForOutstationTransport(MessageStyleSheet styleSheet,View view) {
        // Only for mss id C007: rows -95 and -93 get "--:--" as their data, whatever it was.
        if (structuredMessage.mssid().equalsIgnoreCase("C007")) {
            // Setting placeholders for arrival and departure timings
            if ((styleSheet.getViewId() == -95) || (styleSheet.getViewId() == -93)) {
                styleSheet.setMessageData("--:--");
            }
        }

    }


    private void renderConditionalImageBasedOnOutstationTransportMode(MessageStyleSheet styleSheet, View view) throws SVGParseException, PackageManager.NameNotFoundException {
        // Only rows with an image and no option actions are touched. For C007 with a Mode entity
        // equal to Flight, ignoring case, the packaged airplane drawable is shown. For C006 the
        // payment_failed drawable is shown, or the row's SVG if that drawable is missing. SVG
        // parse and package lookup errors propagate to the caller.
        if (structuredMessage.mssid().equalsIgnoreCase("C007")) {
            if (styleSheet.getImageString() != null && styleSheet.getOptionActions() == null) {
                Resources resources = mContext.getPackageManager().getResourcesForApplication(mContext.getPackageName());
                if (mml.containsKey("Mode") && mml.get("Mode").equalsIgnoreCase("Flight")) {
                    int resourceId = resources.getIdentifier("airplane", "drawable", mContext.getPackageName());
                    LogUtility.d("auto", "The resource id is :" + resourceId + "   package name is :" + mContext.getPackageName());
                    if (resourceId != 0 && mContext.getDrawable(resourceId) != null) {
                        Drawable drawable = mContext.getDrawable(resourceId);
                        ((SVGImageView) view).setImageDrawable(drawable);
                    } else {
                        LogUtility.d("auto", "Resource not found for this keyword for setting image : Airplane");
                    }
                }
            }
        } else if (structuredMessage.mssid().equalsIgnoreCase("C006")) {
            if (styleSheet.getImageString() != null && styleSheet.getOptionActions() == null) {
                Resources resources = mContext.getPackageManager().getResourcesForApplication(mContext.getPackageName());
                int resourceId = resources.getIdentifier("payment_failed", "drawable", mContext.getPackageName());
                LogUtility.d("auto", "The resource id is :" + resourceId + "   package name is :" + mContext.getPackageName());
                if (resourceId != 0 && mContext.getDrawable(resourceId) != null) {
                    Drawable drawable = mContext.getDrawable(resourceId);
                    ((SVGImageView) view).setImageDrawable(drawable);
                } else {
                    final SVG svg = SVG.getFromString(styleSheet.getImageString());
                    ((SVGImageView) view).setSVG(svg);
                    LogUtility.d("auto", "Resource not found for this keyword for setting image : payment failed");
                }
            }
        }
    }


    /**
     * Density table as (heightFactor, marginFactor). Low, medium and high densities give 0.34 and
     * 0.80. XHIGH, 420 and XXXHIGH give 0.30 and 0.80. XXHIGH gives 0.38 and 0.82. Other densities
     * give 0.30 and 0.70. It runs for each render, with DefaultSDK's context.
     */
    private static Pair<Float, Float> getHeightFactorBasedOnScreenDPI() {
        float heightFactor = 0.34f;
        float marginFactor = 0.80f;
        int screenDPI = DefaultSDK.instance().getContext().getResources().getDisplayMetrics().densityDpi;

        // Matching is exact, so a density between the named buckets, such as 400 dpi, takes the
        // default branch and gives 0.30 and 0.70.
        switch (screenDPI) {
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
            case DisplayMetrics.DENSITY_HIGH:
                break;
            case DisplayMetrics.DENSITY_XHIGH:
            case DisplayMetrics.DENSITY_420:
                heightFactor = 0.30f;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                heightFactor = 0.38f;
                marginFactor = 0.82f;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                heightFactor = 0.30f;
                break;
            default:
                heightFactor = 0.30f;
                marginFactor = 0.70f;
                break;
        }

        return new Pair<>(heightFactor, marginFactor);
    }

    public List<MessageStyleSheet> getMessageStyleSheetList() {
        // Returns the live list, so the caller sees later changes.
        return messageStyleSheetList;
    }

    /**
     * Appends one row per inner array. Positions are: 0 view id, 1 top or the word AUTO_UPDATE, 2
     * left, 3 height, 4 width, 5 style name, 6 content, 7 condition JSON, 8 conditional keyword.
     * Numbers are rounded, so [3, 40.4, 0, 10.6, 100, ...] gives top 40 and height 11. Any
     * exception returns null, keeping the rows added before it and skipping the keyword store.
     */
    public List<MessageStyleSheet> parseMssJsonArrayToStyleSheet(String styleSheetJSON) {
        try {
            JSONArray array = new JSONArray(styleSheetJSON);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONArray objectArray = array.getJSONArray(i);
                    boolean autoUpdate = false;
                    MessageStyleSheet styleSheet = new MessageStyleSheet();
                    for (int j = 0; j < objectArray.length(); j++) {
                        String title;
                        switch (j) {
                            case 0:
                                styleSheet.setViewId(objectArray.getInt(j));
                                break;
                            case 1:
                                title = objectArray.getString(j);
                                // An AUTO_UPDATE row builds the update URL, skips position 2 and
                                // is then left out of the list.
                                if ("AUTO_UPDATE".equalsIgnoreCase(title)) {
                                    autoUpdateRequired(objectArray.toString());
                                    autoUpdate = true;
                                    j++;
                                } else {

                                    styleSheet.setTop((int)Math.round(objectArray.getDouble(j)));
                                }
                                break;
                            case 2:
                                styleSheet.setLeft((int) Math.round(objectArray.getDouble(j)));
                                break;
                            case 3:
                                styleSheet.setHeight((int) Math.round(objectArray.getDouble(j)));
                                break;
                            case 4:
                                styleSheet.setWidth((int) Math.round(objectArray.getDouble(j)));
                                break;
                            case 5:
                                styleSheet.setStyleString(objectArray.getString(j));
                                break;
                            case 6:
                                String data = objectArray.getString(j);
                               if(data.contains("<svg ")) {
                                    // The content is split into the SVG element and the action
                                    // list that follows it after a quote, comma, quote separator.
                                    // When that layout doesn't match, the whole content becomes
                                    // the image string.
                                    checkForOptions(styleSheet, data, "(<\\s*svg[^>]*>.*?<\\s*\\/\\s*svg>)\",\"(.+\")", styleSheet.getViewId());
                                   if(TextUtils.isEmpty(styleSheet.getImageString())) {
                                       styleSheet.setImageString(data);
                                   }
                                }else if(data.contains("<png")) {
                                    // The tags are stripped to get a keyword, which the reference
                                    // JSON maps to a drawable name. The drawable is stored only if
                                    // it exists; otherwise the miss is just logged.
                                    styleSheet.setImage(true);

                                        checkForOptions(styleSheet, data, "<png>(.+)<\\/png>\",\"(.+)\"", styleSheet.getViewId());

                                   styleSheet.setImageString(styleSheet.getMessageData().replaceAll("<png>","").replaceAll("</png>",""))  ;
                                   String path = CoreUtils.getValueOfKeywordFromReferenceJson(referenceJsonValues, styleSheet.getImageString());

                                   if(!TextUtils.isEmpty(path)) {
                                       // A NameNotFoundException here ends parsing through the
                                       // outer catch.
                                       Resources resources = mContext.getPackageManager().getResourcesForApplication(mContext.getPackageName());
                                       int resourceId = resources.getIdentifier(path, "drawable", mContext.getPackageName());
                                       LogUtility.d("auto", "The resource id is :" + resourceId + "   package name is :" + mContext.getPackageName());
                                       if (resourceId != 0 && mContext.getDrawable(resourceId) != null) {
                                           styleSheet.setImageDrawable(mContext.getDrawable(resourceId));
                                       } else {
                                           LogUtility.d("auto", "Resource not found for this keyword for setting image :" + path);
                                       }
                                   }
                               }
                               else {
                                   // Any other content is plain text that may hold style markers,
                                   // keywords and buttons.
                                   processMessageData(data, styleSheet);
                               }
                                break;
                            case 7:
                                try {

                                    // Empty or malformed condition text is ignored, leaving the
                                    // row without conditions.
                                    if(!TextUtils.isEmpty(objectArray.getString(j))) {
                                        JSONArray conditionJsonArray = new JSONArray(objectArray.getString(j));

                                        styleSheet.setConditionalEntityVisibility(conditionJsonArray);
                                    }
                                }catch (Exception e) {

                                }

                                break;
                            case 8:
                                styleSheet.setConditionalKeyword(objectArray.getString(j));
                                break;
                            default:
                                break;
                        }
                    }
                    if (!autoUpdate) {
                        // The row with the largest top becomes the one the time row goes under.
                        if (messageTimeTop < styleSheet.getTop()) {
                            messageTimeTop = styleSheet.getTop();
                            lastMsgStyleSheet = styleSheet;
                        }
                    }
                    if (!autoUpdate) {
                        messageStyleSheetList.add(styleSheet);
                    }

                }

            }
            // Stores the keywords recorded while parsing, for later messages of this mss id.
            VisualizationCache.getInstance().setMssMapKeywords(structuredMessage.mssid(),mssKeywords);
            return messageStyleSheetList;

        } catch (Exception e) {
            LogUtility.printStackTrace(e);
            return null;
        }
    }

    private MessageStyleSheet processResourceStyle(MessageStyleSheet resultSheet, String styleString) {
        // Applies a named style from the cache, or from VisualizationUtils when the cache has
        // none. When a style is found, font size, bold and italic are always overwritten,
        // replacing flags set by text markers. Alignment, colours and background change only when
        // the style gives them. An exception, such as a null model, keeps the fields set so far
        // and returns the sheet.
        try {
            boolean isBold = false, isItalic = false;
            StyleModel model = VisualizationCache.getInstance().getStyleFromName(styleString);
            if (model == null) {
                model = VisualizationUtils.getStyleModelFromStyleName(mContext, styleString);
            }

            isBold = model.isBold();
            isItalic = model.isItalic();
            String color = model.getFontColour();
            String alignment = model.getFontAlignment();
            String backgroundColor = model.getBackground();

            resultSheet.setFontSize(model.getFontSize());

            resultSheet.setDataBold(isBold);

            resultSheet.setDataItalic(isItalic);

            if (alignment != null) {
                resultSheet.setFontAlignment(alignment);
            }

            if (color != null) {
                resultSheet.setFontColour(color);
            }

            if (backgroundColor != null) {
                resultSheet.setBackgroundColour(backgroundColor);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.d("auto", "Exc is :" + e.getMessage());
        }
        return resultSheet;
    }


    public void renderSmartMessageViewIntoLayout(String styleSheet) {
        // Steps run in this order: keep the JSON, load entities and SMS, set widthFactor, parse or
        // refresh rows, then bind. Any exception is logged, and the render stops where it failed.
        try {
            messageStyleSheetList.clear();

            this.styleSheet = styleSheet;
            mml = structuredMessage.mml().entities();
            this.sms = structuredMessage.sms();

            widthFactor = 1;

            // The factor stays 1 when the policy gives 0 for 100, or more than 100 for 1.
            // Otherwise it is the percentage for 100 divided by 100, e.g. 90 gives 0.9.
            if(!(policyController.setWidthPercentageForView(100) == 0 || policyController.setWidthPercentageForView(1) > 100)) {
                widthFactor = (float)policyController.setWidthPercentageForView(100)/(float)100;
            }

            // Whether rows for the mss id are cached decides whether this render parses or
            // refreshes.
            List<MessageStyleSheet> messageStyleSheetList = VisualizationCache.getInstance().getMssObjectByMssId(structuredMessage.mssid());
            if (messageStyleSheetList == null || messageStyleSheetList.size() == 0) {
               createNewMssObject();
            } else {

                // A plain text view left from an earlier render is removed, and the card's views
                // are shown again.
                checkForTextMessageViewAndShowCardViews();
                populateCurrentMessageDataToMssObject(messageStyleSheetList);

            }
            bindMssObjectToViews();

        } catch (Exception e) {
            LogUtility.printStackTrace(e);
        }

    }

    private void populateCurrentMessageDataToMssObject(List<MessageStyleSheet> messageStyleSheetList) {
        this.messageStyleSheetList = populateDataToMssObject(messageStyleSheetList);
    }

    private void checkForTextMessageViewAndShowCardViews() {
        // -99991 is the id shouldShowTextView gives its plain text view.
        AppCompatTextView view = (AppCompatTextView) parentLayout.findViewById(-99991);
        if (view != null) {
            parentLayout.removeView(view);
            setVisibilityOfAllViewsWith(View.VISIBLE);
        }
    }

    private void shouldShowTextView(FrameLayout layout, String message) {
        // Shows the message as plain linkified text in place of the card. All children are hidden
        // when there is more than one, and a text view with id -99991 is added. A null layout does
        // nothing.
        if (layout == null) {
            return;
        }
        if (layout.getChildCount() > 1) {
            setVisibilityOfAllViewsWith(View.GONE);
        }

        AppCompatTextView textView = new AppCompatTextView(mContext);
        textView.setText(message);
        textView.setId(-99991);
        textView.setPadding(padding, 0, padding, 0);
        Linkify.addLinks(textView, Linkify.ALL);
        textView.setLinksClickable(true);

        UiUtils.setColorString(textView, "#212121");

        layout.addView(textView);
    }

    private void setVisibilityOfAllViewsWith(int visibility) {
        // Only direct children of parentLayout are changed.
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View view = parentLayout.getChildAt(i);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    private GridLayout generateGridLayout(Context context, int numRows, int numColumns) {
        // Create a new GridLayout.
        GridLayout gridLayout = new GridLayout(context);

        // Give the GridLayout an ID and set its parameter.
        gridLayout.setId(-99);
        // The grid has id -99, two columns and five rows, and holds eight text views that each
        // show their index and use it as their id. Column weight 1 shares the width evenly.
        gridLayout.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );

        // Set the number of columns and rows for the GridLayout.
        int columnsCount = 2;
        gridLayout.setColumnCount(columnsCount);
        gridLayout.setColumnCount(columnsCount);
        gridLayout.setRowCount(5);

        for(int i = 0, c = 0; i < 8; i++, c++) {
            if(c == columnsCount) {
                c = 0;
            }
            TextView textView = new TextView(context);
            textView.setId(i);
            textView.setText(String.valueOf(i));
            GridLayout.LayoutParams param =new GridLayout.LayoutParams();
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.rightMargin = 5;
            param.topMargin = 5;
            param.leftMargin = 5;
            param.setGravity(Gravity.CENTER);
            param.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            textView.setLayoutParams(param);
            gridLayout.addView(textView);

        }

        return gridLayout;
    }


    private void createNewMssObject() {
        // Parses the JSON into a freshly cleared list and stores that list in the cache under the
        // mss id, even when parsing failed part way.
        messageStyleSheetList.clear();
        parseMssJsonArrayToStyleSheet(styleSheet);
        VisualizationCache.getInstance().setMSSObjectForMssId(structuredMessage.mssid(), messageStyleSheetList);
        LogUtility.d("create", "The MSS object size created for mss id :" + structuredMessage.mssid() + "  is : " +messageStyleSheetList.size());
    }


    public void setMsgTimeStamp(long msgTimeStamp) {
        // Epoch milliseconds; set it before rendering, since the time row is added only when this
        // is above 0.
        this.msgTimeStamp = msgTimeStamp;
    }

    private static void resetVisualizationData() {
        // Clears the static instance reference.
        visualizationExecutionImpl = null;
    }



    private void printAllChildViews(FrameLayout frameLayout){
        // Logs the number and ids of the layout's children.
        LogUtility.d("bind1", "Children for card :" + structuredMessage.mssid() + "is " + frameLayout.getChildCount());
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            LogUtility.d("bind1", "Child ids of view : " + frameLayout.getChildAt(i).getId());
        }
    }


}
