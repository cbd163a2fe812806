/*
 * Shows a single-line reply box for one conversation, whose identity is read from intent extras,
 * and requests SMS permissions on each new intent. On each resume it fetches the message named in
 * the extras, to preselect the SIM that message came in on. Sending builds a ComposeState from the
 * trimmed text and the chosen slot, marks the conversation read and closes. When this app is not
 * the default SMS app, the send waits for the default-SMS result in onActivityResult. Backing out
 * with text saves it as a draft, while the open-conversation button hands the text to MainActivity
 * instead.
 */
package io.evrilor.smsapp.ui.reply.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.model.ComposeState;
import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.ui.binding.QuickReplyActivityBinding;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.ui.message.MessageReplyViewModel;
import app.sim.SimState;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.tasks.MessageFetchTask;

import com.evrilor.registration.utils.SimUtils;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.PermissionCallback;
import io.evrilor.smsapp.utils.PermissionConstants;
import io.evrilor.smsapp.utils.PermissionUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickReplyActivity extends BaseActivity implements ViewClickListener, ActivityCompat.OnRequestPermissionsResultCallback, PermissionCallback {

    private static final String TAG = QuickReplyActivity.class.getSimpleName();
    private QuickReplyActivityBinding mBinding;
    /**
     * Reloaded on send, on resume and when the first SIM is picked. Picking the second SIM uses
     * whatever list was last loaded.
     */
    private List<SimState> mSimList;
    /**
     * Set when send is pressed while this app is not the default SMS app, so that the message goes
     * out once the default-SMS request returns RESULT_OK. It is cleared after that send.
     */
    private boolean mIsSendClicked;
    /**
     * Slot index handed to ComposeState. It is taken from the last message's incoming SIM or from
     * the SIM the user picks. setPreviouslySelectedSimData treats only 0 as the first SIM.
     */
    private int mPrevSelectedSimSlot = 0;
    private String mContactName, mLastMessageId;
    private String mMask, mThumb;
    private MessageBox mSubType;
    private SmsCategory mConversationType;
    private MessageReplyViewModel mViewModel;
    private boolean mIsRecipientBot = false;
    private PermissionUtils permissionUtils;
    /**
     * onNewIntent appends the SMS permission set to this list on each call, and the list is then
     * passed to permissionUtils.
     */
    private ArrayList<String> permissions = new ArrayList<>();


    /**
     * Sends the trimmed text through MessageUtils on the chosen slot, clears the box, marks the
     * conversation read at the current time and finishes. Blank or whitespace-only text, such as "
     * ", trims to empty; then nothing is sent and the activity stays open.
     */
    private void callSendMessage() {
        this.mSimList = SimUtils.getSimInfoList(QuickReplyActivity.this);
        String message = mBinding.replyEditBar.getText().toString().trim();

        if (!TextUtils.isEmpty(message)) {
            ComposeState composeState = new ComposeState();
            composeState.setContext(QuickReplyActivity.this);
            composeState.setEvrilorMessage(new EvrilorTextMessage(message));
            composeState.setPhoneNumber(mMask);
            composeState.setSimSlot(mPrevSelectedSimSlot);
            composeState.setDraftMessageCreationTime(-1L);
            composeState.setFresh(false);

            MessageUtils.trySendingDataMessage(composeState);

            mBinding.replyEditBar.setText("");
            ConversationRepository.getInstance(SmsService.class).readConversation(mMask, TimeUtils.currentTimestamp());
            finish();
        }
    }

    /**
     * With no extras the activity closes at once. initReplayView returns, but onNewIntent has
     * already requested permissions.
     */
    private void initReplayView() {
        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            finish();
            return;
        }

        if (bundle.containsKey("mobile_number")) {
            String maskFromNumber = bundle.getString("mobile_number");
            // A missing or empty number is passed on as an empty string rather than null. The
            // conversation type is read only inside this branch, so it stays null when
            // "mobile_number" is absent.
            mMask = MessageUtils.getMaskFromPhoneNumber(TextUtils.isEmpty(maskFromNumber) ? "" : bundle.getString("mobile_number"));
            mConversationType = (SmsCategory) bundle.getSerializable("conversationtype");
        }
        if (bundle.containsKey("contact_name")) {
            mContactName = bundle.getString("contact_name");
            mBinding.contactNameOrNumber.setText(getString(R.string.reply_to, mContactName));
        }
        if (bundle.containsKey("last_message_id")) {
            mLastMessageId = bundle.getString("last_message_id");
        }
        if (bundle.containsKey("conversationSubType")) {
            mSubType = (MessageBox) bundle.getSerializable("conversationSubType");
        }
        // Defaults to false when "is_bot" is absent, while mThumb may be null.
        mIsRecipientBot = bundle.getBoolean("is_bot", false);
        mThumb = bundle.getString("thumb");

        setSupportActionBar(mBinding.toolbar);
        setupToolBar(true);
    }


    /**
     * Hands the conversation to MainActivity, with any typed text as the forward-message extra,
     * and closes this screen. A null conversation type is sent as PERSONAL. Non-empty typed text
     * also marks the conversation read first.
     */
    private void launchMainActivity() {
        String message = mBinding.replyEditBar.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            ConversationRepository.getInstance(SmsService.class).readConversation(mMask, TimeUtils.currentTimestamp());
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("mobile_number", mMask);
        intent.putExtra("contact_name", mContactName);
        intent.putExtra("conversationtype", mConversationType == null ? SmsCategory.PERSONAL : mConversationType);
        if (mSubType != null) {
            intent.putExtra("conversationSubType", mSubType);
        }
        intent.putExtra("thumb", mThumb);
        intent.putExtra("is_bot", mIsRecipientBot);
        intent.putExtra("key_forward_message", message);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the message named by mLastMessageId in the background. The callback takes the first
     * result's incoming SIM id as the preselected slot and keeps the previous slot when nothing is
     * found. It makes send unclickable when no SIM is available.
     */
    private void setDataToViews() {
        new MessageFetchTask(mLatestMessage -> {
            Message mLastMessage;
            if (mLatestMessage != null && mLatestMessage.size() > 0) {
                mLastMessage = mLatestMessage.get(0);
            } else {
                mLastMessage = null;
            }
            if (mLastMessage != null) {
                mPrevSelectedSimSlot = mLastMessage.getIncomingSIMID();
            }

            if (SimUtils.isSimAvailable(QuickReplyActivity.this)) {
                mViewModel.mSendViewClickable.set(true);
                mSimList = SimUtils.getSimInfoList(this);
                mViewModel.setColor(mSimList, this);
                setPreviouslySelectedSimData();
            } else {
                mViewModel.mSendViewClickable.set(false);
            }
        }, mLastMessageId).execute();
    }

    /**
     * Any slot other than 0, for example 1, shows the second-SIM label and clears the first-SIM
     * flag.
     */
    private void setPreviouslySelectedSimData() {
        if (mPrevSelectedSimSlot == 0) {
            mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_one));
            mViewModel.mIsFirstSim.set(true);
        } else {
            mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_two));
            mViewModel.mIsFirstSim.set(false);
        }
    }

    private void showSimSelectionLayout() {
        mViewModel.showSimListLayout(mSimList, this);
    }

    @Override
    public void PermissionGranted(int request_code) {

    }

    /**
     * A partial grant is handled like a denial and closes the screen.
     */
    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
            finish();
    }

    @Override
    public void PermissionDenied(int request_code) {

        finish();
    }

    /**
     * Reached when the system will no longer prompt. The dialog offers the app settings, and
     * choosing that leaves this screen open, while cancel closes it.
     */
    @Override
    public void NeverAskAgain(int request_code) {

        String dialog_desc = getString(R.string.sms_permission_message);
        String title = getString(R.string.permission_dialog_title);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(dialog_desc);
        builder.setPositiveButton(getString(R.string.grant_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                DialogUtils.goToAppSettings(QuickReplyActivity.this);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
                dialog.cancel();
            }
        });
        builder.show();
    }

    /*
     * onActivityResult callback invoked after showing the default sms dialog.
     * Action including sending sms is performed according to the result.
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DEFAULT_SMS_REQUEST_CODE:
                switch (resultCode) {
                    case RESULT_OK:
                        // If default sms is set and sending sms was requested, send the message
                        if (mIsSendClicked) {
                            callSendMessage();
                            mIsSendClicked = false;
                        }
                        break;
                    // Declining to become the default SMS app goes through onBackPressed, which
                    // saves typed text as a draft unless the SIM list is open.
                    case RESULT_CANCELED:
                        onBackPressed();
                        break;
                }
        }
    }

    /**
     * With the SIM list open, back only toggles that list and the screen stays. Otherwise,
     * non-empty typed text is stored as a draft for this mask and conversation type at the current
     * time before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (mViewModel.getSimLayoutVisibility()) {
            mViewModel.handleSimLayoutVisibility();
            return;
        } else {
            String mTypedMessage = mBinding.replyEditBar.getText().toString().trim();
            if (!TextUtils.isEmpty(mTypedMessage)) {
                mViewModel.insertOrUpdateDraft(mMask, mTypedMessage, TimeUtils.currentTimestamp(), mConversationType);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_quick_reply);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The factory's create() is called directly rather than going through a ViewModelProvider
        // store, so each onCreate gets a new view model.
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance()).create(MessageReplyViewModel.class);
        mBinding.setHandler(this);
        mBinding.setMessageRepViewModel(mViewModel);

        // The launch intent goes through onNewIntent, so the first launch and later intents share
        // one setup path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent, which is the one initReplayView
        // reads its extras from.
        setIntent(intent);
        Logger.d(TAG, "QUICK REPLY ACTIVITY INETNT DATA "+SimUtils.intentToString(intent));
        // request perimssion
        permissions.addAll(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST));

        permissionUtils = new PermissionUtils(this);
        // Permission results reach permissionUtils through onRequestPermissionsResult.
        // initReplayView runs right after the request, without waiting for the outcome.
        permissionUtils.checkPermission(permissions, QuickReplyActivity.this.getString(R.string.permission_explanation_message), 1001);
        initReplayView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the SIM state and the preselected slot are refreshed, for
        // example after coming back from the settings screen.
        setDataToViews();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow uses the same back handling, so it also toggles the SIM list or
        // saves a draft.
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.open_conversation:
                launchMainActivity();
                break;
            case R.id.sim_number_img:
            case R.id.sim_selection_btn:
                DialogUtils.dismissKeyboard(this, mBinding.replyEditBar);
                showSimSelectionLayout();
                break;
            // Picking a SIM hides the list and stores that SIM's slot index. The first choice
            // reloads the list first, and nothing is stored when it is empty.
            case R.id.first_sim_lyt:
                mViewModel.mShowSimListLyt.set(false);
                mSimList = SimUtils.getSimInfoList(QuickReplyActivity.this);
                if (mSimList != null && mSimList.size() > 0) {
                    mPrevSelectedSimSlot = mSimList.get(0).getSlotIndex();
                    mViewModel.mIsFirstSim.set(true);
                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_one));
                }
                break;
            case R.id.second_sim_lyt:
                mViewModel.mShowSimListLyt.set(false);
                // The second choice needs at least two SIMs in the list last loaded; with fewer,
                // the list just closes.
                if (mSimList != null && mSimList.size() > 1) {
                    mPrevSelectedSimSlot = mSimList.get(1).getSlotIndex();
                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_two));
                    mViewModel.mIsFirstSim.set(false);
                }
                break;
            case R.id.send_view:
            case R.id.send_view_container:
                // When this app is not the default SMS app, the send is deferred: the flag is set,
                // the default-SMS dialog is shown, and onActivityResult sends on RESULT_OK.
                if (!SimUtils.isDefaultSmsPackage(this, getPackageName())) {
                    mIsSendClicked = true;
                    showDefaultSmsDialog();
                    return;
                }
                callSendMessage();
                break;
            case R.id.sim_overlay:
                // The overlay hides the SIM list only when it is currently shown.
                if (mViewModel.getSimLayoutVisibility()) {
                    mViewModel.mShowSimListLyt.set(false);
                }
                break;

        }
    }
}
