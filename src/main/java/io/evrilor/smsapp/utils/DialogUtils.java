/*
 * Static helpers for soft-keyboard control, dialogs and permission checks. Most dialogs follow one
 * path: inflate a layout, wrap it with getCustomDialog, give the window a transparent inset
 * background through ViewUtils, then wire buttons to a caller-supplied listener that receives the
 * dialog and a DialogInterface button constant. checkPermissions narrows a list down to the
 * permissions not yet granted, and showPermissionDisclaimerDialog uses it to decide which
 * explanation lines to reveal. Dialogs with custom buttons are closed here only when no listener
 * is given, so otherwise closing them is left to the listener.
 */
package io.evrilor.smsapp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import io.evrilor.sms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogUtils {

    public static void showKeyBoard(EditText editText){
        // SHOW_IMPLICIT is only a request, and the system may decline to show the keyboard.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
    public static void dismissKeyboard(Context c, EditText editText) {
        InputMethodManager imm = (InputMethodManager) c.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The EditText's window token selects the window whose input is hidden; flag 0 adds no
        // extra hide conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * The context must be an Activity, because its focused view supplies the window token; a null
     * context or no focused view makes this a no-op.
     */
    public static void hideKeyboard(Context context){
        if(context == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager)context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view = ((Activity)context).getCurrentFocus();
        if(view ==null){
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Builds an untitled AlertDialog around a custom view without showing it; the no-title feature
     * is requested before the dialog is shown, since window features must be set before its
     * content is installed.
     */
    public static AlertDialog getCustomDialog(final Context context, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(view);
        return dialog;
    }


    /**
     * Shows a standard non-cancelable message dialog. An empty title is left out, and an empty
     * button title means no button is added at all.
     */
    public static void showAlertDialog(Context context, String msg, String title, String positiveButtonTitle, final DialogInterface.OnClickListener onClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setMessage(msg)
                .setCancelable(false);
        if (!TextUtils.isEmpty(positiveButtonTitle)) {
            // The wrapper forwards clicks to the caller's listener, or cancels the dialog when
            // none was given.
            builder.setPositiveButton(positiveButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (onClickListener != null) {
                        onClickListener.onClick(dialog, which);
                    } else {
                        dialog.cancel();
                    }
                }
            });
        }

        builder.show();
    }

    /**
     * Show dialog using a custom view.
     */
    public static void showConfirmPopUp(final Context context, final String msg, String title, final String positiveButtonTitle, final String negativeButtonTitle, final ButtonClickListener buttonClickListener) {
        // The heading, the message and both button labels come from the arguments; tapping outside
        // or pressing back cancels the dialog.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_delete_layout, null);
        final AlertDialog dialog = DialogUtils.getCustomDialog(context, dialogView);
        ViewUtils.setTransparentBackgroundToAlert(dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Button btnConfirm = (Button) dialogView.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btnConfirm.setText(positiveButtonTitle);
        btnCancel.setText(negativeButtonTitle);
        AppCompatTextView tvSubHeading = dialogView.findViewById(R.id.tv_sub_heading);
        tvSubHeading.setText(msg);
        AppCompatTextView tvHeading = dialogView.findViewById(R.id.tv_heading);
        tvHeading.setText(title);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    // Buttons in a custom view do not dismiss the dialog the way AlertDialog's own
                    // buttons do, so the listener must close it.
                    buttonClickListener.onButtonClicked(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.cancel();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClicked(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dialog.cancel();
                }

            }
        });

        dialog.show();
    }

    /**
     * Opens the system app-details screen for this package, where the user can grant permissions
     * by hand; NEW_TASK starts it in a separate task.
     */
    public static void goToAppSettings(Activity activity){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Receives the dialog and either BUTTON_POSITIVE or BUTTON_NEGATIVE for the button that was
     * tapped.
     */
    public interface ButtonClickListener {
        void onButtonClicked(DialogInterface dialog, int which);
    }

    /**
     * Shows a non-cancelable permission dialog. The permissions from
     * PermissionConstants.SMS_PERMISSION_REQUEST that are still missing are worked out first. The
     * views are set up after show(), and their visibility changes update the displayed dialog.
     */
    public static void showPermissionDisclaimerDialog(boolean blockLayout, final Activity activity, final ButtonClickListener onClickListener){
        List<String> permissionsList = checkPermissions(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST), activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.layout_permission_dialog, null);
        final AlertDialog permissionsDialog = getCustomDialog(activity, dialogView);
        permissionsDialog.setCancelable(false);
        ViewUtils.setTransparentBackgroundToAlert(permissionsDialog);
        permissionsDialog.setCanceledOnTouchOutside(false);
        permissionsDialog.show();

        AppCompatTextView txtSms = (AppCompatTextView) dialogView.findViewById(R.id.tv_sms);
        AppCompatTextView txtPhone = (AppCompatTextView) dialogView.findViewById(R.id.tv_phone);
        AppCompatTextView txtContact = (AppCompatTextView) dialogView.findViewById(R.id.tv_contact);

        Button buttonOK = (Button) dialogView.findViewById(R.id.bt_allow);
        AppCompatTextView textView = (AppCompatTextView) dialogView.findViewById(R.id.tv_heading);
        buttonOK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Only the Allow button reaches the listener, as BUTTON_POSITIVE. Nothing here
                // dismisses the dialog, and because it ignores back presses and outside taps,
                // closing it is up to the listener.
                onClickListener.onButtonClicked(permissionsDialog, DialogInterface.BUTTON_POSITIVE);

            }
        });
        // With blockLayout the heading is hidden and the loop is skipped, so no explanation line
        // is made visible.
        if(blockLayout){
            textView.setVisibility(View.GONE);
        }else{
            // Reveal the explanation line for each permission that is still missing
            for(int i = 0;i < permissionsList.size();i++){
                String permissionString = permissionsList.get(i);
                // Any of the three SMS permissions reveals the same SMS line, and case is ignored.
                // A permission other than these five reveals nothing.
                if(Manifest.permission.SEND_SMS.equalsIgnoreCase(permissionString)||
                    Manifest.permission.READ_SMS.equalsIgnoreCase(permissionString)||
                    Manifest.permission.RECEIVE_SMS.equalsIgnoreCase(permissionString)){
                    txtSms.setVisibility(View.VISIBLE);
                }else if(Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permissionString))
                {
                    txtPhone.setVisibility(View.VISIBLE);
                }else if(Manifest.permission.READ_CONTACTS.equalsIgnoreCase(permissionString)){

                    txtContact.setVisibility(View.VISIBLE);
                }
            }
        }



    }

    /**
     * Returns each permission not granted to the activity, in input order. An empty input gives an
     * empty list, and duplicates are kept. Example: [READ_SMS, READ_CONTACTS] with only READ_SMS
     * granted gives [READ_CONTACTS].
     */
    public static List<String> checkPermissions(List<String> permissionsList, Activity activity) {
        List<String> permissionsNeeded = new ArrayList<>();
        if (permissionsList.size() > 0){
            for (int p = 0; p < permissionsList.size(); p++){
                if(ContextCompat.checkSelfPermission(activity, permissionsList.get(p)) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(permissionsList.get(p));
                }
            }
        }
        return permissionsNeeded;
    }


    /**
     * Builds the dialog without showing it; the caller shows and dismisses it, and its cancel
     * behaviour stays at the AlertDialog defaults.
     */
    public static Dialog showPromptDialog(Context context, String message){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_prompt, null);
        final AlertDialog dialog = DialogUtils.getCustomDialog(context, dialogView);
        AppCompatTextView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setText(message);
        ViewUtils.setTransparentBackgroundToAlert(dialog);
        return dialog;
    }

    /**
     * Receives the dialog and the chosen option; showThemePopUP passes the radio button's label
     * text.
     */
    public interface ThemeSelectListener {
        void onValueSelected(Dialog dialog, Object value);
    }


    /**
     * Shows a cancelable theme picker, preselected from the stored theme_selected preference.
     */
    public static void showThemePopUP(final Context context,final ThemeSelectListener dialogInterface) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
         View dialogView = inflater.inflate(R.layout.dialog_theme_select, null);
        final AlertDialog dialog = DialogUtils.getCustomDialog(context, dialogView);
        ViewUtils.setTransparentBackgroundToAlert(dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Preferences sharedPreferences = Preferences.getInstance(context);
        String themeToSet = sharedPreferences.getString("theme_selected");
        RadioGroup rgTheme = dialogView.findViewById(R.id.rg_theme);
        // An empty preference, or one matching the system string with case ignored, selects
        // System; a value that matches none of the three leaves no button checked.
        if(TextUtils.isEmpty(themeToSet) || context.getString(R.string.theme_system).equalsIgnoreCase(themeToSet)) {
            rgTheme.check(R.id.rb_system);
        }else if(context.getString(R.string.theme_light).equalsIgnoreCase(themeToSet)){
            rgTheme.check(R.id.rb_light);
        }else if(context.getString(R.string.theme_dark).equalsIgnoreCase(themeToSet)){
            rgTheme.check(R.id.rb_dark);
        }
        // The listener is attached after the preselection, so setting the initial check does not
        // fire the callback.
        rgTheme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioGroup = group.findViewById(checkedId);
                // The value passed is the button's displayed text, a CharSequence, not its id; the
                // dialog stays open for the listener to close.
                dialogInterface.onValueSelected(dialog, radioGroup.getText());
            }
        });

        dialog.show();
    }
}
