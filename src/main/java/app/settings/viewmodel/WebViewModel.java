/*
 * Passes the Application through to LoadingViewModel and adds nothing else.
 */
package app.settings.viewmodel;

import android.app.Application;

import app.ui.viewmodel.LoadingViewModel;

public class WebViewModel extends LoadingViewModel {

    public WebViewModel(Application application) {
        super(application);
    }
}
