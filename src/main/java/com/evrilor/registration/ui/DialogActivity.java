package com.evrilor.registration.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrilor.registration.registration.RegistrationUtils;
import com.evrilor.registration.registration.SimRegistrationDispatcher;

/**
 * Windowless host for the manual (MT) number dialog when registration is started without a
 * screen of the app in front. Extras: "sim_slot" (int) and "show_both" (both SIM rows). The
 * dialog finishes this activity when it closes (RegistrationUtils.handleDialogCancel), and so does
 * a failure to show it (SimRegistrationManager).
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int simSlot = getIntent().getIntExtra("sim_slot", 0);
        boolean showBoth = getIntent().getBooleanExtra("show_both", false);
        new SimRegistrationDispatcher().registerMtForSimSilent(this, RegistrationUtils.getSimCountryCode(this), "", simSlot, showBoth);
    }
}
