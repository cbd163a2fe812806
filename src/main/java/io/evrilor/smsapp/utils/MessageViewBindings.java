/*
 * Static helpers that put message, conversation and search-result data onto Android views. They
 * load avatars from contact photo URIs, cached sender-profile bitmaps, Glide requests or generated
 * letter tiles. They format sent, delivered, received and created timestamps, delivery-status
 * icons and channel or SIM labels, and they toggle visibility from ObservableBoolean flags. Each
 * method reads resources through the view it is given and keeps no state between calls. The one
 * path that leaves the view layer wraps a Message in a StructuredMessage and passes it to the
 * application's AI SDK to render.
 */
package io.evrilor.smsapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.ViewCompat;
import androidx.databinding.ObservableBoolean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.mask.SenderProfile;
import app.messaging.model.Channel;
import app.messaging.model.Direction;
import app.messaging.model.DeliveryStatus;
import com.evrilor.registration.utils.SimUtils;
import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.crypto.common.message.MessageType;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.ui.base.common.GlideHelper;
import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.custom.TicketView;
import io.evrilor.soip.android.sdk.MML;
import io.evrilor.soip.android.sdk.SMS;
import io.evrilor.soip.android.sdk.StructuredMessage;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class MessageViewBindings {

    /**
     * Draws a square letter tile, letter_tile_size pixels on each side, from the name, which is
     * passed both as the tile's text and as its key. A null or empty name returns at once, so the
     * view keeps whatever image it already had.
     */
    public static void  loadBackgroundTile(AppCompatImageView ivImage, String name) {
        if (name == null || TextUtils.isEmpty(name))
            return;
        LetterTileProvider tileProvider = new LetterTileProvider(ivImage.getContext());
        int imageTileSize = ivImage.getContext().getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
        Bitmap letterTile = tileProvider.getLetterTile(name, name, imageTileSize, imageTileSize);
        ivImage.setImageBitmap(letterTile);
    }

    public static void loadContactPageThumbNail(AppCompatImageView ivImage, String thumb, String placeholder, SenderProfile mask) {
       Logger.d("mask", "loadContactPageThumbNail: "+thumb +" mask: "+(mask != null ? mask.getMaskId() : "blank"));
        boolean shouldUseLocalFd = true;
        if (!TextUtils.isEmpty(thumb)) {
            try {
                // Any thumb containing "http" anywhere, including "https", is treated as remote
                // and skips the local decode.
                if (!thumb.contains("http")) {
                    if ((ContextCompat.checkSelfPermission(ivImage.getContext(), "android.permission.READ_CONTACTS")) == PackageManager.PERMISSION_GRANTED) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(ivImage.getContext().getContentResolver(), Uri.parse(thumb));
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ivImage.getContext().getResources(), bitmap);
                        // The radius is half the larger side, so a 96x80 bitmap gets radius 48. A
                        // square bitmap becomes a full circle and a non-square one becomes a
                        // rounded shape.
                        float radius = (float) (Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0);
                        circularBitmapDrawable.setCornerRadius(radius);
                        ivImage.setImageDrawable(circularBitmapDrawable);
                        // Returning here keeps the fallback branches below from overwriting the
                        // decoded photo.
                        return;
                    } else {
                        if (placeholder != null && !TextUtils.isEmpty(placeholder)) {
                            LetterTileProvider tileProvider = new LetterTileProvider(ivImage.getContext());
                            int imageTileSize = ivImage.getContext().getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                            Bitmap letterTile = tileProvider.getLetterTile(placeholder, placeholder, imageTileSize, imageTileSize);
                            ivImage.setImageBitmap(letterTile);
                        }
                    }
                    // Reached only when getBitmap did not throw. Clearing the flag skips the mask
                    // and Glide branches for a local URI that was handled.
                    shouldUseLocalFd = false;
                }
            } catch (IOException e) {
                Logger.printStackTrace(e);
            }
        }
        // The flag is true when thumb is empty, contains "http", or failed to decode.
        if (shouldUseLocalFd) {
                if (mask != null) {
                    // The sender profile's cached bitmap wins over any network load.
                    if (mask.getBitmap() != null) {
                        ivImage.setImageBitmap(mask.getBitmap());
                    }
                    else {
                        // The letter tile is set at once and also becomes Glide's placeholder and
                        // fallback. It shows while the request runs and stays when thumb is null.
                        // Without a placeholder string the options stay empty.
                        RequestOptions options = new RequestOptions();
                        if (placeholder != null && !TextUtils.isEmpty(placeholder)) {
                            LetterTileProvider tileProvider = new LetterTileProvider(ivImage.getContext());
                            int imageTileSize = ivImage.getContext().getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                            Bitmap letterTile = tileProvider.getLetterTile(placeholder, placeholder, imageTileSize, imageTileSize);
                            ivImage.setImageBitmap(letterTile);
                            BitmapDrawable drawable = new BitmapDrawable(ivImage.getResources(), letterTile);
                            options.placeholder(drawable);
                            options.fallback(drawable);
                        }
                            Glide.with(ivImage.getContext()).load(thumb).apply(options).into(ivImage);
                    }
                }
                else {
                    // With no sender profile, thumb is never loaded and only the letter tile can
                    // be drawn.
                    if (placeholder != null && !TextUtils.isEmpty(placeholder)) {
                        LetterTileProvider tileProvider = new LetterTileProvider(ivImage.getContext());
                        int imageTileSize = ivImage.getContext().getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                        Bitmap letterTile = tileProvider.getLetterTile(placeholder, placeholder, imageTileSize, imageTileSize);
                        ivImage.setImageBitmap(letterTile);
                    }
                }
        }
        else {
            // Reached only after the no-permission branch above, which has already drawn this same
            // tile.
            if (placeholder != null && !TextUtils.isEmpty(placeholder)) {
                LetterTileProvider tileProvider = new LetterTileProvider(ivImage.getContext());
                int imageTileSize = ivImage.getContext().getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                Bitmap letterTile = tileProvider.getLetterTile(placeholder, placeholder, imageTileSize, imageTileSize);
                ivImage.setImageBitmap(letterTile);
            }
        }
    }

    /**
     * Starts from the decoded icn_personal bitmap as the default and swaps in the contact photo
     * when thumb decodes. Glide then circle-crops whichever bitmap won.
     */
    public static void loadContactThumb(AppCompatImageView ivContact, String thumb) {
        Bitmap bitmap = BitmapFactory.decodeResource(ivContact.getContext().getResources(), R.drawable.icn_personal);
        if (!TextUtils.isEmpty(thumb)) {
            Bitmap drawable = null;
            try {
                drawable = MediaStore.Images.Media.getBitmap(ivContact.getContext().getContentResolver(), Uri.parse(thumb));
                bitmap = drawable;
            } catch (IOException e) {
                // A decode failure is logged to the app's log file and to logcat, and the default
                // person icon stays as the bitmap.
                SmsAppUtils.logToFile(MainApplication.getContext(), "Exception while loadContactThumb (DataBindingUtility).." + e.getMessage());
                Logger.printStackTrace(e);
            }
        }
        GlideHelper.with(ivContact.getContext()).load(bitmap).circleCrop().placeholder(R.drawable.icn_personal).into(ivContact);
    }

    /**
     * Circle-crops the given bitmap through GlideHelper and shows icn_personal as the placeholder
     * until the load completes.
     */
    public static void loadProfilePic(AppCompatImageView imageView, Bitmap bitmap) {
        GlideHelper.with(imageView.getContext()).load(bitmap).circleCrop().placeholder(R.drawable.icn_personal).into(imageView);
    }

    /**
     * Works only when the message has both an inbox MSS id and MML JSON. The anonymous
     * StructuredMessage reads each field from messageEntity when the SDK calls it, not when it is
     * built. If layout or the AI SDK is null, the adapter is built and then dropped without
     * rendering.
     */
    public static void renderSmartMessagelayout(FrameLayout layout, Message messageEntity) {
        if(!TextUtils.isEmpty(messageEntity.getInboxMSS()) && !TextUtils.isEmpty(messageEntity.getMml())) {
             // The category is computed once and captured by both category() and
             // mml().getCategory(), so the two always agree.
             String category = SmsAppUtils.getCategoryFromConversationType(messageEntity.getType());
            StructuredMessage message = new StructuredMessage() {

                @Override
                public String asJSON() {
                    return messageEntity.getStructuredJSON();
                }
                @Override
                public String category() {
                    return category;
                }

                @Override
                public MML mml() {
                    return new MML() {
                        @Override
                        public Map<String, String> entities() {
                            // The TypeToken keeps the generic Map<String, String> type past
                            // erasure so Gson builds the right map. A JSON object such as
                            // {"amount":"100"} becomes a one-entry map. It is parsed again on
                            // every call.
                            Type type = new TypeToken<Map<String, String>>() {
                            }.getType();
                           return new Gson().fromJson(messageEntity.getMml(), type);
                        }

                        @Override
                        public String getCategory() {
                            return category;
                        }

                        @Override
                        public String getMssid() {
                            return messageEntity.getInboxMSS();
                        }

                        @Override
                        public String getSubCategory() {
                            return messageEntity.getSubCategory();
                        }
                    };
                }

                @Override
                public String mssid() {
                    return messageEntity.getInboxMSS();
                }

                @Override
                public SMS sms() {
                    return new SMS() {
                        @NonNull
                        @Override
                        public String msg() {
                            // Assumes the content is a EvrilorTextMessage. Any other content type
                            // throws ClassCastException here.
                            return ((EvrilorTextMessage) messageEntity.getContent()).getText();
                        }

                        @NonNull
                        @Override
                        public String sender() {
                            // The SDK sees the message's mask as the sender.
                            return messageEntity.getMask();
                        }

                        @Override
                        public int simSlot() {
                            // The SIM slot is passed on exactly as stored on the message.
                            return messageEntity.getIncomingSIMID();
                        }

                        @Override
                        public long ts() {
                            return messageEntity.getMessageTimestamp();
                        }
                    };
                }

                @Override
                public String subCategory() {
                    return messageEntity.getSubCategory();
                }
            };
            // Both checks are needed because render is called on the SDK instance with the layout
            // as its target.
            if (layout != null && MainApplication.getAiSDK() != null) {
                Logger.d("mss", " MLL: "+ messageEntity.getMml());
                MainApplication.getAiSDK().render(layout, message);
            }
        }
    }

    /**
     * The color argument is a color resource id, resolved through ContextCompat, not an ARGB
     * value. The value -1 means leave the background as it is.
     */
    public static void setBackgroundColor(View view, int color) {
        if (color != -1)
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
    }

    /**
     * Swaps between the primary and grey rounded backgrounds and sets enabled to match. The text
     * is pure white in both states.
     */
    public static void setButtonEnableState(AppCompatButton button, boolean enabled) {
        if (enabled) {
            button.setBackgroundDrawable(ContextCompat.getDrawable(button.getContext(), R.drawable.btn_rounded_primary));
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.pure_white));
        } else {
            button.setBackgroundDrawable(ContextCompat.getDrawable(button.getContext(), R.drawable.btn_rounded_grey));
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.pure_white));
        }
        button.setEnabled(enabled);
    }

    /**
     * Wraps the drawable so it can be tinted. SRC_IN keeps the drawable's alpha shape and replaces
     * its colors with the tint. The icon is placed on the right, and the left, top and bottom
     * drawables are cleared.
     */
    private static void setCompoundDrawableToTextView(AppCompatTextView textView, @DrawableRes int resId, @ColorInt int color) {
        @Nullable Drawable drawable = DrawableCompat.wrap(textView.getContext().getResources().getDrawable(resId));
        DrawableCompat.setTint(drawable, color);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Builds two lines: the time at 24sp, a newline, then the timer_sec string at 10sp. For "45",
     * a size span covers indexes 0 to 2 of the first part. An empty or null time returns early and
     * keeps the previous text.
     */
    public static void setCountDownTime(AppCompatTextView textView, String time) {
        if (TextUtils.isEmpty(time)) return;

        Context context = textView.getContext();
        String sec = context.getResources().getString(R.string.timer_sec);
        int txtSize1 = context.getResources().getDimensionPixelSize(R.dimen.dimen_24sp);
        int txtSize2 = context.getResources().getDimensionPixelSize(R.dimen.dimen_10sp);

        Spannable spannable = new SpannableString(time);
        spannable.setSpan(new AbsoluteSizeSpan(txtSize1), 0, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        Spannable spannable2 = new SpannableString(sec);
        spannable2.setSpan(new AbsoluteSizeSpan(txtSize2), 0, sec.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // TextUtils.concat keeps the spans of each part, so the two sizes survive in the combined
        // text.
        textView.setText(TextUtils.concat(spannable, "\n", spannable2));
    }

    /**
     * Unlike setBackgroundColor, this takes a ready ARGB color int and applies it as a tint list
     * rather than replacing the background.
     */
    public static void setCustomBackgroundTint(View view, int color) {
        ColorStateList list = ColorStateList.valueOf(color);
        ViewCompat.setBackgroundTintList(view, list);
    }

    public static void setDetailMessageChannel(AppCompatTextView textView, Message messageEntity) {
       String channelStr = getViaText(textView.getContext(), messageEntity);
        textView.setText(textView.getContext().getResources().getString(R.string.channel_txt, channelStr));
    }

    /**
     * For SMS, the carrier name is used when present. Otherwise the label depends on the SIM slot:
     * 0 gives via_sim_one, 1 gives via_sim_two, and any other value such as -1 gives sms_via. DATA
     * gives via_data, and every other channel gives "". A null channel throws NullPointerException
     * at the switch.
     */
    static String getViaText(Context context, Message messageEntity) {
        String channelStr = "";

        Channel channel = messageEntity.getChannel();

        switch (channel) {
            case SMS:
                if (!TextUtils.isEmpty(messageEntity.getCarierName())) {
                    channelStr = messageEntity.getCarierName();
                } else {
                    String via = context.getResources().getString(R.string.via);
                    if (messageEntity.getIncomingSIMID() == 0) {
                        // The empty middle "%s" leaves two spaces between the via text and the SIM
                        // label.
                        channelStr = String.format("%s %s %s", via, "", context.getString(R.string.via_sim_one));
                    } else if (messageEntity.getIncomingSIMID() == 1) {
                        channelStr = String.format("%s %s %s", via, "", context.getString(R.string.via_sim_two));
                    } else {
                        channelStr = context.getString(R.string.sms_via);
                    }
                }
                break;
            case DATA:
                String via = context.getResources().getString(R.string.via_data);
                channelStr = via;
                break;
            default:
                break;
        }
        return channelStr;
    }

    /**
     * Shows the fixed draft title, not the draft's own text, in the manatee color. An empty draft
     * hides the view with GONE.
     */
    public static void setDraftMessageVisibility(AppCompatTextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(textView.getContext().getResources().getString(R.string.msg_draft_title));
            textView.setTextColor(ContextCompat.getColor(textView.getContext(),R.color.manatee));
        } else {
            textView.setVisibility(View.GONE);
        }
    }
    /**
     * Only outgoing messages show this line. The creation time is preferred and the message
     * timestamp is the fallback. For example, creationTime 0 and messageTimestamp 1000 format
     * 1000. When both are 0 or less, the not-available text is shown.
     */
    public static void setMessageCreationTimeStamp(AppCompatTextView textView, Message messageEntity) {
        // The date part is fixed to day/month/year, and the time part follows the system's
        // preferred format.
        String dateTimeFormat = "dd/MM/yyyy, " + SmsAppUtils.getSystemPreferredTimeFormat();
         SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, Locale.getDefault());

        if (messageEntity.getDirection() == Direction.OUTGOING) {
            textView.setVisibility(View.VISIBLE);
            long timestamp = -1;
            if(messageEntity.getCreationTime()>0){
                timestamp = messageEntity.getCreationTime();
            }
            else if(messageEntity.getMessageTimestamp()>0){
                timestamp = messageEntity.getMessageTimestamp();
            }
            if(timestamp>0) {
                Date date = new Date(timestamp);
                String dateText = dateFormat.format(date.getTime());
                textView.setText(textView.getContext().getString(R.string.created, dateText));
            }
            else {
                textView.setText(textView.getContext().getString(R.string.created, textView.getContext().getString(R.string.na_text)));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Formats only the time of day with no date. A timestamp of 0 formats the epoch instant in the
     * local zone.
     */
    public static void setMessageReceiveTime(AppCompatTextView textView, long timeStamp) {
        String dateFormatTime = SmsAppUtils.getSystemPreferredTimeFormat();
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatTime, Locale.getDefault());
        Date date = new Date(timeStamp);
        String dateText = dateFormat.format(date.getTime());
        textView.setText(dateText);
    }

    /**
     * Only TEXT content is written. Null or any other type leaves the view's current text
     * unchanged.
     */
    public static void setMessageText(AppCompatTextView view, EvrilorMessage content) {
        if (content != null) {
            if (MessageType.TEXT == content.getType()) {
                view.setText(((EvrilorTextMessage) content).getText());
            }
        }
    }

    /**
     * Uses the delivered template with the not-available string, and is shared by every branch
     * below that has no usable time.
     */
    private static void setNotApplicableText(AppCompatTextView textView) {
        textView.setText(textView.getContext().getString(R.string.delivered, textView.getContext().getString(R.string.na_text)));

    }

    /**
     * Outgoing and not delivered shows not-available. Outgoing and delivered shows the delivered
     * timestamp, or not-available when that timestamp is 0. Incoming shows the received template
     * with the message timestamp. Any other direction hides the view. The first three branches
     * never set visibility, so the view keeps what it had.
     */
    public static void  setMessageTimeStampReceived(AppCompatTextView textView, Message messageEntity) {
        String dateTimeFormat = "dd/MM/yyyy, " + SmsAppUtils.getSystemPreferredTimeFormat();
      SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, Locale.getDefault());

        if (messageEntity.getDirection() == Direction.OUTGOING && messageEntity.getMessageStatus() != DeliveryStatus.DELIVERED) {
            setNotApplicableText(textView);

        } else if (messageEntity.getDirection() == Direction.OUTGOING && messageEntity.getMessageStatus() == DeliveryStatus.DELIVERED) {
            if(messageEntity.getDeliveredTimestamp()>0) {
                Date date = new Date(messageEntity.getDeliveredTimestamp());
                String dateText = dateFormat.format(date.getTime());
                textView.setText(textView.getContext().getString(R.string.delivered, dateText));
            }
            else {
                setNotApplicableText(textView);

            }
        } else if (messageEntity.getDirection() == Direction.INCOMING) {

            if (messageEntity.getMessageTimestamp() > 0) {
                Date date = new Date(messageEntity.getMessageTimestamp());
                String dateText = dateFormat.format(date.getTime());
                textView.setText(textView.getContext().getString(R.string.received, dateText));
            } else {
                setNotApplicableText(textView);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void setMessageTimeStampSent(AppCompatTextView textView, Message messageEntity) {
        String dateTimeFormat = "dd/MM/yyyy, " + SmsAppUtils.getSystemPreferredTimeFormat();

        SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, Locale.getDefault());

        if (messageEntity.getDirection() == Direction.OUTGOING) {
            textView.setVisibility(View.VISIBLE);
            if(messageEntity.getMessageStatus()!=DeliveryStatus.FAILED && messageEntity.getMessageStatus() != DeliveryStatus.SENDING) {
                // A sentTimestamp of 0 falls back to the creation time, so sent 0 and creation
                // 5000 format 5000. A null status is neither FAILED nor SENDING, so it also
                // reaches this line.
                long time = messageEntity.getSentTimestamp()!=0? messageEntity.getSentTimestamp(): messageEntity.getCreationTime();
                Date date = new Date(time);
                String dateText = dateFormat.format(date.getTime());
                textView.setText(textView.getContext().getString(R.string.sent, dateText));
            }
            else {
                textView.setText(textView.getContext().getString(R.string.sent,  textView.getContext().getString(R.string.na_text)));
            }
        } else {
            textView.setVisibility(View.GONE);
            Date date = new Date(messageEntity.getMessageTimestamp());
            String dateText = dateFormat.format(date.getTime());
            textView.setText(textView.getContext().getString(R.string.sent, dateText));
        }
    }

    /**
     * A null type leaves the text untouched. Otherwise the from template is used for incoming and
     * the to template for any other direction, including null.
     */
    public static void  setMessageType(AppCompatTextView textView, String type, Direction direction) {
        if (type != null) {
            if (direction == Direction.INCOMING) {
                textView.setText(textView.getContext().getString(R.string.from, type));
            } else {
                textView.setText(textView.getContext().getString(R.string.to, type));
            }
        }
    }

    /**
     * To set the drawable to the specific enum type
     *
     * @param textView
     * @param isHighlighed
     * @param msgStatus
     * @param direction
     * @param messageEntity
     */
    public static void setMessageWithStatus(AppCompatTextView textView, boolean isHighlighed, DeliveryStatus msgStatus, Direction direction, Message messageEntity) {
        // With no entity there is nothing to take the status or channel from, so the view is left
        // as it is.
        if(messageEntity == null){
            return;
        }
        // The msgStatus parameter only picks the branch. The icon itself always comes from
        // messageEntity.getMessageStatus(), which can differ from the parameter.
        if (msgStatus != null && msgStatus == DeliveryStatus.SENDING) {
            textView.setText("");
            setTextViewDrawableColor(textView, messageEntity.getMessageStatus(), messageEntity.getChannel(),isHighlighed);
        } else {
            // Sets an untinted failed marker first. The call at the end of this branch replaces it
            // with a tinted icon whenever the entity's status is one of the four handled ones, so
            // the untinted marker stays only otherwise.
            if (direction == Direction.OUTGOING && msgStatus == DeliveryStatus.FAILED) {
                if (Channel.SMS == messageEntity.getChannel()) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(textView.getContext(), R.drawable.icn_sending_failed_marker), null);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(textView.getContext(), R.drawable.icn_sending_failed_marker), null);
                }
            }
            // The view carries only the status icon, so any text is cleared.
            textView.setText("");
            setTextViewDrawableColor(textView, messageEntity.getMessageStatus(), messageEntity.getChannel(), isHighlighed);
        }
    }

    public static void setRecipientText(AppCompatTextView textView, Message messageEntity) {
        // The format inserts " " and then a space, so the via text starts with two leading spaces.
        textView.setText(String.format("%s %s", " ", getViaText(textView.getContext(), messageEntity)));
    }

    /**
     * BottomSheetBehavior.from requires the layout to be a child of a CoordinatorLayout that has a
     * bottom-sheet behavior, and throws otherwise. A null flag is treated like false and collapses
     * the sheet.
     */
    public static void setRegBottomSheetState(ConstraintLayout constraintLayout, ObservableBoolean bottomViewVisible) {
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(constraintLayout);
        if (bottomViewVisible != null) {
            if (bottomViewVisible.get()) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Looks for the first case-insensitive occurrence of input in the text. For example, "Your OTP
     * is 1234" with input "otp" gives index 5, which is passed on for highlighting. No match or an
     * empty input shows the plain text. Non-TEXT content leaves the view unchanged.
     */
    public static void  setReplyMessageText(AppCompatTextView view, EvrilorMessage content, String input, boolean highLight) {
        if (content != null) {
            if (MessageType.TEXT == content.getType()) {
                String text = ((EvrilorTextMessage) content).getText();
                if(TextUtils.isEmpty(input)){
                    view.setText(text);
                }
                else {
                    int index = text.toLowerCase().indexOf(input.toLowerCase());
                    if (index > -1) {
                        view.setText(SmsAppUtils.getSpannableMessageBody(input, text, index, highLight));
                    } else {
                        view.setText(text);
                    }
                }
            }
        }
    }

    /**
     * A count of 0 or less shows the sender alone. A positive count is formatted into
     * message_count with the sender.
     */
    public static void setText(TextView view, String senderText, int unreadCount) {
        String fullText;
        if (unreadCount > 0) {
            fullText = view.getContext().getString(R.string.message_count, senderText, unreadCount);
        } else {
            fullText = senderText;
        }
        view.setText(fullText);
    }

    /**
     * Takes a color resource id. The value -1 selects colorPrimary instead of leaving the color
     * unchanged.
     */
    public static void setTextColor(AppCompatTextView view, int color) {
        if (color != -1)
            view.setTextColor(ContextCompat.getColor(view.getContext(), color));
        else
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimary));
    }

    /**
     * Highlighted rows tint with pure_white and the rest with white. Each of SENDING, SENT,
     * DELIVERED and FAILED maps to one icon. A null or any other status leaves the current
     * compound drawables as they are.
     */
    private static void setTextViewDrawableColor(AppCompatTextView textView, DeliveryStatus msgStatus, Channel channel, boolean isHighLight) {
        int color;
        if (isHighLight) {
                color = ContextCompat.getColor(textView.getContext(), R.color.pure_white);
        } else {
            color = ContextCompat.getColor(textView.getContext(), R.color.white);
        }
        if (msgStatus == DeliveryStatus.SENDING) {
            setCompoundDrawableToTextView(textView, R.drawable.timer, color);
        } else if (msgStatus == DeliveryStatus.SENT) {
            setCompoundDrawableToTextView(textView, R.drawable.ic_single_small_tick, color);
        } else if (msgStatus == DeliveryStatus.DELIVERED) {
            setCompoundDrawableToTextView(textView, R.drawable.delivered_tick_mark, color);
        } else if (msgStatus == DeliveryStatus.FAILED) {
            setCompoundDrawableToTextView(textView, R.drawable.icn_sending_failed_marker, color);
        }
    }
    /**
     * Compares the text's drawn width in pixels with the view's measured width. Before the view is
     * measured that width is 0, so any text, even an empty one, counts as large.
     */
    private static boolean isLargeText(AppCompatTextView view, String text) {
        float textLength = view.getPaint().measureText(text);
        return textLength >= view.getMeasuredWidth();
    }

    /**
     * A null conversation returns before either font or text is set. Unread conversations use the
     * bold font. The sender profile's display name is preferred over the raw mask.
     */
    public static void setTextWithFont(AppCompatTextView textView, String mask, Conversation conversation, SenderProfile d) {
        if (conversation==null) {
            return;
        }
        if (conversation.isUnread())
            ViewUtils.setColorWithFont(textView, R.color.textPrimary, R.font.lato_bold);
        else
            ViewUtils.setColorWithFont(textView, R.color.textPrimary, R.font.lato);

        if(d == null)
            textView.setText(mask);
        else
            textView.setText(d.getDisplayName());
    }

    /**
     * A color of 0 is treated as unset and skipped. Any exception thrown by the ticket view is
     * logged instead of propagated.
     */
    public static void setTicketBackgroundColor(TicketView ticketView, int color) {
        if(ticketView!=null && color != 0) {
            try {
                ticketView.setBackgroundColor(color);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public static void setTimeStampText(AppCompatTextView textView, Conversation conversation) {
        if (conversation==null) {
            return;
        }
        // The timestamp is shown only when there is no draft. A conversation with a draft hides
        // this view with GONE.
        if(TextUtils.isEmpty(conversation.getDraftMessage())) {
            textView.setVisibility(View.VISIBLE);
            ViewUtils.setColorWithFont(textView, R.color.textSecondary, R.font.lato);
            long timestamp = -1;
            // Within this branch the draft is always empty. So the timestamp is the last message
            // timestamp, or -1 when there is no last message data, and that value is what gets
            // formatted.
            if(conversation.getLastMessageData()==null){
                if(!TextUtils.isEmpty(conversation.getDraftMessage())) {
                    timestamp = conversation.getDraftCreationTime();
                }
            }
            else timestamp = conversation.getLastMessageTimestamp();

            String messageTimeText = SmsAppUtils.getFormattedTimeDate(!TextUtils.isEmpty(conversation.getDraftMessage()) ? conversation.getDraftCreationTime() : timestamp, textView.getContext(), false);
            textView.setText(messageTimeText);
        }
        else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Incoming rows get a 15dp top margin and outgoing rows get 0, while the other margins are
     * kept. At density 2.0, 15dp becomes 30px, and the int cast truncates any fraction. The layout
     * params must be MarginLayoutParams or the cast throws.
     */
    public static void setTopMargin(View view, boolean isOutGoing) {
        if(!isOutGoing){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, (int)
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, view.getContext().getResources().getDisplayMetrics()),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
            // Setting the params back is what asks the view to lay out again with the new margin.
            view.setLayoutParams(layoutParams);
        }
        else{
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, 0,
                    layoutParams.rightMargin, layoutParams.bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * A false flag uses INVISIBLE, so the view still takes up its space. A null flag throws when
     * get() is called.
     */
    public static void settingInVisibility(View view, ObservableBoolean isTyping) {
        if(isTyping.get()) {
            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This is the inverse of settingVisibility: the view is shown when the flag is false and
     * removed with GONE when it is true.
     */
    public static void settingReverseVisibility(View view, ObservableBoolean isTyping) {
        if(!isTyping.get()) {
            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * A false flag uses GONE, so the view's space collapses, unlike settingInVisibility.
     */
    public static void  settingVisibility(View view, ObservableBoolean isTyping) {
        if(isTyping.get()) {
            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The SIM badge shows only when the device reports more than one SIM and a message is given.
     * The stored 0-based SIM id is shown 1-based, so 0 displays "1", and -1 displays "?".
     * Otherwise the badge is made INVISIBLE and its icon GONE.
     */
    public static void showSimNumberLayout(View view, Message message) {
        if(SimUtils.getSimInfoList(view.getContext()).size()>1 && message !=null) {
            view.setVisibility(View.VISIBLE);
            ImageView simIcon = (AppCompatImageView) view.findViewById(R.id.iv_sim);
            TextView simNumber = (AppCompatTextView) view.findViewById(R.id.txt_sim_number);
            if(simIcon!=null)
                simIcon.setVisibility(View.VISIBLE);
            if(message.getIncomingSIMID()==-1){
                simNumber.setText("?");
            }
            else {
                Logger.d("sim", "sim number: "+message.getIncomingSIMID());
                simNumber.setText("" + (message.getIncomingSIMID() + 1));
            }
        }
        else {
                view.setVisibility(View.INVISIBLE);
                ImageView simIcon = (AppCompatImageView) view.findViewById(R.id.iv_sim);
                if(simIcon!=null)
                    simIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A positive count is shown as its decimal text. Zero or a negative count hides the badge with
     * GONE.
     */
    public static void  updateNotificationIcon(AppCompatTextView tvNotifCount, int unreadCount) {
        if (unreadCount > 0) {
            tvNotifCount.setVisibility(View.VISIBLE);
            tvNotifCount.setText(unreadCount +"");
        } else {
            tvNotifCount.setVisibility(View.GONE);
        }
    }

    /**
     * String.valueOf is needed because setText(int) would treat the number as a string resource
     * id.
     */
    public static void setText(AppCompatTextView textView, int status) {
        textView.setText(String.valueOf(status));
    }

    /**
     * Unread conversations use the bold primary style and read ones the secondary style. With no
     * draft, TEXT content of the last message is shown on 3 lines when unread and 1 line
     * otherwise. Other content types leave the text unchanged. Missing last message data clears
     * the text.
     */
    public static void setMessageText(AppCompatTextView textView, Conversation conversation) {
        if(conversation==null){
            return ;
        }
        if(conversation.isUnread()) {
            ViewUtils.setColorWithFont(textView, R.color.textPrimary, R.font.lato_bold);
        }
        else {
            ViewUtils.setColorWithFont(textView, R.color.textSecondary, R.font.lato);
        }
        if(TextUtils.isEmpty(conversation.getDraftMessage())) {
            if (conversation.getLastMessageData() != null) {
                if (MessageType.TEXT == conversation.getLastMessageData().getContent().getType()) {
                    textView.setText(((EvrilorTextMessage) conversation.getLastMessageData().getContent()).getText());

                    if (conversation.isUnread())
                        textView.setMaxLines(3);
                    else
                        textView.setMaxLines(1);
                }
            }
            else {
                textView.setText("");
            }
        }
        else {
            // The color passed here is replaced by the setTextColor call two lines below. Only the
            // bold-italic font from this call stays in effect.
            ViewUtils.setColorWithFont(textView, Color.WHITE, R.font.lato_bold_italic);
            textView.setText(conversation.getDraftMessage());
            textView.setTextColor(ContextCompat.getColor(textView.getContext(),R.color.textSecondary));

        }
    }
    /**
     * Hides the view whatever the timestamp is.
     */
    public static void setText(AppCompatTextView textView, long timeSTamp) {
            textView.setVisibility(View.GONE);
    }

    /**
     * The displayed text is the name (mask) with the matched keyword highlighted when the
     * conversation matched by name; otherwise the mask details' display name when present, else
     * the mask.
     */
    public static void  setTextWithFont(AppCompatTextView textView, String mask, SearchResult searchResult, SenderProfile d) {
        Spannable spannable= new SpannableString("");
        if (searchResult != null) {
            // The match position is looked up in the mask case-insensitively. For example, mask
            // "AxBank" with keyword "bank" gives start 2, and the span then covers indexes 2 to 6.
            // A null mask or null keyword throws here.
            int matchedStart = mask.toLowerCase().indexOf(searchResult.getMatchedKeyword().toLowerCase());
            if (!TextUtils.isEmpty(searchResult.getSearchString()) && matchedStart >= 0) {
                spannable = new SpannableString(mask);
                spannable.setSpan(new BackgroundColorSpan(0xCCFFBA00), matchedStart, matchedStart + searchResult.getMatchedKeyword().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
                return;
            } else {
                spannable = new SpannableString(TextUtils.isEmpty(searchResult.getDisplay()) ? searchResult.getMask() : searchResult.getDisplay());
            }
        }
        // Reached when there is no search result or no name match. The profile's display name wins
        // over the mask.
        if(d == null)
            textView.setText(mask);
        else
            textView.setText(d.getDisplayName());
    }

    /**
     * A null result or a timestamp of 0 or less clears the text instead of formatting a time.
     */
    public static void  setTimeStampText(AppCompatTextView textView, SearchResult conversation) {
        if(conversation !=null && conversation.getTimeStamp()>0) {
            String messageTimeText = SmsAppUtils.getFormattedTimeDate(conversation.getTimeStamp(), textView.getContext(), false);
            textView.setText(messageTimeText);
        }
        else{
            textView.setText("");
        }
    }

    /**
     * The body is the first entry of the matched-messages list, else the last-message string, else
     * empty. When the body is wider than the view, the match is kept visible by showing "...",
     * then the highlighted keyword, then the text after it. For body "Paid 500 received" and
     * keyword "500", index 5 gives "...500 received".
     */
    public static void setMessageText(AppCompatTextView view, SearchResult result) {
        Spannable message =  new SpannableString("");
        if(result !=null) {
            if (result.getMessages() != null && result.getMessages().size()>0) {
                message = result.getMessages().get(0);
            }
            else if(!TextUtils.isEmpty(result.getLastMessageData())){
                message = new SpannableString(result.getLastMessageData());
            }
            if (isLargeText(view, message.toString())) {
                String text = message.toString();
                int index = text.toLowerCase().indexOf(result.getMatchedKeyword().toLowerCase());

                if (index > -1) {
                    view.setText("...");
                    // The keyword is passed as both the search term and the body with index 0, so
                    // the appended piece is the keyword in the keyword's own casing, not the
                    // body's.
                    view.append(SmsAppUtils.getSpannableMessageBody(result.getMatchedKeyword(), result.getMatchedKeyword(), 0, true));
                    // The remainder starts just past the match. When the keyword ends the body,
                    // this appends an empty sequence.
                    view.append(message.subSequence(index+result.getMatchedKeyword().length(), text.length()));
                } else {
                    view.setText(message);
                }
            } else {
                view.setText(message);
            }
        }
        else{
            view.setText(message);
        }
    }

    /**
     * SENT, DELIVERED and FAILED each have their own label. Any other non-null status, such as
     * SENDING, shows the sending label, and null shows the not-available label.
     */
    public static void setMessageTimeStampSent(AppCompatTextView textView, DeliveryStatus status) {
        if(status !=null) {
            if (status == DeliveryStatus.SENT) {
                textView.setText(R.string.sent_text);
            }
            else if (status == DeliveryStatus.DELIVERED) {
                textView.setText(R.string.delivered_txt);
            } else if (status == DeliveryStatus.FAILED) {
                textView.setText(R.string.failed_txt);
            }
            else {
                textView.setText(R.string.sending_txt);

            }
        }
        else {
            textView.setText(R.string.status_na_txt);
        }
    }
}
