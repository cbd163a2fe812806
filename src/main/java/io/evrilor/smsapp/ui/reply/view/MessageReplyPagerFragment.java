/*
 * Shows one reply page per conversation of a given type and sub-type, and keeps the host toolbar
 * in step with the page shown. onCreate subscribes to bus events and reads the arguments.
 * onActivityCreated then loads the conversation list on a thread pool, builds the pager adapter
 * from it and moves to the page whose mask matches the argument. Each page selection publishes a
 * toolbar config on event 124, and bus events 125 to 129 are passed to whichever reply fragment is
 * currently visible. mUserInfoList is the shared state that the page index, the adapter and the
 * toolbar lookups all index into.
 */
package io.evrilor.smsapp.ui.reply.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.model.ConversationParams;
import app.model.ToolbarConfig;
import app.ui.binding.MessageReplyPagerFragBinding;
import app.ui.message.ConversationListViewModel;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.contacts.adapter.ReplyPagerAdapter;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.share.model.ShareContact;
import app.event.bus.EventBus;
import app.mask.CropShape;
import app.mask.SenderProfile;
import app.mask.MaskDetailsListener;
import app.mask.Sdk;
import io.evrilor.smsapp.database.contact.ContactProfile;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;

import java.util.List;

/**
 * Hosts a {@link androidx.viewpager.widget.ViewPager} of reply fragments, one per conversation of the same type,
 * so the user can swipe to the next conversation.
 */
public class MessageReplyPagerFragment extends BaseConversationFragment<MessageReplyPagerFragBinding, ConversationListViewModel> implements ViewPager.OnPageChangeListener {

    private String TAG = MessageReplyPagerFragment.class.getSimpleName();
    /**
     * Created only after the conversation list has loaded. Until then getCurrentVisibleFragment
     * finds no page and returns null.
     */
    private ReplyPagerAdapter messageReplyAdapterNew;
    /**
     * Comes from the "parcel" argument and supplies the conversation type and sub-type. It is also
     * handed to the adapter.
     */
    private ConversationParams parcelableData;
    /**
     * Mask from the "mask" argument. It is used only to choose the starting page and is matched
     * ignoring case.
     */
    private String mMask;
    private SmsCategory mConversationType;
    private MessageBox mConversationSubType;
    /**
     * Conversations behind the pages, in page order, and null until loading finishes.
     * updatePagerPosition removes entries from this list and gives it to the adapter again.
     */
    private List<ContactProfile> mUserInfoList;
    /**
     * The type and sub-type are taken only when a parcel is present; otherwise both stay null.
     * onActivityCreated calls name() on the type, so the arguments must carry a parcel that has
     * one.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("parcel")) {
                parcelableData = bundle.getParcelable("parcel");
            }
            if (bundle.containsKey("mask")) {
                mMask = (String) bundle.get("mask");
            }
            if (parcelableData != null) {
                mConversationSubType = parcelableData.conversationSubType;
                mConversationType = parcelableData.conversationType;
            }
        }
    }

    @Override
    public int getBindingVariable() {
        return 42;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_reply_pager_frag_new;
    }

    @Override
    public ConversationListViewModel getViewModel() {
        return ViewModelProviders.of(this, ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance())).get(ConversationListViewModel.class);
    }

    /**
     * Linear search for the first conversation whose mask equals the given one, ignoring case. For
     * example, masks ["AB", "cd"] searched for "CD" give 1. A null list or no match gives -1.
     */
    private int getIndex(List<ContactProfile> conversationList, String mMask) {
        if (conversationList == null) return -1;
        for (int i = 0; i < conversationList.size(); i++) {
            if ((conversationList.get(i).mask).equalsIgnoreCase(mMask)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Event 129 makes the visible page redo its action-mode setup. Like every handler here, it
     * does nothing while no page is available.
     */
    private void observeActionModeCountUpdate() {
        EventBus.subscribe(129, this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                if (getCurrentVisibleFragment() != null) {
                    getCurrentVisibleFragment().actionModeSetup();
                }
            }
        });
    }

    /**
     * Called from onCreate, before the arguments are read. The subscriptions are bound to this
     * fragment as owner.
     */
    private void observeDataChange() {
        observeShowHideSimLayoutEvent();
        observeUpdateDraftEvent();
        observeForwardDialogCancelEvent();
        observeActionModeCountUpdate();
        observeShareContactEvent();
    }

    /**
     * Event 127 cancels the forward dialog on the visible page.
     */
    private void observeForwardDialogCancelEvent() {
        EventBus.subscribe(127, this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                if (getCurrentVisibleFragment() != null) {
                    getCurrentVisibleFragment().cancelForwardDialog();
                }
            }
        });
    }

    private void observeShareContactEvent() {
        EventBus.subscribe(128, this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                // The payload of event 128 must be a ShareContact. Its formatted text is then
                // handed to the visible page.
                ShareContact shareContact = (ShareContact) object;
                String sharedContact = shareContact.getFormatedShareContact();
                if (getCurrentVisibleFragment() != null) {
                    getCurrentVisibleFragment().setSharedContact(sharedContact);
                }
            }
        });
    }

    /**
     * Event 125 toggles the SIM layout on the visible page.
     */
    private void observeShowHideSimLayoutEvent() {
        EventBus.subscribe(125, this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                if (getCurrentVisibleFragment() != null) {
                    getCurrentVisibleFragment().showHideSimLayout();
                }
            }
        });
    }

    /**
     * Event 126 runs the visible page's back handling, which is where its draft gets updated.
     */
    private void observeUpdateDraftEvent() {
        EventBus.subscribe(126, this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                if (getCurrentVisibleFragment() != null) {
                    getCurrentVisibleFragment().handleBackPress();
                }
            }
        });
    }

    /**
     * The pager is moved first, and then onPageSelected is called directly so the starting page
     * publishes its toolbar. If getIndex found no match and passed -1, this direct call returns
     * without publishing.
     */
    private void setPagerPosition(int index) {
        mBinding.fragmentPager.setCurrentItem(index);
        onPageSelected(index);
    }

    /**
     * The mask of the conversation whose page is shown, or null before the pages are set.
     */
    public String getCurrentMask() {
        // Returns null when there is no binding or list yet, or when the current item lies past
        // the end, as it can right after an entry is removed.
        if (mBinding == null || mUserInfoList == null || mBinding.fragmentPager.getCurrentItem() >= mUserInfoList.size()) {
            return null;
        }
        return mUserInfoList.get(mBinding.fragmentPager.getCurrentItem()).mask;
    }

    public ReplyFragment getCurrentVisibleFragment() {
        Fragment fragment = null;
        // Asks the adapter for the page at the current item. Before loading, the adapter is null,
        // so this throws a NullPointerException; it is caught, and null is returned.
        try {
            fragment = (Fragment) messageReplyAdapterNew.instantiateItem(mBinding.fragmentPager, mBinding.fragmentPager.getCurrentItem());
        } catch (NullPointerException e) {
        }
        try {
            // A page of any other type is rethrown as a ClassCastException whose message names its
            // class.
            return (ReplyFragment)fragment;
        } catch (Exception e) {
            throw new ClassCastException(fragment.getClass().getSimpleName() + "Cannot cast to" + ReplyFragment.class.getSimpleName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The conversations are read off the main thread on the shared thread pool. The lambda
        // runs on the main thread from onPostExecute.
        new LoadUserInfoTask(userInfoList -> {
            // The fragment may have been removed while loading. In that case the result is dropped
            // and no adapter is built.
            if (!isAdded()) {
                return;
            }
            this.mUserInfoList = userInfoList;

            messageReplyAdapterNew = new ReplyPagerAdapter(getChildFragmentManager(), parcelableData, mUserInfoList);
            mBinding.fragmentPager.setAdapter(messageReplyAdapterNew);
            // The listener is registered before the first positioning, so every later swipe also
            // publishes a toolbar config.
            mBinding.fragmentPager.addOnPageChangeListener(this);

            setPagerPosition(getIndex(userInfoList, mMask));
        }, mConversationType.name(), mConversationSubType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getAppComponent().inject(this);
        observeDataChange();
        getBundleData();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Nothing to do here
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Nothing to do here
    }

    @Override
    public void onPageSelected(int i) {
        // Skips an unloaded or empty list, a negative index, an index equal to the size, and a
        // detached fragment. For example, with three pages, removing index 2 leaves size 2, and
        // updatePagerPosition's onPageSelected(2) returns here.
        if (mUserInfoList == null || mUserInfoList.size() <= 0 || i < 0 || i == mUserInfoList.size() || getActivity() == null) {
            return;
        }
        String recipientThumbImgUri = "";
        ContactProfile userInfo = mUserInfoList.get(i);

        SenderProfile maskDetails = null;

        // The thumbnail is the second element of the contact lookup pair. It stays empty when no
        // contact or no image is found.
        Pair<String, String> contactPair = SmsUtils.getContactUserDetail(getContext(), userInfo.mask);
        if (contactPair != null && !TextUtils.isEmpty(contactPair.second)) {
            recipientThumbImgUri = contactPair.second;
        }
        Sdk yellowPagesSdk = MainApplication.getInstance().getYellowPagesSDK();
        // Cached details are used right away. On a cache miss a fetch starts and the toolbar is
        // published now without details. A named fetch result later publishes a second config on
        // event 124, which replaces the first one while this page is still the one shown.
        if (yellowPagesSdk != null) {
            maskDetails = yellowPagesSdk.getMask(userInfo.mask, CropShape.CIRCULAR, null);

            if (maskDetails == null) {
                // recipientThumbImgUri is reassigned above and so is not effectively final. This
                // copy is what lets the anonymous listener capture it.
                final String finalMRecepientThumbImage = recipientThumbImgUri;
                yellowPagesSdk.fetchMask(userInfo.mask, CropShape.CIRCULAR, null, new MaskDetailsListener() {
                    @Override
                    public void maskDetailsFetched(SenderProfile maskDetails) {
                        // A result that arrives after the fragment was removed is ignored.
                        if (!isAdded()) {
                            return;
                        }
                        // The profile captured at selection time is compared by identity with the
                        // one at the current item. For example, if the user selects page 0 and
                        // swipes to 1 before page 0's result arrives, item 1 holds another profile
                        // and the result is dropped. The size check covers a list that has since
                        // shrunk.
                        int current = mBinding.fragmentPager.getCurrentItem();
                        if (current >= mUserInfoList.size() || mUserInfoList.get(current) != userInfo) {
                            return;
                        }
                        if (maskDetails != null && !TextUtils.isEmpty(maskDetails.getDisplayName())) {
                            ToolbarConfig config = new ToolbarConfig();
                            config.thumbnail = finalMRecepientThumbImage;
                            config.maskDetails = maskDetails;
                            config.toolBarColor = -1;
                            config.toolbarTitle = maskDetails.getDisplayName();
                            config.isVissible = true;
                            EventBus.publish(124, config);
                        }
                    }
                }, true);
            }
            // Published whether or not cached details were found; on a cache miss maskDetails is
            // null here. The color and title come from the conversation's display value and mask.
            int toolbarColor = SmsAppUtils.getThemeColor(getActivity(), userInfo.display, userInfo.mask);
            ToolbarConfig config = new ToolbarConfig();
            config.toolBarColor = toolbarColor;
            config.toolbarTitle = SmsAppUtils.getDisplayName(userInfo.display, userInfo.mask);
            config.maskDetails = maskDetails;
            config.thumbnail = recipientThumbImgUri;
            config.isVissible = true;
            EventBus.publish(124, config);
        } else {
            int toolbarColor = SmsAppUtils.getThemeColor(getActivity(), userInfo.display, userInfo.mask);
            ToolbarConfig config = new ToolbarConfig();
            config.toolBarColor = toolbarColor;
            config.toolbarTitle = SmsAppUtils.getDisplayName(userInfo.display, userInfo.mask);
            config.maskDetails = maskDetails;
            config.thumbnail = recipientThumbImgUri;
            config.isVissible = true;
            EventBus.publish(124, config);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Turns swiping between conversations on or off through the pager in the binding.
     */
    public void setViewPagerSwipeAble(boolean mIsChecked) {
        mBinding.fragmentPager.setViewPagerSwipeAble(mIsChecked);
    }

    /**
     * Removes the current conversation and refreshes the adapter and toolbar. When it is the only
     * one left, the visible page's back handling runs and the activity's back press is triggered
     * before the removal. Otherwise, onPageSelected(position) shows the conversation that moved
     * into that slot: removing index 1 of [A, B, C] publishes C's toolbar.
     */
    public void updatePagerPosition() {
        int position = mBinding.fragmentPager.getCurrentItem();
        if (mUserInfoList.size() == 1 && getActivity() != null) {
            if (getCurrentVisibleFragment() != null) {
                getCurrentVisibleFragment().handleBackPress();
            }
            getActivity().onBackPressed();
        }
        mUserInfoList.remove(position);
        if (messageReplyAdapterNew != null) {
            messageReplyAdapterNew.updateMaskList(mUserInfoList);
            onPageSelected(position);
        }
    }

    /**
     * Receives the loaded list from LoadUserInfoTask.
     */
    interface UserInfoListener {
        void updateUI(List<ContactProfile> list);
    }

    /**
     * The class is static, so the task holds no implicit reference to the fragment; only its
     * listener lambda refers back to it.
     */
    private static class LoadUserInfoTask extends AsyncTask<Void, Void, List<ContactProfile>> {

        UserInfoListener listener;

        private String conversationType;
        private MessageBox conversationSubType;

        LoadUserInfoTask(UserInfoListener listener, String conversationType, MessageBox conversationSubType) {
            this.listener = listener;
            this.conversationSubType = conversationSubType;
            this.conversationType = conversationType;
        }

        @Override
        protected List<ContactProfile> doInBackground(Void... params) {
            // Runs on a pool thread and passes the type by its enum name.
            return ConversationRepository.getInstance(SmsService.class).getAllConversationsForType(conversationType,conversationSubType);
        }

        @Override
        protected void onPostExecute(List<ContactProfile> contactProfiles) {
            super.onPostExecute(contactProfiles);
            // Delivers the list to the listener on the main thread.
            listener.updateUI(contactProfiles);
        }
    }
}
