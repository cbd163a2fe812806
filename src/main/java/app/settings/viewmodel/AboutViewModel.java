/*
 * Each click handler publishes a WebLinkEvent on the event bus, carrying a fixed page address and
 * a localized title. All three use the same event code, so whichever subscriber handles that code
 * decides how the page is shown. The constructor injects dependencies through the application
 * component.
 */
package app.settings.viewmodel;

import android.app.Application;
import android.view.View;

import app.event.bus.EventBus;
import app.share.model.WebLinkEvent;
import app.ui.viewmodel.LoadingViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;

public class AboutViewModel extends LoadingViewModel {

    public AboutViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The view is used only to get a Context for resolving the title string.
     */
    public void onLicenceClicked(View view) {
        String url = "https://www.vendor.example/developer/app/license";
        EventBus.publish(135, new WebLinkEvent(url, view.getContext().getString(R.string.licence_title)));
    }

    public void onPrivacyClicked(View view) {
        String url = "https://www.vendor.example/developer/app/privacy";
        EventBus.publish(135, new WebLinkEvent(url, view.getContext().getString(R.string.privacy_title)));
    }

    public void onTermsClicked(View view) {
        String url = "https://www.vendor.example/developer/app/terms";
        EventBus.publish(135, new WebLinkEvent(url, view.getContext().getString(R.string.terms_conditions)));
    }
}
