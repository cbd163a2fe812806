package ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;

import io.evrilor.sms.R;
import app.model.TabInfo;
import app.ui.viewmodel.LoadingViewModel;

import java.util.Arrays;

public class TabItemViewModel extends LoadingViewModel {

    public TabItemViewModel(Application application) {
        super(application);
    }

    /**
     * Builds a tab from two parallel resource arrays; pos must be a valid index in both tab_title
     * and tab_icons, or the lookup throws.
     */
    public TabInfo getTabItem(Context context, int pos) {

        TabInfo tabItem = new TabInfo();

        TypedArray imgs = context.getResources().obtainTypedArray(R.array.tab_icons);
        tabItem.tabTitle = Arrays.asList(context.getResources().getStringArray(R.array.tab_title)).get(pos);
        tabItem.tabIcon = imgs.getDrawable(pos);

        // The typed array is recycled only after the drawable has been read from it.
        imgs.recycle();

        return tabItem;
    }
}
