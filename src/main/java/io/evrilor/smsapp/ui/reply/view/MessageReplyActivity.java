/*
 * Hosts the reply screen for one conversation and keeps its custom toolbar in step with the
 * conversation's contact and sender profile. onCreate sets up the binding, subscribes to bus
 * events 122, 123 and 124, builds the toolbar and then loads a fragment chosen from the intent
 * extras. A forwarded text loads ReplyFragment, and anything else loads MessageReplyPagerFragment.
 * Toolbar text and image come from the extras, the device contact lookup and the profile SDK, and
 * a late SDK result comes back as a 124 event. Static helpers mark or delete SMS rows through the
 * content resolver, one row URI per message.
 */
package io.evrilor.smsapp.ui.reply.view;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.event.bus.EventBus;
import app.ui.binding.ReplyActivityBinding;
import app.messaging.model.ConversationOption;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.share.model.ForwardMessageEvent;
import app.model.ConversationParams;
import app.model.ToolbarConfig;
import app.mask.CropShape;
import app.mask.SenderProfile;
import app.mask.MaskDetailsListener;
import app.mask.Sdk;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.utils.FragmentUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.MessageViewBindings;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.tasks.ConversationFetchTask;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

public class MessageReplyActivity extends BaseActivity implements ViewClickListener
{
    private static final String TAG = MessageReplyActivity.class.getSimpleName();


    /**
     * The conversation key read from the "mask" extra. It is used for the contact and profile
     * lookups, the fragment arguments and the phone call.
     */
    private String mMask;
    private String mContactName;
    private String mSearchQuery = "";
    private boolean mIsFromBlock;
    /**
     * Stays PERSONAL unless the intent carries a "conversationtype" extra.
     */
    private SmsCategory mConversationType = SmsCategory.PERSONAL;
    private int mPagerPosition;
    /**
     * A non-empty value sends loadMessageFrag down the ReplyFragment path instead of the pager.
     */
    private String mForwardingMessage;


    private ReplyActivityBinding mNewBinding;
    /**
     * Set only from the "conversationTypeOriginal" extra, and also passed into the params built
     * for forwarded conversations.
     */
    private SmsCategory originalConType;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventBus.publish(126,"");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist first, because initToolBar and setToolBarTitle both read
        // mNewBinding.
        mNewBinding = DataBindingUtil.setContentView(this, R.layout.message_reply_activity_new);
        // Runs before observeDataChange subscribes to 122 again.
        EventBus.unregister(122);
        MainApplication.getInstance().getAppComponent().inject(this);

        observeDataChange();

        // initToolBar must run before loadMessageFrag, because setToolBarTitle calls
        // getSupportActionBar(), which gives null until setSupportActionBar has run.
        initToolBar();

        loadMessageFrag();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        clearReferences();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1005 is the request code that callToPhone uses, so a grant here retries the call to
        // mMask.
        if (requestCode == 1005) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission granted
                callToPhone(mMask);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void callToPhone(String phoneNo)
    {
        // Empty or null numbers are ignored before any permission request is made.
        if(TextUtils.isEmpty(phoneNo)){
            return;
        }
        int hasCallPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);
        // Without CALL_PHONE the call is not placed; the request is made instead, and the result
        // comes back through onRequestPermissionsResult.
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE},1005);
        }
        else {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number is prefixed as a tel: URI, so "12345" becomes "tel:12345".
                intent.setData(Uri.parse("tel:" + phoneNo));
                startActivity(intent);
            }
            catch (Exception e){
                // Any failure to start the call activity is logged and otherwise swallowed.
                Logger.printStackTrace(e);
            }
        }
    }


    public static void updateSMSAsUnreadInDefaultDB(Context context, Uri inQuery, Message[] msgs) {
        for (int i = 0; i < msgs.length; i++) {
            try {
                String query = inQuery + "/" + msgs[i].getMessageId();

                ContentValues values = new ContentValues();
                values.put("read", 0);

                context.getContentResolver().update(Uri.parse(query), values, null, null);

            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }

    }

    /**
     * Deletes row by row with the same inQuery + "/" + id URI. Each row's delete count is logged,
     * and a row that throws only has its exception message logged.
     */
    public static void deleteSMSFromDefaultDB(Context context, Uri inQuery, Message[] msgs) {
        for (int i = 0; i < msgs.length; i++) {
            try {
                String query = inQuery + "/" + msgs[i].getMessageId();


                int deleted = context.getContentResolver().delete(Uri.parse(query), null, null);

                Logger.d("Cursor count", "Deleted :" + deleted);

            } catch (Exception e) {
                Logger.d("Exception del", "exc in delete  with val :" + e.getMessage());
            }

        }

    }

    /**
     * Single-id variant. Failures are logged.
     */
    public static void deleteSMSFromDefaultDB(Context context, Uri inQuery, String messageId) {
        try {
            String query = inQuery + "/" + messageId;
            context.getContentResolver().delete(Uri.parse(query), null, null);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Marks each message as read. The "read = 0" selection limits the write to rows still unread,
     * so an already-read row is updated zero times.
     */
    public static void updateSMSInDefaultDB(Context context, Uri inQuery, Message[] msgs) {
        for (int i = 0; i < msgs.length; i++) {
            try {
                String query = inQuery + "/" + msgs[i].getMessageId();

                ContentValues values = new ContentValues();
                values.put("read", 1);

                context.getContentResolver().update(Uri.parse(query), values, "read = 0", null);

            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }


    /**
     * Performs the task of handling click on home as up navigation
     */
    @Override
    public boolean onSupportNavigateUp() {
        // The screen's own back handling, including its bus events, runs before the default up
        // handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Performs the task of initialising a toolbar
     */
    private void initToolBar() {
        setSupportActionBar(mNewBinding.commonToolbar);
        // A non-null action bar is needed from here on, and setToolBarTitle relies on it as well.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void launchComposeActivity(String forwardMessage) {
        Intent intent = new Intent(this, ComposeSmsActivity.class);
        // The forward text travels to the compose screen under the same key this activity reads
        // from its own extras.
        intent.putExtra("key_forward_message", forwardMessage);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);
        // This reply screen is finished, so going back from compose does not return to it.
        finish();
    }

    /**
     * Performs loading of message fragments
     */
    private void loadMessageFrag() {

        Intent intent = getIntent();
        // Starts as "" so the forward branch below still has a value when there are no extras.
        String mRecepientThumbImage = "";
        boolean isBot=false;
        MessageBox conversationSubType = null;

        if (intent != null) {
            Logger.d(TAG, "MESSAGE REPLY ACTIVITY INETNT DATA " + SmsAppUtils.intentToString(getIntent()));
            Bundle extras = getIntent().getExtras();
            if (extras != null)
            {
                mMask = extras.getString("mask");
                mSearchQuery = extras.getString("search_query","");
                mIsFromBlock = extras.getBoolean("is_from", false);
                mPagerPosition = extras.getInt("pager_position", 0);
                mContactName=extras.getString("contact_name","");
                isBot = extras.getBoolean("is_bot", false);
                // Unlike the other string extras this one has no default, so it can be null; the
                // thumbnail checks below test for null first.
                mRecepientThumbImage = extras.getString("thumb");
                if (extras.containsKey("key_forward_message")) {
                    mForwardingMessage = extras.getString("key_forward_message"
                    );
                }
                if (extras.containsKey("conversationtype")) {
                    mConversationType = (SmsCategory)extras.getSerializable("conversationtype");
                }

                if (extras.containsKey("conversationSubType")) {
                    conversationSubType = (MessageBox) extras.getSerializable("conversationSubType");
                }

                if (extras.containsKey("conversationTypeOriginal")) {
                    originalConType = (SmsCategory) extras.getSerializable("conversationTypeOriginal");
                }

                // Only web thumbnails are shown; the raw extra is kept for the forward screen
                String thumbnail;
                if (mRecepientThumbImage != null && !TextUtils.isEmpty(mRecepientThumbImage) &&
                        mRecepientThumbImage.contains("http")) {
                    thumbnail = mRecepientThumbImage;
                } else {
                    thumbnail = "";
                }

                // The contact lookup is keyed by mask. Only the second element, used as a
                // thumbnail, is read here.
                final Pair<String, String> contact = SmsUtils.getContactUserDetail(MessageReplyActivity.this, mMask);

                if (contact != null) {
                    // If a contact is found, an empty contact name falls back to the mask, and a
                    // non-empty contact.second replaces the thumbnail.
                    mContactName = !TextUtils.isEmpty(mContactName) ? mContactName : mMask;
                    if (!TextUtils.isEmpty((CharSequence) contact.second)) {
                        thumbnail = contact.second;
                    }
                }

                final Sdk yellowPagesSdk = MainApplication.getInstance().getYellowPagesSDK();
                // Without the profile SDK the toolbar gets the contact name and thumbnail with no
                // profile.
                if (yellowPagesSdk != null)
                {
                    // The cached lookup comes first. Only a miss starts fetchMask, and the title
                    // is set straight away by the setToolBarTitle call after this block either
                    // way.
                    SenderProfile maskDetails = yellowPagesSdk.getMask(mMask, CropShape.CIRCULAR, null);
                    if(maskDetails == null) {
                        // A final copy of the thumbnail is taken so the anonymous listener can use
                        // it.
                        final String finalMRecepientThumbImage = thumbnail;
                        MainApplication.getInstance().getYellowPagesSDK().fetchMask(mMask, CropShape.CIRCULAR, null, new MaskDetailsListener() {
                            @Override
                            public void maskDetailsFetched(SenderProfile maskDetails) {
                                if(maskDetails != null) {
                                    // The toolbar update is posted to the UI thread because it
                                    // ends up touching views.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A result that comes after a swipe to another
                                            // conversation's page is dropped.
                                            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                            // If the container holds something other than the
                                            // pager fragment, shownMask is null and the result is
                                            // still applied.
                                            String shownMask = shown instanceof MessageReplyPagerFragment ? ((MessageReplyPagerFragment) shown).getCurrentMask() : null;
                                            if (shownMask != null && !shownMask.equalsIgnoreCase(mMask)) {
                                                return;
                                            }
                                            // A result with an empty display name is dropped, and the
                                            // toolbar keeps the title set below.
                                            if(!TextUtils.isEmpty(maskDetails.getDisplayName())) {
                                                ToolbarConfig config = new ToolbarConfig();
                                                config.thumbnail = finalMRecepientThumbImage;
                                                config.maskDetails = maskDetails;
                                                config.toolBarColor = -1;
                                                config.toolbarTitle = maskDetails.getDisplayName();
                                                config.isVissible = true;
                                                // Published to the 124 subscriber in
                                                // observeMessageReplyToolbarEvent, which calls
                                                // setToolBarTitle with this config.
                                                EventBus.publish(124, config);
                                            }
                                        }
                                    });
                                }

                            }
                        }, true);

                    }
                    setToolBarTitle(mContactName, thumbnail, maskDetails);

                }
                else {
                    setToolBarTitle(mContactName, thumbnail, null);
                }
            }
        }

        // Built even when the intent or extras were null, in which case it holds the field
        // defaults: an empty query, PERSONAL and pager position 0.
        ConversationParams params =
                new ConversationParams(mSearchQuery, mIsFromBlock, mForwardingMessage,
                        mPagerPosition, mConversationType, conversationSubType,originalConType);

        Bundle bundle = new Bundle();
        bundle.putString("mask", mMask);
        bundle.putParcelable("parcel",params);

        if (!TextUtils.isEmpty(mForwardingMessage)) {
            // If the activity is already finishing, no fragment is loaded.
            if (isFinishing()) return;
            // Same thumbnail rule as above: only a value containing "http" is kept, and a
            // contact's non-empty second value replaces it. This path only reads the cached
            // profile and starts no async fetch.
            String thumbnail = "";
            if (mRecepientThumbImage != null && !TextUtils.isEmpty(mRecepientThumbImage) &&
                    mRecepientThumbImage.contains("http")) {
                thumbnail = mRecepientThumbImage;
            }

            final Pair<String, String> contact = SmsUtils.getContactUserDetail(MessageReplyActivity.this, mMask);
            if (contact != null) {
                mContactName = !TextUtils.isEmpty(mContactName) ? mContactName : mMask;
                if (!TextUtils.isEmpty((CharSequence) contact.second)) {
                    thumbnail = contact.second;
                }
            }
            final Sdk yellowPagesSdk = MainApplication.getInstance().getYellowPagesSDK();
            SenderProfile maskDetails = yellowPagesSdk != null ? yellowPagesSdk.getMask(mMask, CropShape.CIRCULAR, null) : null;
            if (maskDetails != null) {
                setToolBarTitle(SmsAppUtils.getDisplayName(mContactName, mMask), thumbnail, maskDetails);
            } else {
                setToolBarTitle(SmsAppUtils.getDisplayName(mContactName, mMask), thumbnail, maskDetails);

            }
            Fragment replyFragment = new ReplyFragment();
            bundle.putString("forward_message"
                    , mForwardingMessage);
            bundle.putBoolean("is_from_forward_screen", true);
            bundle.putString("contact_name", mContactName);
            // The raw "thumb" extra is passed on, not the filtered thumbnail used for the toolbar.
            bundle.putString("thumb", mRecepientThumbImage);
            bundle.putBoolean("is_bot", isBot);
            replyFragment.setArguments(bundle);
            FragmentUtils.replaceFragment(MessageReplyActivity.this, replyFragment, R.id.fragment_container);
        } else {
            // The pager fragment gets only the mask and the params parcel.
            Fragment replyFragment = new MessageReplyPagerFragment();
            replyFragment.setArguments(bundle);
            FragmentUtils.replaceFragment(MessageReplyActivity.this, replyFragment, R.id.fragment_container);
        }

    }

    /**
     * Performs observing of data change events
     */
    private void observeDataChange() {

        observeForwardMessageEvent();
        observeNewMessageClickEvent();
        observeMessageReplyToolbarEvent();

    }


    /**
     * Performs observing of forward events
     */
    private void observeForwardMessageEvent() {
        EventBus.subscribe(122, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                // The payload is cast directly, so only ForwardMessageEvent objects are expected
                // on 122. An event with an empty mask is ignored.
                ForwardMessageEvent message = (ForwardMessageEvent) o;
                final Message message1 = message.getMessageEntity();
                if (!TextUtils.isEmpty(message.getMask())) {

                    ConversationFetchTask fetchTask = new ConversationFetchTask((conversationList, forwardConversation) -> {




                            // The fetch finishes asynchronously, so a finishing activity skips the
                            // fragment swap.
                            if (isFinishing()) return;
                            // The forwarded message content is cast to a text message, and its
                            // text becomes the forward text.
                            final EvrilorTextMessage gsMessage= (EvrilorTextMessage) message1.getContent();

                            Bundle replyBundle = new Bundle();
                            String mRecepientThumbImage = "";

                            // When no conversation is found, ReplyFragment is still loaded, but
                            // with only the forward flag: no mask, params or text.
                            if (conversationList != null && conversationList.size() > 0) {
                                // Only the first matching conversation is used.
                                Conversation longClickedConversation = conversationList.get(0);
                                ConversationParams params = new ConversationParams("", false,
                                        gsMessage.getText(), 0
                                        , longClickedConversation.getType(),
                                        longClickedConversation.getSubType(), originalConType);

                                replyBundle.putString("mask", longClickedConversation.getMask());
                                replyBundle.putParcelable("parcel",params);

                                replyBundle.putString("display_name",
                                        longClickedConversation.getDisplay());
                                replyBundle.putString("contact_name",
                                        longClickedConversation.getDisplay());
                                replyBundle.putString("recepient_thumb_nail",
                                        longClickedConversation.getImage());

                                replyBundle.putString("last_message_id", longClickedConversation.getLastMessageId());
                                replyBundle.putString("key_message_draft" , longClickedConversation.getDraftMessage());
                                replyBundle.putString("forward_message", gsMessage.getText());

                                final Pair<String, String> contact = SmsUtils.getContactUserDetail(MessageReplyActivity.this, longClickedConversation.getMask());
                                if (contact != null) {
                                    // The name is the conversation's display value, or its mask if
                                    // that is empty, whether or not a contact exists. A contact
                                    // only changes the thumbnail.
                                    mContactName = !TextUtils.isEmpty(longClickedConversation.getDisplay()) ? longClickedConversation.getDisplay() : longClickedConversation.getMask();
                                    if (!TextUtils.isEmpty((CharSequence) contact.second)) {
                                        mRecepientThumbImage = contact.second;
                                    }
                                } else {
                                    mContactName = !TextUtils.isEmpty(longClickedConversation.getDisplay()) ? longClickedConversation.getDisplay() : longClickedConversation.getMask();
                                }
                                final Sdk yellowPagesSdk = MainApplication.getInstance().getYellowPagesSDK();
                                SenderProfile maskDetails = yellowPagesSdk != null ? yellowPagesSdk.getMask(longClickedConversation.getMask(), CropShape.CIRCULAR, null) : null;
                                // The async fetch runs only when the SDK exists and has no cached
                                // profile. Its result goes to MaskDetailsCallback with this
                                // activity and the current thumbnail.
                                if (maskDetails == null && yellowPagesSdk != null) {

                                    MainApplication.getInstance().getYellowPagesSDK().fetchMask(longClickedConversation.getMask(), CropShape.CIRCULAR, null, new MaskDetailsCallback(MessageReplyActivity.this, mRecepientThumbImage), true);
                                }
                                // The title is set at once, with a profile that may still be null.
                                setToolBarTitle(mContactName, mRecepientThumbImage, maskDetails);


                            }

                            Fragment fragment = new ReplyFragment();
                            replyBundle.putBoolean("is_from_forward_screen", true);
                            fragment.setArguments(replyBundle);
                            FragmentUtils.replaceFragment(MessageReplyActivity.this, fragment, R.id.fragment_container);

                    }, message.getMask(), mConversationType, ConversationOption.DEFAULT);
                    // Runs on the shared thread pool, not AsyncTask's default serial executor, so
                    // it does not queue behind other tasks.
                    fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
        });
    }

    /**
     * Performs observer events for tool bar updates
     */
    private void observeMessageReplyToolbarEvent() {
        EventBus.subscribe(124, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToolbarConfig config = (ToolbarConfig) o;
                // A null payload leaves the toolbar unchanged.
                if (config != null) {

                    setToolBarTitle(config.toolbarTitle, config.thumbnail, config.maskDetails);
                }
            }
        });
    }

    /**
     * Performs observing of New Message Click events
     */
    private void observeNewMessageClickEvent() {
        EventBus.subscribe(123, this, new Observer<Object>()
        {
            @Override
            public void onChanged(Object o) {
                // The payload is the forward text. Opening compose also finishes this activity.
                String forwardMessage = (String)o;
                launchComposeActivity(forwardMessage);
            }
        });
    }

    @Override
    public void onViewClick(View view)
    {
    }


    /**
     * Sets the toolbar title and profile thumbnail
     *
     * @param toolbarTitle contact name
     * @param thumbnail    recipient thumbnail url
     */
    private void setToolBarTitle(String toolbarTitle, String thumbnail, SenderProfile maskDetails) {
        // The action bar's own title is cleared so only the custom tbTitle view shows text.
        getSupportActionBar().setTitle((CharSequence) null);

        // The mask-details text wins only when maskDetails is non-null and its display name is
        // non-empty; otherwise the given title is shown.
        if(maskDetails != null && (maskDetails == null || !TextUtils.isEmpty(maskDetails.getDisplayName()))) {
            mNewBinding.tbTitle.setText(maskDetails.getDisplayName());
        } else {
            mNewBinding.tbTitle.setText(toolbarTitle);
        }

        // The image is always loaded with the plain title and profile passed in, even when tbTitle
        // shows the profile's name.
        MessageViewBindings.loadContactPageThumbNail(mNewBinding.profileImage, thumbnail, toolbarTitle, maskDetails);

    }

    @Override
    public void onBackPressed() {
        // While the stored "is_sim_lay_out_visible" flag is true, back only publishes 125 and the
        // activity stays open.
        if (Preferences.getInstance(this).getBoolean("is_sim_lay_out_visible", false)) {
            EventBus.publish(125, "");
        } else {
            EventBus.publish(126, "");
            // The transition is set before super.onBackPressed, which finishes the activity.
            overridePendingTransition(R.anim.enter_anim_left_to_right, R.anim.exit_anim_right_to_left);
            super.onBackPressed();
        }
    }
}
