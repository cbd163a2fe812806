package io.evrilor.smsapp.ui.widget;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.FlashAlertBinding;

import io.evrilor.sms.R;

/**
 * Shows a flash (class 0) SMS as soon as it arrives, over whatever is on screen. The message is
 * not stored; OK closes it.
 */
public class FlashDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlashAlertBinding binding = DataBindingUtil.setContentView(this, R.layout.flash_alert_lyt);
        binding.description.setText(getIntent().getStringExtra("flash_message_body"));
        binding.okButton.setOnClickListener(view -> finish());
    }
}
