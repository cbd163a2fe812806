/*
 * Supplies three fragments on request; each provide method builds a new instance on every call, so
 * no fragment is shared between callers.
 */
package app.di;

import io.evrilor.smsapp.app.MainApplication;
import app.ui.search.MessageSearchResultFragment;
import app.ui.archive.ArchiveFragment;
import io.evrilor.smsapp.ui.home.view.HomeFragment;

public class AppModule {


    /**
     * Keeps nothing from the application passed in.
     */
    public AppModule(MainApplication application) {
    }

    public MessageSearchResultFragment provideMessageSearchResultFragment(){
        return new MessageSearchResultFragment();
    }

    public ArchiveFragment providesArchivedMessageFragment() {
        return new ArchiveFragment();
    }

    public HomeFragment providesBottomHomeFragment() {
        return new HomeFragment();
    }

}
