/*
 * Runs the new-message screen. On creation it clears the shared contact selection, subscribes to
 * several event-bus ids and reads the launching intent. It then places either
 * ConversationContactFragment or AddToContactFragment in compose_fragment_container. Shared text,
 * parsed vCard contacts or a forwarded message are collected in mForwardingMessage, which reaches
 * AddToContactFragment only as its key_forward_message argument when that fragment is placed.
 * Event handlers swap the fragments and set the title in the custom toolbar text view. Back and up
 * navigation both go through onBackPressed, which clears the selection and the stored composed
 * text unless an AddToContactFragment answers false from handleSimlytVisible.
 */
package io.evrilor.smsapp.ui.compose.view;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.evrilor.registration.utils.SimUtils;

import app.ui.binding.ComposeSmsActivityBinding;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.FormattedName;
import ezvcard.property.Telephone;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.FragmentUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.MessageViewBindings;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.SelectedContacts;
import io.evrilor.smsapp.utils.SmsUtils;
import app.contact.model.ContactEntry;
import app.contacts.ContactIntentParser;
import app.event.bus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ComposeSmsActivity extends BaseActivity implements ViewClickListener {

    private static final String TAG = ComposeSmsActivity.class.getSimpleName();
    /**
     * Reads a contact from the intent data in checkIntentData, so onCreate must create it before
     * that call.
     */
    private ContactIntentParser mViewModel;
    /**
     * Stays null when the intent carries no text, vCard or forwarded message. It is only read when
     * AddToContactFragment is built, so text gathered at start is held here until an event places
     * that fragment.
     */
    private String mForwardingMessage;
    private ComposeSmsActivityBinding mBinding;

    private void changeFragmentToContactFrag() {
        // The contact-picking fragment gets no arguments, so any pending mForwardingMessage stays
        // in the field.
        FragmentUtils.replaceFragment(this, new ConversationContactFragment(), R.id.compose_fragment_container);
    }

    private void changeFragmentToConversationFrag() {
        Fragment fragment = new AddToContactFragment();
        Bundle args = new Bundle();
        // The pending text, possibly null, is handed over here; this is the only path by which it
        // leaves the activity.
        args.putString("key_forward_message", mForwardingMessage);
        fragment.setArguments(args);
        FragmentUtils.replaceFragment(this, fragment, R.id.compose_fragment_container);
    }

    /**
     * Appends one block of formatted names, then one of formatted numbers plus a newline, to
     * mForwardingMessage, which must already be non-null; extractContactInfo sets it to "" first.
     */
    private void constructShareContact(List<FormattedName> names, List<Telephone> numbers) {
        StringBuilder shareContactName = new StringBuilder();
        StringBuilder shareContactPhone = new StringBuilder();


        if (names != null) {
            for (FormattedName name : names) {
                // The duplicate check is a substring test on the text built so far. A card listing
                // "Ann" twice adds it once, and a value already contained inside a longer earlier
                // entry is also skipped.
                if (!shareContactName.toString().contains(name.getValue())) {
                    shareContactName.append(getString(R.string.share_contact_name_format, name.getValue()));
                }
            }
        }

        if (numbers != null) {
            for (Telephone number : numbers) {
                if (!shareContactPhone.toString().contains(number.getText())) {
                    shareContactPhone.append(getString(R.string.share_contact_number_format, number.getText()));
                }
            }
        }
        // The newline is added even when no numbers were appended, so each card ends its block
        // with one line break.
        shareContactPhone = shareContactPhone.append("\n");
        mForwardingMessage = mForwardingMessage.concat(shareContactName.toString()).concat(shareContactPhone.toString());
    }


    /**
     * A null uri, or a stream that cannot be opened, leaves mForwardingMessage unchanged. The same
     * holds when parsing throws IOException, because the reset to "" only happens after a
     * successful parse.
     */
    private void extractContactInfo(Uri uri) {
        if (uri == null) {
            return;
        }

        ContentResolver cr = getContentResolver();
        InputStream stream = null;
        try {
            stream = cr.openInputStream(uri);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        if (stream != null) {
            try {
                // parse the vcard file
                List<VCard> vCards = Ezvcard.parse(stream).all();
                // The reset runs once per stream, so every card in one file is appended to a
                // single fresh message.
                mForwardingMessage = "";
                for (VCard vCard : vCards) {
                    constructShareContact(vCard.getFormattedNames(), vCard.getTelephoneNumbers());
                }
            } catch (IOException e) {
                Logger.printStackTrace(e);
            }
        }

    }

    /**
     * When both extras are present, "sms_body" is read second and replaces EXTRA_TEXT. When
     * neither is present, the field keeps its previous value.
     */
    private void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);

        if (null != sharedText) {
            mForwardingMessage = sharedText;
        }

        if (intent.getExtras() != null) {
            String body = intent.getExtras().getString("sms_body");

            if (null != body) {
                mForwardingMessage = body;
            }
        }
    }


    private void observeActivityExitEvent() {
        // On event 132 the activity runs its own back handling, so the cleanup in onBackPressed
        // applies here too.
        EventBus.subscribe(132, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onBackPressed();
            }
        });

    }

    private void observeAddToContactEvent() {
        EventBus.subscribe(119, this, new Observer<Object>() {
            @Override
            public void onChanged(Object updatedSelection) {
                // The title reflects whether any contacts are already selected before returning to
                // the picking fragment.
                if (SelectedContacts.getInstance().getSelectedContacts().size() > 0) {
                    setToolBarTitle(getString(R.string.add_people));
                } else {
                    setToolBarTitle(getString(R.string.new_conversation));
                }
                changeFragmentToContactFrag();
            }
        });
    }

    private void observeContactSelectedEvent() {
        EventBus.subscribe(113, this, new Observer<Object>() {
            @Override
            public void onChanged(Object contactEntry) {
                // The payload is cast without a type check; a null payload is ignored.
                ContactEntry mContactEntry = (ContactEntry) contactEntry;
                if (mContactEntry == null)
                    return;

                // Switches to AddToContactFragment only when this is the only selected contact or
                // the entry reports isFromPlus. Later selections leave the current fragment in
                // place.
                if (SelectedContacts.getInstance().getSelectedContacts().size() == 1 || mContactEntry.isFromPlus()) {
                    setToolBarTitle(getString(R.string.new_conversation));
                    changeFragmentToConversationFrag();
                }
            }
        });
    }

    private void observeConversationThemeEvent() {
        EventBus.subscribe(131, this, new Observer<Object>() {
            @Override
            public void onChanged(Object conversationTheme) {
                ((Integer) conversationTheme).intValue();
            }
        });
    }

    private void observeDataChange() {
        observeContactSelectedEvent();
        observeAddToContactEvent();
        observeUpdateTitleEvent();
        observeConversationThemeEvent();
        observeActivityExitEvent();
        observeToolbarContentEvent();
        observeNavigationClickEvent();
    }

    private void observeNavigationClickEvent() {
        EventBus.subscribe(115, this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                setToolBarTitle(getString(R.string.new_conversation));
                changeFragmentToConversationFrag();
            }
        });
    }

    private void observeToolbarContentEvent() {
        EventBus.subscribe(114, this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                setToolBarTitle(getString(R.string.new_conversation));
            }
        });
    }

    private void observeUpdateTitleEvent() {
        EventBus.subscribe(130, this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {


                // The payload is taken to be the phone number; it becomes both the thumbnail key
                // and the toolbar title.
                String mPhoneNumber = (String) object;
                // Only the visibility change is posted to the UI thread; the lookup and thumbnail
                // load below run on the thread that delivered the event.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.profileImage.setVisibility(View.VISIBLE);
                    }
                });

                Pair userDetail = SmsUtils.getContactUserDetail(ComposeSmsActivity.this, mPhoneNumber);
                if (userDetail != null) {
                    // The second element of the looked-up pair is passed as the image source only
                    // when non-empty. Otherwise null is passed and the loader works from the
                    // number alone.
                    if (!TextUtils.isEmpty((CharSequence) userDetail.second)) {
                        MessageViewBindings.loadContactPageThumbNail(mBinding.profileImage, (String) userDetail.second, mPhoneNumber, null);
                    } else {
                        MessageViewBindings.loadContactPageThumbNail(mBinding.profileImage, null, mPhoneNumber, null);
                    }
                } else {
                    MessageViewBindings.loadContactPageThumbNail(mBinding.profileImage, null, mPhoneNumber, null);
                }
                setToolBarTitle(mPhoneNumber);
            }
        });
    }

    private void setToolBarTitle(String title) {
        // Clears the action bar's built-in title so that only the tbTitle text view shows it.
        // getSupportActionBar must already be set, which is why onCreate calls setSupportActionBar
        // first.
        getSupportActionBar().setTitle((CharSequence) null);
        mBinding.tbTitle.setText(title);
    }


    public void checkIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Intents other than these three actions skip to the data check below with no shared
        // content.
        Logger.d(TAG, "INETNT DATA " + SimUtils.intentToString(intent));

        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SENDTO.equals(action)
                || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            // A send intent with no MIME type is treated as plain text.
            if (type != null) {
                if ("text/plain".equalsIgnoreCase(type)) {
                    handleSendText(intent); // Handle text being sent
                } else if ("text/vcard".equalsIgnoreCase(type)
                        || "text/x-vcard".equalsIgnoreCase(type)) {
                    // use this Url with a ContentProvider
                    if (intent.getExtras() == null || intent.getExtras().get(Intent.EXTRA_STREAM) == null) {
                        // Returns before any fragment is placed, so the container stays empty.
                        Toast.makeText(getBaseContext(), R.string.content_not_found, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Each stream is parsed with the field reset to "", and its result is added to
                    // cards. For streams yielding "A" and "B" the message becomes "AB". A stream
                    // that fails to open or parse contributes "".
                    if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                        // SEND_MULTIPLE carries a list of streams: the cards of each are appended.
                        String cards = "";
                        for (Uri each : intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
                            mForwardingMessage = "";
                            extractContactInfo(each);
                            cards = cards.concat(mForwardingMessage);
                        }
                        mForwardingMessage = cards;
                    } else {
                        // A single stream is read from the extras and rebuilt as a Uri from its
                        // string form.
                        Uri uri = Uri.parse(intent.getExtras().get(Intent.EXTRA_STREAM).toString());
                        extractContactInfo(uri);
                    }
                } else {
                    // Unsupported mime type
                    Toast.makeText(getBaseContext(), R.string.content_not_supported, Toast.LENGTH_LONG).show();
                }
            } else {
                handleSendText(intent); // Handle text being sent
            }
        }

        // A contact resolved from the intent data is added to the selection and goes straight to
        // AddToContactFragment. Otherwise the picker is shown.
        if (intent.getData() != null) {
            ContactEntry contactEntry = mViewModel.getIntentContact(intent, this);
            if (contactEntry != null) {
                SelectedContacts.getInstance().addContact(contactEntry);
                changeFragmentToConversationFrag();
            } else {
                // A key_forward_message extra replaces any text or vCard content gathered above.
                if (getIntent() != null && getIntent().hasExtra("key_forward_message"))
                    mForwardingMessage = getIntent().getStringExtra("key_forward_message");
                changeFragmentToContactFrag();
            }
        } else {
            if (getIntent() != null && getIntent().hasExtra("key_forward_message"))
                mForwardingMessage = getIntent().getStringExtra("key_forward_message");
            changeFragmentToContactFrag();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment frag = FragmentUtils.getCurrentFragment(this, R.id.compose_fragment_container);
        DialogUtils.hideKeyboard(ComposeSmsActivity.this);

        // An AddToContactFragment is cleaned up only when handleSimlytVisible returns true; its
        // draft is saved before the selection is cleared. Any other fragment clears at once.
        // super.onBackPressed runs in every case.
        if (frag instanceof AddToContactFragment) {
            AddToContactFragment f = (AddToContactFragment) frag;
            if (f.handleSimlytVisible()) {
                f.saveDraftMessageToDB();
                SelectedContacts.getInstance().removeSelectedContacts();
                Preferences.getInstance(this).removeCoposedText();
            }
        } else {
            SelectedContacts.getInstance().removeSelectedContacts();
            Preferences.getInstance(this).removeCoposedText();
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.d("conf", "Configuration changed to :" + newConfig.toString());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.compose_sms_activity);
        Logger.d("compose", "onCreate");
        // Runs before the intent is read, so a contact taken from the intent is the only entry in
        // the selection.
        SelectedContacts.getInstance().removeSelectedContacts();
        MainApplication.getInstance().getAppComponent().inject(this);
        observeDataChange();
        mViewModel = new ContactIntentParser();
        mBinding.setHandlers(this);
        // Must come before setToolBarTitle, which dereferences getSupportActionBar.
        setSupportActionBar(mBinding.commonToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolBarTitle(getString(R.string.new_conversation));
        // Runs last because it needs mViewModel, the toolbar and the container to be ready before
        // a fragment is placed.
        checkIntentData();
        MainApplication.getAiSDK();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up navigation reuses the back handling so that selection and draft cleanup apply.
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {

        }
    }
}
