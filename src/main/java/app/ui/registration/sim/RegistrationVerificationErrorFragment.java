package app.ui.registration.sim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.RegErrorBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;

/**
 * Shown when the server did not verify a SIM's number: retry publishes 110 (the number screen
 * again), skip keeps the SIMs' registration state and goes home (SimErrorViewModel).
 */
public class RegistrationVerificationErrorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RegErrorBinding binding = DataBindingUtil.inflate(inflater, R.layout.reg_verification_error_frag_lyt, container, false);
        binding.setRegErrorViewModel(ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance())
                .create(SimErrorViewModel.class));
        return binding.getRoot();
    }
}
