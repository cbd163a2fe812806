/*
 * Builds a message card's views inside a FrameLayout from the message style sheets cached for an
 * MSS id, and supplies the helpers those views need. createReferenceViewsFromMSSAndRender stores
 * the screen size and width factor in static fields, then hands each sheet to
 * renderFromStyleSheet. That method turns the sheet's percentage geometry into pixel layout
 * params, resolves its comma-separated style string against the reference JSON, and picks exactly
 * one of the separator, option, image, action or text inflaters. Views carry data in integer-keyed
 * tags: -99 view id, -98 style name, -96/-95 image, -94 separator mark; click handlers read -91
 * (the structured message) and -93 (fallback text). Other helpers classify sender ids, look up
 * brand details, evaluate conditional visibility and map action names to ids and enabled flags.
 */
package io.evrilor.soip.android.sdk.visualization;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.telephony.SmsManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import io.evrilor.soip.android.sdk.MaskDetails;
import io.evrilor.soip.android.sdk.PolicyController;
import io.evrilor.soip.android.sdk.StructuredMessage;
import io.evrilor.soip.android.sdk.VisualizationActions;
import io.evrilor.soip.android.sdk.cache.VisualizationCache;
import io.evrilor.soip.android.sdk.database.MaskDAO;
import io.evrilor.soip.android.sdk.enums.MessageMetaType;
import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.models.StyleModel;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoreUtils {

    private static String AUTO_UPDATE_URL;
    /**
     * Height scale for the current density, overwritten from getHeightFactorBasedOnScreenDPI each
     * time a sheet is rendered.
     */
    private static float heightFactor;
    /**
     * Fraction of the screen width a card may use; reset to 1.0 on every render call and lowered
     * only when the policy controller supplies a percentage.
     */
    private static float widthFactor = 100 / 100f;
    /**
     * Pixel amounts subtracted from the device height and width before they are stored in
     * screenHeight and screenWidth.
     */
    private static float heightMarginDiff;
    private static float widthMarginDiff;
    /**
     * Usable screen size in pixels, written by createReferenceViewsFromMSSAndRender and read by
     * renderFromStyleSheet, so sheets must be rendered through that entry point for these to hold
     * current values.
     */
    private static int screenHeight;
    private static int screenWidth;

    /**
     * Entry point for drawing one card: refreshes the shared screen size and width factor, renders
     * every cached style sheet for MSSId into parentView in list order, then records parentView in
     * the cache the first time this MSS id is seen. Nothing is drawn when the cache has no sheets
     * for the id, but the parent view is still registered.
     */
    public static void createReferenceViewsFromMSSAndRender(Context context,
                                                            FrameLayout parentView,
                                                            String MSSId,
                                                            PolicyController policyController,
                                                            JSONObject reference) {
        // Recomputed on every call so a rotation or size change between cards is picked up before
        // any sheet is laid out.
        screenHeight = VisualizationUtils.getDeviceHeightAndWidth(context).first - (int) heightMarginDiff;
        screenWidth = VisualizationUtils.getDeviceHeightAndWidth(context).second - (int) widthMarginDiff;
        // Reset first so a percentage applied for a previous card does not carry over when the
        // policy controller returns nothing usable this time.
        widthFactor = 100 / 100f;
        // The value returned for 100 is used as a percentage when it is non-zero and the value
        // returned for 1 is at most 100; for example a returned 90 gives a width factor of 0.9.
        if (policyController.setWidthPercentageForView(100) != 0
                && policyController.setWidthPercentageForView(1) <= 100) {
            widthFactor = policyController.setWidthPercentageForView(100) / 100f;
        }
        // May be null or empty; both cases skip rendering below.
        List<MessageStyleSheet> messageStyleSheetList = VisualizationCache.getInstance()
                .getMssObjectByMssId(MSSId);

        // The size lookup in this log line throws when the cache has no list for the id, so it is
        // wrapped and the exception ignored.
        try{
            LogUtility.d ("create", "The cache mss object size for mss id :"+MSSId+"  is : "+VisualizationCache.getInstance().getMssObjectByMssId(MSSId).size());
        }
        catch(Exception e){

        }
        // Each sheet is rendered independently; later sheets are added after earlier ones, so they
        // draw on top where their areas overlap.
        if (messageStyleSheetList != null && messageStyleSheetList.size() > 0) {
            LogUtility.d ("prepare", "The MSS object list size is :"+messageStyleSheetList.size());
            for (MessageStyleSheet messageStyleSheet : messageStyleSheetList) {
                renderFromStyleSheet(context, parentView, messageStyleSheet, reference, policyController);
            }

        }
        // Only the first parent view seen for an MSS id is kept; later calls with another
        // FrameLayout leave the cached one in place.
        if(VisualizationCache.getInstance().getMssParentView(MSSId)==null){
            VisualizationCache.getInstance().setMssParentView(MSSId,parentView);

        }
        LogUtility.d ("create", "The cache view size for mss id :"+MSSId+"  is : "+VisualizationCache.getInstance().getMssParentView(MSSId).getChildCount());


    }

    /**
     * Converts one sheet into a positioned view. Geometry is computed first from the shared static
     * fields, the card background is applied to the parent, the style string is resolved, and then
     * the sheet is dispatched to one inflater.
     */
    private static void renderFromStyleSheet(Context context, FrameLayout parentView, MessageStyleSheet messageStyleSheet, JSONObject reference, PolicyController policyController) {
        // A fresh params object per sheet, since the inflaters mutate it (gravity, size, margins)
        // and must not affect other sheets.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        messageStyleSheet.setHeight(messageStyleSheet.getHeight());
        // Only the height component of the density pair is used; width comes from the
        // policy-driven widthFactor.
        heightFactor = getHeightFactorBasedOnScreenDPI().first;

        // sheet dimensions are percentages of the scaled screen area
        float height = screenHeight * heightFactor;
        float width = screenWidth * widthFactor;
        float widthLeft = screenWidth * widthFactor;
        float topFactor = screenHeight * heightFactor;
        // Example: screenHeight 2000 and heightFactor 0.3 give a 600 px base, so a sheet height of
        // 50 becomes 300 px and a top of 20 becomes 120 px; screenWidth 1080 with widthFactor 1.0
        // and sheet width 50 gives 540 px.
        height = (messageStyleSheet.getHeight() * height) / 100;
        width = (messageStyleSheet.getWidth() * width) / 100;
        widthLeft = (messageStyleSheet.getLeft() * widthLeft) / 100;
        topFactor = (messageStyleSheet.getTop() * topFactor) / 100;

        // Casting truncates, so 107.9 becomes a 107 px margin.
        layoutParams.leftMargin = (int) widthLeft;
        layoutParams.topMargin = (int) topFactor;
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;

        // The reference value is a colour resource name, not a colour literal; getColour returns 0
        // when it cannot be resolved, and 0 leaves the parent background unchanged.
        String colour = getValueOfKeywordFromReferenceJson(reference, "CARD_BACKGROUND_COLOR");
        if (!TextUtils.isEmpty(colour)) {
            if (getColour(context, colour) != 0) {
                parentView.setBackgroundColor(getColour(context, colour));
            }

        }


        // Must run before the dispatch below, because an eight-field style string is what creates
        // the separator that selects the separator inflater.
        messageStyleSheet = CoreUtils.processStyleForAnElement(context,reference,messageStyleSheet);
        // Dispatch order matters: separator first, then an image with option actions (clickable
        // option icon), then a plain image, then an action button, and text as the fallback when
        // none of those apply.
        if(messageStyleSheet.getSeparator()!=null)
            CoreUtils.inflateSeparatorView(context,parentView,messageStyleSheet,layoutParams,messageStyleSheet.getViewId());
        else if (!TextUtils.isEmpty(messageStyleSheet.getImageString())&&messageStyleSheet.getOptionActions()!=null&&messageStyleSheet.getOptionActions().size() > 0)
             CoreUtils.inflateOptionView(context,parentView,messageStyleSheet,layoutParams,policyController,reference);
         else if (!TextUtils.isEmpty(messageStyleSheet.getImageString()))
         CoreUtils.inflateImageView(context, parentView, messageStyleSheet, layoutParams);
        else if (messageStyleSheet.getVisualizationActions() != null) {
        LogUtility.d("auto", "The action is not handled by consumer...");
        CoreUtils.inflateActionView(context,parentView,messageStyleSheet,layoutParams,policyController,reference);
        }
         else
        CoreUtils.inflateTextViewLayout(context, parentView, messageStyleSheet, layoutParams);

    }

    /**
     * Looks up a dimen resource by name in the app's own package and returns its pixel value; an
     * unknown name gives identifier 0, getDimension throws, and the method returns 0.
     */
    public static float getDimensionValue(Context context, String resourceName) {

        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(context.getPackageName());

            int resourceId =
                    resources.getIdentifier(resourceName, "dimen", context.getPackageName());
            LogUtility.d("resources", "The resource id is :" + resourceId + "   package name is :" + context.getPackageName());
            return resources.getDimension(resourceId);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Resolves a color resource by name in the app's package. Any failure returns 0, which callers
     * treat as not found, so a resource whose colour value is fully transparent black cannot be
     * told apart from a missing one.
     */
    public static int getColour(Context context, String resourceName) {

        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(context.getPackageName());

            int resourceId =
                    resources.getIdentifier(resourceName, "color", context.getPackageName());
            LogUtility.d("resources", "The resource id is :" + resourceId + "   package name is :" + context.getPackageName());
            return ContextCompat.getColor(context, resourceId);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Sizes the contact icon from app dimen resources instead of the sheet geometry; a missing
     * resource yields 0, so that dimension of the view becomes 0 px.
     */
    private static void setLayoutParamsOfContactIconAsPerConsumer(Context context, View imageView, FrameLayout.LayoutParams layoutParams) {

        float height = getDimensionValue(context, "verification_code_card_avatar_height");
        float width = getDimensionValue(context, "verification_code_card_avatar_width");
        float bottomMarign = getDimensionValue(context, "oneplus_contorl_padding_space5");
        LogUtility.d("resources", " The Contact icon values are :" + height + "  " + width + "  " + bottomMarign);
        layoutParams.height = (int) height;
        layoutParams.width = (int) width;
        layoutParams.bottomMargin = (int) bottomMarign;
        imageView.setLayoutParams(layoutParams);

    }

    /**
     * Returns the string stored under key, or null when the key is absent or any exception occurs,
     * including a null reference object.
     */
    public static String getValueOfKeywordFromReferenceJson(JSONObject reference, String key) {
        try {
            if (reference.has(key)) {
                String values = reference.getString(key);
                LogUtility.d ("auto", "The value is :"+values);
                return values;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Classifies a sender id as A2P or P2P by its shape. Everything except letters, digits and
     * hyphens is removed first; a null sender id throws at that step.
     */
    public static MessageMetaType getMessageMetaTypeBasedOnSenderId(String senderId) {
        // Example: "+91 98765-43210" becomes "9198765-43210".
        senderId = senderId.replaceAll("[^a-zA-Z0-9-]", "");
        // Any id shorter than nine characters is A2P, e.g. "AXHDFC"; an id with a hyphen at index
        // 2, e.g. "AX-HDFCBANKS", is A2P at any length.
        if (!TextUtils.isEmpty(senderId) && senderId.length() < 9) {

            return MessageMetaType.A2P;
        } else if (!TextUtils.isEmpty(senderId)
                && senderId.length() > 2 && senderId.charAt(2) == '-') {
            return MessageMetaType.A2P;
        }
        // Nine to twelve characters is P2P when all digits, e.g. "9876543210", and A2P when any
        // letter appears. An empty id fails every check and falls through to P2P.
        if (!TextUtils.isEmpty(senderId) && senderId.length() >= 9 && senderId.length() <= 12) {
            if (senderId.matches(".*[a-zA-Z]+.*")) {
                return MessageMetaType.A2P;
            }
            return MessageMetaType.P2P;
        } else if (senderId.matches(".*[a-zA-Z]+.*")) {
            return MessageMetaType.A2P;
        }


        return MessageMetaType.P2P;
    }

    /**
     * Reads the mask record for a sender id from the local mask table; may return null when none
     * is stored.
     */
    public static MaskDetails getMaskDetailsFromDB(String senderId) {
        return MaskDAO.getInstance().getMaskDetailFor(senderId);
    }

    /**
     * Uses the business display name when a mask record exists, otherwise returns the sender id
     * unchanged.
     */
    public static String getSenderIdFromBrandDetails(String senderId){
        MaskDetails maskDetails = getMaskDetailsFromDB(senderId);
        if (maskDetails == null) {
            return senderId;
        }
        return maskDetails.getBusinessDisplayName();

    }

    /**
     * Returns the stored logo URL, or null when no mask record exists.
     */
    public static String getBrandLogoFromBrandDetails(String senderId){
        MaskDetails maskDetails = getMaskDetailsFromDB(senderId);
        if (maskDetails == null) {
            return null;
        }
        return maskDetails.getLogoURL();
    }

    /**
     * Requests CALL_PHONE through PermissionUtils with request code 1002; the result is delivered
     * to whatever handles that code.
     */
    private static void askForCallPermission(Context context) {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CALL_PHONE);
        PermissionUtils permissionUtils = new PermissionUtils(context);
        permissionUtils.checkPermission(permissions,"Permission for calling is required!",1002);
    }

    /**
     * Creates the text view for a sheet, applies text, line limits, size, alignment, colours and
     * typeface, tags it with the view id, and adds it to the container. Returns the view that was
     * added.
     */
    public static AppCompatTextView inflateTextViewLayout(Context context, FrameLayout cardContainerLayout,
                                             MessageStyleSheet messageStyleSheet, FrameLayout.LayoutParams layoutParams) {
        AppCompatTextView textView;

        try {
            // A named style is resolved to a style resource in the app package and applied through
            // a ContextThemeWrapper, so attributes from that style become the view's defaults.
            if (messageStyleSheet.getStyle() != null && !messageStyleSheet.getStyle().equalsIgnoreCase("")) {
                Resources resources = context.getPackageManager().getResourcesForApplication(context.getPackageName());

                int resourceId =
                        resources.getIdentifier(messageStyleSheet.getStyle(), "style", context.getPackageName());
                LogUtility.d ("styles", "the resource id obtained for style name :"+messageStyleSheet.getStyle()+" is :"+resourceId);
                textView = new AppCompatTextView(new ContextThemeWrapper(context, resourceId), null, 0);
                // Tag -98 keeps the style name on the view.
                textView.setTag(-98, messageStyleSheet.getStyle());
            } else {
                textView = new AppCompatTextView(context);
            }

        }
        catch(Exception e) {
            LogUtility.d ("bind3", "The image view creation with style faced exception :"+e.getMessage());
            // Resource lookup failures fall back to an unstyled view rather than dropping the
            // element.
            textView = new AppCompatTextView(context);
        }

        textView.setText(messageStyleSheet.getMessageData());
        // Ellipsis forces a single line, but a max-lines value set on the sheet below runs
        // afterwards and replaces that limit; for example maxLines 3 gives up to three lines with
        // end ellipsis.
        if (messageStyleSheet.isDataEllipsed()) {
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if( messageStyleSheet.getMaxLines() !=-1){
            textView.setMaxLines( messageStyleSheet.getMaxLines());
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,(messageStyleSheet.getFontSize()));

        // Explicit gravity is applied first; a center, left or right font alignment afterwards
        // overrides it.
        if (messageStyleSheet.getGravity() != -1) {
            textView.setGravity(messageStyleSheet.getGravity());
        }
        if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                .equalsIgnoreCase("center")) {
            textView.setGravity(Gravity.CENTER);
        }
        if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                .equalsIgnoreCase("left")) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                .equalsIgnoreCase("right")) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }

        if (!TextUtils.isEmpty(messageStyleSheet.getBackgroundColour())) {
            try {
                textView.setBackgroundColor(Color.parseColor(messageStyleSheet.getBackgroundColour()));
            }
            catch(Exception e) {
                LogUtility.d("bind3", "Exc in inflateTextView "+e.getMessage());
            }

        }

        // An empty font colour is replaced with a default on the sheet itself, and a theme colour,
        // when set, overrides both.
        if (TextUtils.isEmpty(messageStyleSheet.getFontColour())) {
            messageStyleSheet.setFontColour("#3F51B5");
        }

        if (messageStyleSheet.getThemeColour() != null) {
            messageStyleSheet.setFontColour(messageStyleSheet.getThemeColour());
        }

        UiUtils.setColorString(textView, messageStyleSheet.getFontColour());

        if (!TextUtils.isEmpty(messageStyleSheet.getFontFace())) {
            if (messageStyleSheet.getFontFace().equalsIgnoreCase("bold")) {
                UiUtils.setColorString(textView, messageStyleSheet.getFontColour());
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }
        }
        textView.setLayoutParams(layoutParams);

        // Bold is applied first so the following check can upgrade to bold-italic; italic alone is
        // never applied here.
        if (messageStyleSheet.isDataBold()) {
            UiUtils.setColorString(textView, messageStyleSheet.getFontColour());
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }

        if (messageStyleSheet.isDataBold() && messageStyleSheet.isDataItalic()) {
            UiUtils.setColorString(textView, messageStyleSheet.getFontColour());
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
        }

        try {
            // Underlining replaces the plain text set earlier with a spanned copy covering the
            // whole string.
            if (messageStyleSheet.isDataUnderlined()) {
                SpannableString content = new SpannableString(messageStyleSheet.getMessageData());
                UnderlineSpan span = new UnderlineSpan();
                content.setSpan(span, 0, content.length(), 0);
                textView.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkForMargins(context,textView,messageStyleSheet,layoutParams);
        // Tag -99 and the view id both carry the sheet's view id so the element can be found later
        // by either.
        textView.setTag(-99, messageStyleSheet.getViewId());
        textView.setId(messageStyleSheet.getViewId());
        cardContainerLayout.addView(textView);

        return textView;
    }

    /**
     * Creates an image element. A sheet with a drawable gets a plain ImageView; otherwise the
     * image string is parsed as SVG markup into an SVGImageView. Either way the view is aligned,
     * coloured, tagged and added to the container, and the added view is returned.
     */
    public static View inflateImageView(Context context, FrameLayout cardContainerLayout,
                                        MessageStyleSheet messageStyleSheet, FrameLayout.LayoutParams layoutParams) {
        // Only sheets flagged as image that already hold a drawable take this branch; all others
        // go to the SVG branch.
        if (messageStyleSheet.isImage() && messageStyleSheet.getImageDrawable() != null) {
            ImageView imageView;
            try {
                if (messageStyleSheet.getStyle() != null && !messageStyleSheet.getStyle().equalsIgnoreCase("")) {
                    Resources resources = context.getPackageManager().getResourcesForApplication(context.getPackageName());

                    int resourceId =
                            resources.getIdentifier(messageStyleSheet.getStyle(), "style", context.getPackageName());
                    imageView = new ImageView(new ContextThemeWrapper(context, resourceId), null, 0);
                    imageView.setTag(-98, messageStyleSheet.getStyle());
                } else {
                    imageView = new ImageView(context);
                }

            }
            catch(Exception e) {
                LogUtility.d ("auto", "The image view creation with style faced exception :"+e.getMessage());
                imageView = new ImageView(context);
            }
            if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                    .equalsIgnoreCase("center")) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
            if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                    .equalsIgnoreCase("left")) {
                layoutParams.gravity = Gravity.LEFT;
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
            }
            if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                    .equalsIgnoreCase("right")) {
                layoutParams.gravity = Gravity.RIGHT;
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
            }
            // The CONTACT_ICON placeholder is sized from dimen resources; it still shares the same
            // params object, so the gravity chosen above is kept.
            if (messageStyleSheet.getImageString().equalsIgnoreCase("CONTACT_ICON")) {
                setLayoutParamsOfContactIconAsPerConsumer(context, imageView, layoutParams);
            } else {
                imageView.setLayoutParams(layoutParams);
            }
            imageView.setImageDrawable(messageStyleSheet.getImageDrawable());
            if (!TextUtils.isEmpty(messageStyleSheet.getBackgroundColour())) {
                try {
                    imageView.setBackgroundColor(Color.parseColor(messageStyleSheet.getBackgroundColour()));
                }
                catch(Exception e) {

                }
            }
            checkForMargins(context,imageView,messageStyleSheet,layoutParams);
            imageView.setTag(-99, messageStyleSheet.getViewId());
            imageView.setId(messageStyleSheet.getViewId());
            // Tag -96 keeps the drawable on the view.
            imageView.setTag(-96, messageStyleSheet.getImageDrawable());
            cardContainerLayout.addView(imageView);
            return imageView;
        } else {

            // SVG branch: the image string is treated as SVG source.
            SVGImageView imageView = new SVGImageView(context);
            try {
                // On a parse failure the view is still added with no image and no background or
                // alignment, because those steps sit inside this try.
                SVG svg = SVG.getFromString(messageStyleSheet.getImageString());
                imageView.setSVG(svg);
                // Tag -95 keeps the parsed SVG on the view.
                imageView.setTag(-95, svg);
                if (messageStyleSheet.getBackgroundColour() != null && messageStyleSheet.getBackgroundColour() != "") {
                    try {
                        imageView.setBackgroundColor(Color.parseColor(messageStyleSheet.getBackgroundColour()));
                    }
                    catch(Exception e) {

                    }
                }
                if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                        .equalsIgnoreCase("center")) {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                }
                if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                        .equalsIgnoreCase("left")) {
                    layoutParams.gravity = Gravity.LEFT;
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                }
                if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                        .equalsIgnoreCase("right")) {
                    layoutParams.gravity = Gravity.RIGHT;
                    imageView.setScaleType(ImageView.ScaleType.FIT_END);
                }


            } catch (SVGParseException e) {
                e.printStackTrace();
            }
            checkForMargins(context,imageView,messageStyleSheet,layoutParams);

            // Params are applied after the alignment block so the gravity set there takes effect.
            imageView.setLayoutParams(layoutParams);
            imageView.setId(messageStyleSheet.getViewId());
            imageView.setTag(-99, messageStyleSheet.getViewId());
            cardContainerLayout.addView(imageView);
            return imageView;
        }
    }

    /**
     * Picks height and width scale factors from the device density; densities without an entry
     * keep 0.3 and 0.7. For example DENSITY_XXHIGH gives 0.38 and 0.82, so a 2000 px tall area
     * scales to a 760 px base.
     */
    private static Pair<Float, Float> getHeightFactorBasedOnScreenDPI() {
        // factors used for densities without a specific entry
        float heightFactor = 0.3f;
        float widthFactor = 0.7f;
        // Density is read from the SDK's context, not the one passed to the render call.
        final int[] densityDpi = {DefaultSDK.instance().getContext().getResources().getDisplayMetrics().densityDpi};
        switch (densityDpi[0]) {
            case DisplayMetrics.DENSITY_LOW:
                heightFactor = 0.34f;
                widthFactor = 0.8f;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                heightFactor = 0.34f;
                widthFactor = 0.8f;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                heightFactor = 0.34f;
                widthFactor = 0.8f;
                break;
            case DisplayMetrics.DENSITY_TV:
                //do nothing, leave the default factor
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                heightFactor = 0.3f;
                widthFactor = 0.8f;
                break;
            case DisplayMetrics.DENSITY_420:
                heightFactor = 0.3f;
                widthFactor = 0.8f;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                heightFactor = 0.38f;
                widthFactor = 0.82f;
                break;
            case DisplayMetrics.DENSITY_560:
                //do nothing, leave the default factor
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                heightFactor = 0.3f;
                widthFactor = 0.80f;
                break;
            default:
                //do nothing, leave the default factor
                break;
        }
        return new Pair<>(heightFactor, widthFactor);
    }

    private static Pair<String, String> getKeyTitleFromData(String data) {
        Matcher matcher = Pattern.compile(VisualizationActions.ACTION_UPDATE_PATTERN,
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(data);
        String title = "";
        String key = "";
        if (matcher.find() && matcher.groupCount() == 3) {
            key = matcher.group(1);
            title = matcher.group(3);
        }
        return new Pair<>(title, key);
    }

    /**
     * Rounds to the nearest pixel; e.g. 10 dp at density 2.75 is 27.5, which becomes 28.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Decides visibility from the sheet's condition list against the message's key/value map. With
     * "&" every condition must hold: visibility starts true and a failed condition sets it false.
     * With any other type one satisfied condition suffices: it starts false and a satisfied
     * condition sets it true. A sheet with no conditions is visible only if it has a separator,
     * otherwise the starting value is returned.
     */
    public static boolean getElementVisibilityBasedOnConditions(MessageStyleSheet messageStyleSheet, Map<String, String> messageMML, String messageMMLConditionType) {
        // "&" combines the conditions with AND, anything else with OR
        boolean isVisible = "&".equals(messageMMLConditionType);
        try {
            if (messageStyleSheet.getConditionalEntityVisibility() != null) {
                JSONArray visibilityData = messageStyleSheet.getConditionalEntityVisibility();

                // Each entry is JSON array text such as ["IF PRESENT","AMOUNT"]: index 0 is the
                // rule, index 1 the key.
                for (int i = 0; i < visibilityData.length(); i++) {
                    // getString also returns nested arrays as text, so entries may be stored
                    // either as strings or as arrays.
                    JSONArray internalVisibility = new JSONArray(visibilityData.getString(i));
                    // ALWAYS makes an OR list visible; in AND mode it changes nothing.
                    if (internalVisibility.getString(0).equalsIgnoreCase("ALWAYS")) {
                        LogUtility.d("auto", "the conditional visibility is always");
                        if (!"&".equals(messageMMLConditionType))
                            isVisible = true;
                    }
                    // Example: AND with ["IF PRESENT","AMOUNT"] and {AMOUNT: "500"} stays true;
                    // with {AMOUNT: ""} it becomes false.
                    if (internalVisibility.getString(0).equalsIgnoreCase("IF PRESENT")) {
                        LogUtility.d("auto", "the conditional visibility is if present");
                        boolean mmlValueOfKeyPresent = false;
                        // A key counts as present only when its value is non-empty.
                        if (messageMML.containsKey(internalVisibility.getString(1))
                                && !TextUtils.isEmpty(messageMML.get(internalVisibility.getString(1))))
                        {
                            mmlValueOfKeyPresent = true;
                        }
                        // A missing value makes AND false and leaves OR unchanged.
                        if (internalVisibility.getString(1) != null && messageMML != null && !mmlValueOfKeyPresent) {
                            LogUtility.d("auto", "the conditional req is if present and value is not present..");
                            if ("&".equals(messageMMLConditionType) || !isVisible)
                                isVisible = false;
                            else if (isVisible)
                                isVisible = true;

                        }
                        else {
                            LogUtility.d("auto", "the conditional req is if present and value is present..");
                            if (!"&".equals(messageMMLConditionType))
                                isVisible = true;
                        }
                    }
                    // Example: OR with ["IF ABSENT","OTP"] and an empty map becomes true.
                    if (internalVisibility.getString(0).equalsIgnoreCase("IF ABSENT")) {
                        LogUtility.d("auto", "the conditional visibility is if absent");
                        // Unlike IF PRESENT, this checks only the key, so a key mapped to an empty
                        // string counts as present and fails the rule.
                        if (internalVisibility.getString(1) != null && messageMML != null && messageMML.containsKey(internalVisibility.getString(1))) {
                            LogUtility.d("auto", "the conditional req is if absent and value is present..");
                            if ("&".equals(messageMMLConditionType))
                                isVisible = false;

                        } else {
                            LogUtility.d("auto", "the conditional req is if absent and value is not present..");
                            if (!"&".equals(messageMMLConditionType))
                                isVisible = true;
                        }
                    }
                }

            }
            else if (messageStyleSheet.getSeparator() != null) {
                // A separator with no conditions is always visible regardless of the condition
                // type.
                return true;
            }
        }
        catch (Exception e) {
        }
        LogUtility.d("condition", " Element: " + messageStyleSheet.getMessageData() + " in mml: " + messageMML.toString() + " is Visible: " + isVisible);

        // If parsing an entry throws, the value reached before the failure is returned.
        return isVisible;
    }

    private static void checkForMargins(Context context, View view, MessageStyleSheet messageStyleSheet,FrameLayout.LayoutParams layoutParams) {
    }

    /**
     * Copies a named style's attributes onto the sheet, using the cached model when available and
     * otherwise building it from resources. Font size, max lines, bold and italic are always
     * overwritten; alignment, font colour and background only when the style defines them.
     */
    private static MessageStyleSheet processResourceStyle(Context context,MessageStyleSheet messageStyleSheet,String styleName) {
        try {


            StyleModel styleModel;
            styleModel = VisualizationCache.getInstance().getStyleFromName(styleName);
            if (styleModel == null) {
                styleModel = VisualizationUtils.getStyleModelFromStyleName(context, styleName);
            }
            // A null model from both sources throws here; the exception is caught and the sheet is
            // returned unchanged.
            boolean bold =styleModel.isBold();
            boolean italic = styleModel.isItalic();
            String color = styleModel.getFontColour();
            String alignment = styleModel.getFontAlignment();
            String background = styleModel.getBackground();
            int fontSize = styleModel.getFontSize();
            int maxLines =styleModel.getMaxLine();
            messageStyleSheet.setFontSize(fontSize);
        messageStyleSheet.setMaxLines(maxLines);
            messageStyleSheet.setDataBold(bold);
            messageStyleSheet.setDataItalic(italic);

            if (alignment != null) {
                messageStyleSheet.setFontAlignment(alignment);
            }
            if (color != null) {
                messageStyleSheet.setFontColour(color);
            }
            if (background != null) {
                messageStyleSheet.setBackgroundColour(background);
            }


        }
        catch(Exception e) {
            e.printStackTrace();
            LogUtility.d ("auto", "Exc is :"+e.getMessage());
        }
        return messageStyleSheet;
    }

    /**
     * Same as the public overload with arguments reordered.
     */
    private static MessageStyleSheet processStyleForAnElement(Context context,JSONObject reference,MessageStyleSheet messageStyleSheet) {
        return processStyleForAnElement(context, messageStyleSheet, reference);
    }

    /**
     * Parses the sheet's comma-separated style string. Eight or more fields: field 6 names a
     * reference key whose value is a style resource, and field 7 describes a separator. Exactly
     * seven: the same style lookup plus the alignment from field 3. Fewer: fields 0–4 set font
     * face, size, font colour, alignment and background in turn. Any exception, including a null
     * style string, returns the sheet as modified so far.
     */
    public static MessageStyleSheet processStyleForAnElement(Context context,MessageStyleSheet messageStyleSheet,JSONObject reference) {
        try {
            String[] stylesArray = messageStyleSheet.getStyleString().split(",");
             // In this case field 3 is not applied, so alignment comes only from the resolved
             // style.
             if (stylesArray.length >= 8) {
                 String colorReference = getValueOfKeywordFromReferenceJson(reference,stylesArray[6]);
                 // style name from the reference JSON
                 if (colorReference != null && !colorReference.equalsIgnoreCase("")) {
                     messageStyleSheet.setStyle(colorReference);
                     messageStyleSheet = processResourceStyle(context,messageStyleSheet,colorReference);
                 }
                  // Whitespace-separated tokens become the four Separator arguments in order;
                  // missing tokens are "". A leading space yields an empty first token, shifting
                  // the rest.
                  String[] separatorArray = stylesArray[7].split("\\s+");
                String left = (separatorArray!=null && separatorArray.length>=1) ? separatorArray[0] : "";
                String top = (separatorArray!=null && separatorArray.length>=2) ? separatorArray[1] : "";
                String right = (separatorArray!=null && separatorArray.length>=3) ? separatorArray[2] : "";
                String bottom = (separatorArray!=null && separatorArray.length>=4) ? separatorArray[3] : "";
                messageStyleSheet.setSeparator(new Separator(left,top,right,bottom));


            }
            else if (stylesArray.length >= 7) {
                // Style applied first, so the field-3 alignment set next overrides the style's
                // alignment.
                String colorReference = getValueOfKeywordFromReferenceJson(reference,stylesArray[6]);
                // style name from the reference JSON
                if (colorReference != null && !colorReference.equalsIgnoreCase("")) {
                    messageStyleSheet.setStyle(colorReference);
                    messageStyleSheet = processResourceStyle(context,messageStyleSheet,colorReference);
                }
                // A "ref:" prefix means the value is looked up in the reference JSON; a missing
                // key sets alignment to null.
                if (stylesArray[3].startsWith("ref:")) {
                    messageStyleSheet.setFontAlignment(getValueOfKeywordFromReferenceJson(reference,stylesArray[3].replace("ref:","")));
                }
                else
                    messageStyleSheet.setFontAlignment(stylesArray[3]);
            }

            else {

            // Fields beyond index 4 are ignored in this form.
            for (int i = 0; i < stylesArray.length; i++) {
                switch (i) {
                    case 0:
                        if (stylesArray[i].startsWith("ref:")) {
                            messageStyleSheet.setFontFace(getValueOfKeywordFromReferenceJson(reference,stylesArray[i].replace("ref:","")));
                        }
                        else
                            messageStyleSheet.setFontFace(stylesArray[i]);
                        break;
                    case 1:
                        try {
                            if (stylesArray[i].startsWith("ref:")) {
                                // A missing reference or non-numeric text throws
                                // NumberFormatException, which leaves the font size unchanged.
                                messageStyleSheet.setFontSize(Integer.parseInt(getValueOfKeywordFromReferenceJson(reference,stylesArray[i].replace("ref:",""))));
                            }
                            else
                                messageStyleSheet.setFontSize(Integer.parseInt(stylesArray[i]));
                        }
                        catch (NumberFormatException e) {
                        }
                        break;
                    case 2 :
                        // A value starting with "#" (optionally after one space) is a colour
                        // literal and is trimmed; anything else is treated as a reference key,
                        // with no "ref:" prefix needed, and an absent key leaves the colour
                        // unchanged.
                        if (stylesArray[i].startsWith("#") || stylesArray[i].startsWith(" #")) {
                            messageStyleSheet.setFontColour(stylesArray[i].trim());
                        }
                        else {
                            String colorReference = getValueOfKeywordFromReferenceJson(reference,stylesArray[i]);
                            // check for color from JSON
                            if (colorReference != null) {
                                messageStyleSheet.setFontColour(colorReference);
                            }
                        }
                        break;
                    case 3:
                        if (stylesArray[i].startsWith("ref:")) {
                            messageStyleSheet.setFontAlignment(getValueOfKeywordFromReferenceJson(reference,stylesArray[i].replace("ref:","")));
                        }
                        else
                            messageStyleSheet.setFontAlignment(stylesArray[i]);
                        break;
                    case 4:
                        // Same literal-or-reference rule as the font colour, applied to the
                        // background.
                        if (stylesArray[i].startsWith("#") || stylesArray[i].startsWith(" #"))
                            messageStyleSheet.setBackgroundColour(stylesArray[i].trim());
                        else {
                            String colorReference = getValueOfKeywordFromReferenceJson(reference,stylesArray[i]);
                            // check for color from JSON
                            if (colorReference != null) {
                                messageStyleSheet.setBackgroundColour(colorReference);
                            }
                        }
                        break;
                }

            }
            }
        }
        catch (Exception e) {
        }
        return messageStyleSheet;
    }

    /**
     * Maps an action name to its numeric id, the same ids checkActionEnabled and inflateActionView
     * switch on. Unknown names return 0; a null name throws, as switching on a null string does.
     */
    public static int getActionIdFromReference(String actionReference) {
        int actionId =0;

        switch (actionReference) {

            case "CALL_ACTION":
                actionId = 1;
                break;
            case "SMS_ACTION":
                actionId = 5;
                break;
            case "PAY_ACTION":
                actionId = 3;
                break;
            case "COPY_ACTION":
                actionId = 2;
                break;
            case "TRACK_ACTION":
                actionId = 4;
                break;
            case "MESSAGE_ACTION":
                actionId = 7;
                break;
            case "SHOW_MESSAGE_ACTION":
                actionId = 6;
            break;
            case "SHARE_ACTION":
                actionId = 8;
                break;
            case "VIEW_TICKET_ACTION":
                actionId = 9;
                break;
        }
        return actionId;
    }
    /**
     * Only acts when the whole trimmed text equals the keyword ignoring case. Keywords containing
     * "Purpose" have that keyword replaced in the text; keywords containing "SENDERID" yield the
     * brand display name for replaceValue; any other keyword, or a non-matching text, returns
     * null.
     */
    public static String replaceKeywordWithSpecificInformation(String text,String matchKeyword,String replaceValue) {
        if (text.trim().equalsIgnoreCase(matchKeyword)) {
            if(matchKeyword.contains("Purpose")||matchKeyword.contains("Purpose")) {
                // replace is case-sensitive, so text that matched only ignoring case is returned
                // unchanged; surrounding spaces are kept, e.g. " Purpose " becomes " value ".
                text = text.replace(matchKeyword,replaceValue);
            }
            else if(matchKeyword.contains("SENDERID")) {
              text =   getSenderIdFromBrandDetails(replaceValue);

            }
            else
                return null;

            return text;
        }



        return null;
    }

    /**
     * Adds a plain View used as a divider, tagged -94 so it can be recognised later.
     */
    public static void inflateSeparatorView(Context context,
                                            FrameLayout parentLayout,
                                            MessageStyleSheet messageStyleSheet,
                                            FrameLayout.LayoutParams layoutParams,
                                            int viewId) {
        View separatorView;
        Separator separator = messageStyleSheet.getSeparator();
        boolean isDefaultStyling = false;
        try {
            if (messageStyleSheet.getStyle() != null && !messageStyleSheet.getStyle().equalsIgnoreCase("")) {
                Resources resources = context.getPackageManager().getResourcesForApplication(context.getPackageName());

                int resourceId =
                        resources.getIdentifier(messageStyleSheet.getStyle(), "style", context.getPackageName());
                separatorView = new View(new ContextThemeWrapper(context, resourceId), null, 0);
                separatorView.setTag(-98, messageStyleSheet.getStyle());
                // When the named style resolves to a real resource, the style is trusted for size
                // and colour and the separator's own values are skipped.
                if (resourceId != 0)// 0 implies no resource found
                    isDefaultStyling = true;
            } else {
                separatorView = new View(context);
            }

        }
        catch(Exception e) {
            separatorView = new View(context);
        }
        // Without a style, separator sizes such as "2px" have "px" stripped and are applied as raw
        // pixels; zero, negative or unparsable values keep the sheet geometry.
        if (!isDefaultStyling) {
            try {

                String height = separator.getHeight().replace("px", "");
                String width = separator.getWidth().replace("px", "");
                if (Integer.parseInt(height) > 0)
                    layoutParams.height = Integer.parseInt(height);
                if (Integer.parseInt(width) > 0)
                    layoutParams.width = Integer.parseInt(width);
            }
            catch (Exception e) {

            }
        }

        separatorView.setLayoutParams(layoutParams);
        // An unparsable separator colour falls back to black.
        if (!isDefaultStyling) {
            try {
                separatorView.setBackgroundColor(Color.parseColor(separator.getColour()));
            }
            catch(Exception e) {
                separatorView.setBackgroundColor(Color.BLACK);
            }
        }
        separatorView.setId(viewId);
        separatorView.setTag(-99, viewId);
        separatorView.setTag(-94, true);
        parentLayout.addView(separatorView);
    }

    /**
     * Shows a text in the card instead of its current content: when the container has more than
     * one child, all children are hidden first, then a linkified text view is appended.
     */
    private static void shouldShowTextView(Context context,FrameLayout cardContainerLayout,String textToShow) {
        if(cardContainerLayout==null)
            return;
        // With a single child nothing is hidden, so the new text appears alongside it.
        if (cardContainerLayout.getChildCount() > 1) {
            for (int i = 0; i < cardContainerLayout.getChildCount(); i++) {
                View receiverChild = cardContainerLayout.getChildAt(i);
                receiverChild.setVisibility(View.GONE);
            }
        }
        int padding = VisualizationUtils.dpToPx(context, 10);

        AppCompatTextView viewMoreView = new AppCompatTextView(context);
        viewMoreView.setText(textToShow);
        Linkify.addLinks(viewMoreView, Linkify.ALL);
        viewMoreView.setLinksClickable(true);
        // A fixed negative id marks this text view.
        viewMoreView.setId(-99991);
        viewMoreView.setPadding(padding, 0, padding, 0);
        UiUtils.setColorString(viewMoreView, "#212121");
        cardContainerLayout.addView(viewMoreView);

    }
    /**
     * Builds a clickable option icon on top of inflateImageView. On click the first option action
     * is offered to the policy controller; if it does not handle it, any text stored in tag -93 is
     * shown through shouldShowTextView.
     */
    public static View inflateOptionView(Context context, FrameLayout cardContainerLayout, MessageStyleSheet messageStyleSheet, FrameLayout.LayoutParams layoutParams, PolicyController policyController, JSONObject reference) {

        final View itemView = inflateImageView(context,cardContainerLayout,messageStyleSheet,layoutParams);
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        // The selectable ripple replaces any background colour the image inflater set.
        itemView.setBackgroundResource(outValue.resourceId);
        itemView.setClickable(true);

        try {
            // The colour filter needs both a reference colour name and a resolvable resource;
            // otherwise the icon keeps its own colours.
            String control_color = getValueOfKeywordFromReferenceJson(reference,"CONTORL_ICON_COLOR_ACTIVE_DEFAULT");
            if(!TextUtils.isEmpty(control_color)) {
                int color = getColour(context,control_color);
                if(color!=0) {
                    ((ImageView) itemView).setColorFilter(color);

                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        final List<VisualizationActions> visualizationActionsList = messageStyleSheet.getOptionActions();
        // The image view has already been added at this point; only the click wiring is skipped.
        if (visualizationActionsList == null) {
            return null;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag(-91);
                boolean executeDefaultActions = true;
                if (tag != null) {
                    // executeOptionItemActions returning true means the controller handled the
                    // click and the default behaviour is skipped. Without a -91 tag the controller
                    // is not consulted.
                    executeDefaultActions = !policyController.executeOptionItemActions(visualizationActionsList.get(0), cardContainerLayout, (StructuredMessage) tag);
                }
                if (executeDefaultActions) {
                    Object contanToolTip = v.getTag(-93);
                    if (contanToolTip != null)
                        shouldShowTextView(context, cardContainerLayout, contanToolTip.toString());
                }
            }
        });

        return itemView;
    }

    /**
     * Creates an action button when the reference JSON enables its action id; otherwise nothing is
     * added and null is returned. The button is styled, its label set, its click behaviour wired
     * and it is added to the container.
     */
    public static Button inflateActionView(Context context, FrameLayout cardContainerLayout, MessageStyleSheet messageStyleSheet, FrameLayout.LayoutParams layoutParams, PolicyController policyController, JSONObject reference) {
        int actionId = messageStyleSheet.getVisualizationActions().getActionId();
        if (checkActionEnabled(reference, actionId)) {
            LogUtility.d("auto", " Action id : "+actionId+" is enabled.");
            Button actionView;

            try {
                if (messageStyleSheet.getStyle() != null && !messageStyleSheet.getStyle().equalsIgnoreCase("")) {
                    Resources resources = context.getPackageManager().getResourcesForApplication(context.getPackageName());

                    int resourceId =
                            resources.getIdentifier(messageStyleSheet.getStyle(), "style", context.getPackageName());
                    actionView = new Button(new ContextThemeWrapper(context, resourceId), null, 0);
                    actionView.setTag(-98, messageStyleSheet.getStyle());
                } else {
                    actionView = new Button(context);
                }

            }
            catch(Exception e) {
                LogUtility.d ("auto", "The image view creation with style faced exception :"+e.getMessage());
                actionView = new Button(context);
            }

            if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                    .equalsIgnoreCase("center")) {
            }
            if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                    .equalsIgnoreCase("left")) {
            }
            if (messageStyleSheet.getFontAlignment() != null && messageStyleSheet.getFontAlignment()
                    .equalsIgnoreCase("right")) {
            }
            // 10 dp horizontal padding, converted with this class's dpToPx.
            actionView.setPadding(dpToPx(context, 10), 0, dpToPx(context, 10), 0);
            checkForMargins(context,actionView,messageStyleSheet,layoutParams);

            actionView.setLayoutParams(layoutParams);
            // setTextAlignment exists only from API 17, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                actionView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }

            try {
                actionView.setTextColor(Color.parseColor(messageStyleSheet.getFontColour()));
            }
            catch(Exception e) {
            }
            // Unparsable font colours keep the style's text colour; the action title is the
            // default label.
            actionView.setText(messageStyleSheet.getVisualizationActions().getActionTitle());

            if (messageStyleSheet.getBackgroundColour() != null && messageStyleSheet.getBackgroundColour() != "") {
                try {
                    actionView.setBackgroundColor(Color.parseColor(messageStyleSheet.getBackgroundColour()));
                }
                catch(Exception e) {
                    // if parse of color fails, avoid background
                }
            }
            // message actions show their value instead of the title
            if (messageStyleSheet.getVisualizationActions().getActionId() == 7) {
                // Action id 7 is MESSAGE_ACTION, whose label is replaced by the action value.
                actionView.setText(messageStyleSheet.getVisualizationActions().getActionValue());
            }
            // Wired after styling so the click listener is the last thing set before the view is
            // added.
            setActionTarget(context,actionView,policyController,messageStyleSheet.getVisualizationActions());


            actionView.setTag(-99, messageStyleSheet.getViewId());
            actionView.setId(messageStyleSheet.getViewId());
            cardContainerLayout.addView(actionView);

            return actionView;
        } else
            LogUtility.d("auto", " Action id : "+actionId+" is not enabled.");

        return null;
    }

    /**
     * Defaults to enabled. For ids 1–9 the matching *_ENABLED reference key can switch the action
     * off; unknown ids, including 0, are always enabled.
     */
    private static boolean checkActionEnabled(JSONObject referenceJSON, int actionId) {
        boolean status = true;
        switch (actionId)
        {
            case 7 :
                String msgActionStatus = getValueOfKeywordFromReferenceJson(referenceJSON, "MESSAGE_ENABLED");
                if(!TextUtils.isEmpty(msgActionStatus)) {
                    // Boolean.valueOf is true only for "true" in any case, so values such as "yes"
                    // or "1" disable the action.
                    status = Boolean.valueOf(msgActionStatus);
                }
                break;

            case 6 :
                String showMsgActionStatus = getValueOfKeywordFromReferenceJson(referenceJSON, "SHOW_MESSAGE_ENABLED");
                if(!TextUtils.isEmpty(showMsgActionStatus)) {
                    status = Boolean.valueOf(showMsgActionStatus);
                }
                break;

            case 9 :
                String viewTicketActionStatus = getValueOfKeywordFromReferenceJson(referenceJSON,"VIEW_TICKET_ENABLED");
                if(!TextUtils.isEmpty(viewTicketActionStatus)) {
                    status = Boolean.valueOf(viewTicketActionStatus);
                }
                break;

            case 2 :
                String copyActionStatus = getValueOfKeywordFromReferenceJson(referenceJSON,"COPY_ENABLED");
                if(!TextUtils.isEmpty(copyActionStatus)) {
                    status = Boolean.valueOf(copyActionStatus);
                }
                break;

            case 1 :
                String callActionStatus = getValueOfKeywordFromReferenceJson(referenceJSON,"CALL_ENABLED");
                if(!TextUtils.isEmpty(callActionStatus)) {
                    status = Boolean.valueOf(callActionStatus);
                }
                break;

            case 3 :
                String payActionStatus = getValueOfKeywordFromReferenceJson(referenceJSON,"PAY_ENABLED");
                if(!TextUtils.isEmpty(payActionStatus)) {
                    status = Boolean.valueOf(payActionStatus);
                }
                break;

            case 4 :
                String trackActionStatus = getValueOfKeywordFromReferenceJson(referenceJSON,"TRACK_ENABLED");
                if(!TextUtils.isEmpty(trackActionStatus)) {
                    status = Boolean.valueOf(trackActionStatus);
                }
                break;

            case 8 :
                String shareActionStatus = getValueOfKeywordFromReferenceJson(referenceJSON,"SHARE_ENABLED");
                if(!TextUtils.isEmpty(shareActionStatus)) {
                    status = Boolean.valueOf(shareActionStatus);
                }
                break;

            case 5 :
                String smsActionStatus = getValueOfKeywordFromReferenceJson(referenceJSON,"SMS_ENABLED");
                if(!TextUtils.isEmpty(smsActionStatus)) {
                    status = Boolean.valueOf(smsActionStatus);
                }
                break;

        }
        return status;
    }

    /**
     * Click handling for action buttons: the policy controller gets first refusal, and only if it
     * returns false does the built-in handler for the action type run. An empty action value shows
     * a toast instead.
     */
    private static void setActionTarget(Context context, Button actionView, PolicyController policyController, VisualizationActions visualizationActions) {
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag(-91);
                // The -91 tag is cast to StructuredMessage and may be null when the view was never
                // tagged.
                if (policyController.executeOnAction(visualizationActions, (StructuredMessage) tag)) {
                    return;
                }
                if (!TextUtils.isEmpty(visualizationActions.getActionValue())) {

                    switch (visualizationActions.getActionType()) {
                        case "call":
                            String number = visualizationActions.getActionValue();
                            // Places the call directly when CALL_PHONE is granted; otherwise a
                            // dialog explains why and then requests the permission, and the call
                            // is not placed afterwards.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + visualizationActions.getActionValue()));
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                DialogUtils.showAlertDialog(context, "", "Permission for calling is required!", "OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                askForCallPermission(context);
                                            }
                                        });
                            } else
                                context.startActivity(intent);
                            break;
                        case "otp" :
                            // Copies the value to the clipboard under the label "OTP" and confirms
                            // with a toast.
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            String textToCopy = visualizationActions.getActionValue();
                            ClipData clipData = ClipData.newPlainText("OTP", textToCopy);
                            clipboard.setPrimaryClip(clipData);
                            Toast.makeText(context,
                                    visualizationActions.getActionValue() +
                                            " copied!", Toast.LENGTH_SHORT).show();
                            break;
                        case "redirect" :
                            String link = visualizationActions.getActionValue();
                            if (link.startsWith("www") || link.startsWith(" www"))
                                link = "http://" + link;
                            if (!link.contains("http"))
                                link = "http://" + link;
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(link));
                            // A link no installed app can open throws ActivityNotFoundException,
                            // which is caught and reported with a toast.
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(context, "No apps to handle this action", Toast.LENGTH_LONG).show();
                            }
                            break;

                        case "message" :
                            LogUtility.d("auto", "Message Option selected.");
                            break;

                        // Shares the value as plain text; NEW_TASK is added so the activity can
                        // start from a non-activity context.
                        case "share" :
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // Below Lollipop the older flag opening the target as a separate task
                            // entry is used; from Lollipop FLAG_ACTIVITY_NEW_DOCUMENT is used
                            // instead.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            }
                            sendIntent.putExtra(Intent.EXTRA_TEXT,
                                    visualizationActions.getActionValue());
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            context.startActivity(sendIntent);
                            break;

                        // Needs SEND_SMS already granted; without it the user is sent to settings
                        // by a toast and nothing is sent.
                        case "text_reply" :
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(context,"Give permission for messaging from settings!",Toast.LENGTH_SHORT).show();
                            } else {
                                // The action value is the destination number and the action title
                                // is the message body.
                                sendMessage(visualizationActions.getActionValue(),visualizationActions.getActionTitle());
                                Toast.makeText(context,"Replied with:" + visualizationActions.getActionTitle(),Toast.LENGTH_SHORT).show();
                            }
                            break;

                    }

                } else
                    Toast.makeText(context, "No proper value found!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends one SMS through the default SmsManager with no sent or delivery callbacks.
     */
    private static void sendMessage(String senderId, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(senderId, null, message, null, null);
    }

    /**
     * Capitalises only the first character; null and empty strings are returned as given, and
     * "hello" becomes "Hello".
     */
    public static String formatStringWithFirstCharUpperCase(String str) {
        if (str != null && str.length() > 0) {
            // The whole string is upper-cased and its first character taken, so a character whose
            // upper case is two letters contributes only the first.
            char ch = str.toUpperCase().charAt(0);
            return ch + str.substring(1);
        }
        return str;
    }
}
