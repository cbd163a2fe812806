package app.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.settings.viewmodel.NotificationViewModel;
import app.ui.binding.NotificationFragmentBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.utils.Preferences;

/**
 * Notification settings (event 134): notifications on/off, sound, vibrate and light, kept in the
 * preferences the notification code reads.
 */
public class NotificationFragment extends Fragment implements ViewClickListener {

    private static final int NOTIFICATION_TONE_REQUEST_CODE = 1010;

    private NotificationViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NotificationFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.notification_fragment, container, false);
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance()).create(NotificationViewModel.class);
        Preferences prefs = Preferences.getInstance(getContext());
        mViewModel.mIsNotificationEnabled.set(prefs.getBoolean("is_notification_enabled", true));
        mViewModel.mIsNotificationVibrateEnabled.set(prefs.getBoolean("is_vibration_enabled", true));
        mViewModel.mIsNotificationLightEnabled.set(prefs.getBoolean("is_notification_light_enabled", true));
        mViewModel.mNotificationSoundName.set(getToneTitle(prefs.getString("notification tone name")));
        binding.setNotificationViwModel(mViewModel);
        binding.setNotificationFragment(this);
        binding.setHandler(this);
        return binding.getRoot();
    }

    /**
     * Bound to the three switches. Turning notifications off turns vibrate and light off too; their
     * switches report that here as well.
     */
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Preferences prefs = Preferences.getInstance(getContext());
        if (button.getId() == R.id.notification_enable_switch) {
            prefs.setBoolean("is_notification_enabled", isChecked);
            mViewModel.handleSwitchesOnNotificationStatus(isChecked);
        } else if (button.getId() == R.id.notification_vibrate_switch) {
            prefs.setBoolean("is_vibration_enabled", isChecked);
            mViewModel.setVibrateOnOff(isChecked);
        } else if (button.getId() == R.id.notification_light_switch) {
            prefs.setBoolean("is_notification_light_enabled", isChecked);
            mViewModel.setNotificationLightOnOff(isChecked);
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.notification_sound_container) {
            String tone = Preferences.getInstance(getContext()).getString("notification tone name");
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, TextUtils.isEmpty(tone) ? null : Uri.parse(tone));
            startActivityForResult(intent, NOTIFICATION_TONE_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NOTIFICATION_TONE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Uri tone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            String toneUri = tone == null ? "" : tone.toString();
            Preferences.getInstance(getContext()).setString("notification tone name", toneUri);
            mViewModel.mNotificationSoundName.set(getToneTitle(toneUri));
        }
    }

    private String getToneTitle(String toneUri) {
        if (TextUtils.isEmpty(toneUri)) return "";
        Ringtone ringtone = RingtoneManager.getRingtone(getContext(), Uri.parse(toneUri));
        return ringtone != null ? ringtone.getTitle(getContext()) : toneUri;
    }
}
