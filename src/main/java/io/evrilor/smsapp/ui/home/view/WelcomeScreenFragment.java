/*
 * Runs the welcome tour and hands off to registration once SMS access is in place. A paged tour
 * fills the screen, and the next button appears only on the second page. A tap on that button
 * first checks that this app is the default SMS app, then that the SMS permissions are held, and
 * then publishes one of two bus events. Which event is sent depends on the stored
 * "init_reg_action" value. The inherited permission machinery calls back into the Permission*
 * methods, and each of these either forwards to mPermissionCallBack or publishes that same event.
 */
package io.evrilor.smsapp.ui.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evrilor.registration.registration.RegistrationUtils;
import com.evrilor.registration.utils.SecurePreferences;

import app.event.bus.EventBus;
import app.ui.binding.WelcomeScreenBinding;
import app.contacts.adapter.AppTourPagerAdapter;
import app.ui.viewmodel.LoadingViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.utils.DialogUtils;
import io.evrilor.smsapp.utils.PermissionCallback;
import io.evrilor.smsapp.utils.PermissionConstants;
import io.evrilor.smsapp.utils.PermissionUtils;
import io.evrilor.smsapp.utils.SmsAppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WelcomeScreenFragment extends BaseConversationFragment<WelcomeScreenBinding, LoadingViewModel> implements  ViewPager.OnPageChangeListener,PermissionCallback {

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_well_come_screen;
    }

    @Override
    public LoadingViewModel getViewModel() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes this fragment the layout's handler object, which is how taps on the next button
        // reach onViewClick.
        mBinding.setHandlers(this);

        // The listener is what drives onPageScrolled and onPageSelected below.
        mBinding.tourPager.addOnPageChangeListener(this);
        mBinding.tourPager.setAdapter(new AppTourPagerAdapter());
        mBinding.pagerIndicator.setViewPager(mBinding.tourPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request DEFAULT_SMS_REQUEST_CODE re-runs the permission check; any
        // other result leaves the screen as it is.
        if(requestCode == DEFAULT_SMS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            checkRunTimePermission();
        }
    }

    @Override
    public void NeverAskAgain(int requestCode) {
        // The never-ask-again, partial and denied outcomes are all handed straight to the
        // inherited mPermissionCallBack, so their handling lives there.
        mPermissionCallBack.neverShowAgain(requestCode);
    }

    @Override
    public void PartialPermissionGranted(int requestCode, ArrayList<String> grantedPermissions) {
        mPermissionCallBack.partialGranted(requestCode, grantedPermissions);
    }

    @Override
    public void PermissionDenied(int requestCode) {
        mPermissionCallBack.permissionDenied(requestCode);
    }

    @Override
    public void PermissionGranted(int requestCode) {
        // Full grant picks the next step the same way the next-button path does: a stored action
        // containing "MT" publishes 109, and anything else publishes 104.
        final SecurePreferences securePreferences = SecurePreferences.getInstance(getContext());
        String initAction = securePreferences.getStringValue("init_reg_action");
        if (initAction.contains("MT")) {
            EventBus.publish(109, "");
        } else {
            EventBus.publish(104, "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies are injected before anything below can use them.
        MainApplication.getInstance().getAppComponent().inject(this);

        // The inherited list is cleared before it is refilled, so a re-created fragment holds the
        // SMS permission set once rather than twice.
        permissions.clear();
        permissions.addAll(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Keeps the parent from taking over the touch stream while a page is dragged, so
        // horizontal swipes stay with the pager.
        mBinding.tourPager.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageSelected(int position) {
        // Selection can arrive after the fragment has detached, and then there is nothing to
        // update.
        if (getActivity() == null) {
            return;
        }
            // Only page index 1 shows the next button; on page 0 it is made INVISIBLE, so it still
            // keeps its space in the layout. The indicator is visible in both branches.
            if (position == 1) {
                mBinding.splashNextBtn.setVisibility(View.VISIBLE);
                mBinding.pagerIndicator.setVisibility(View.VISIBLE);
            } else {

                mBinding.splashNextBtn.setVisibility(View.INVISIBLE);
                mBinding.pagerIndicator.setVisibility(View.VISIBLE);
            }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The consent-dialog flag is switched off in onResume while this screen is shown, and
        // switched back on here once it is paused.
        RegistrationUtils.setCanShowConsentDialog(getActivity(), true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The system result is routed into permissionUtils, which then reports back through the
        // PermissionCallback methods above.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        RegistrationUtils.setCanShowConsentDialog(getActivity(),false);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.splash_next_btn ) {

            // The flow has three branches. If the app is not the default SMS app, the disclaimer
            // dialog is shown. If it is the default but permissions are missing, the runtime check
            // runs. If both hold, the registration event is published.
            if (SmsAppUtils.isDefaultSmsApp(getContext())) {
                List<String> permisson = DialogUtils.checkPermissions(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST), getActivity());
                // An empty list from checkPermissions is read as nothing left to request.
                if (permisson.size() == 0) {

                    final SecurePreferences securePreferences = SecurePreferences.getInstance(getContext());
                    String initAction = securePreferences.getStringValue("init_reg_action");
                    if (initAction.contains("MT")) {
                        EventBus.publish(109, "");
                    } else {
                        EventBus.publish(104, "");
                    }

                } else {
                    checkRunTimePermission();
                }
            } else {
                showDisclaimerDialog(true);
            }
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }



}
