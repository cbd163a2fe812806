/*
 * Supplies the two pages of an app tour for a ViewPager. instantiateItem inflates a data-bound
 * layout for each page, picks a light or dark raw image from the current theme and loads it
 * through GlideHelper, fills three subtitle lines for that position, and adds the view to the
 * container. destroyItem removes the view again. The adapter registers itself as the layout's
 * click handler, and every click it receives publishes event 101 on the EventBus with an empty
 * payload.
 */
package app.contacts.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.binding.AppTourBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.common.GlideHelper;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.utils.ThemeManager;
import app.event.bus.EventBus;

public class AppTourPagerAdapter extends PagerAdapter implements ViewClickListener {

    public AppTourPagerAdapter() {

    }

    @Override
    public int getCount() {
        // Fixed page count. instantiateItem has content only for positions 0 and 1, so a larger
        // count would give pages with just the title set.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page's root view itself, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // Injection is repeated each time a page is instantiated, not once per adapter.
        MainApplication.getInstance().getAppComponent().inject(this);
        // attachToRoot is false because the view is added to the container explicitly further
        // down. Attaching here as well would give it a parent before addView.
        AppTourBinding appTourBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.app_tour_layout, container, false);
        View itemView = appTourBinding.getRoot();
        // Routes the layout's click bindings to onViewClick on this adapter.
        appTourBinding.setHandlers(this);

        ImageView tourImage = appTourBinding.tourImage;
        TextView tourTitle = appTourBinding.tourTitle;
        TextView tourSubtitle = appTourBinding.tourSubtitle;
        TextView tourSubtitleSecond = appTourBinding.tourSubtitleSecond;
        TextView tourSubtitleThird = appTourBinding.tourSubtitleThird;
        // The skip button is hidden on every page.
        appTourBinding.skipBtn.setVisibility(View.GONE);

        tourTitle.setText(R.string.message_app);

        Log.e("position", "instantiateItem: " + position);

        new ThemeManager();
        // The theme picks the raw resource variant, e.g. dark mode at position 0 loads
        // splash_1_dark and light mode loads splash_1_light.
        boolean isDarkModeOn = ThemeManager.isDarkTheme(tourImage.getContext());

        switch (position) {

            case 0:
                // imgId is declared in case 0 and reused in case 1, because all switch cases share
                // one scope.
                int imgId = !isDarkModeOn ? R.raw.splash_1_light : R.raw.splash_1_dark;
                GlideHelper.with(MainApplication.getContext()).load(imgId).into(tourImage);
                tourSubtitle.setText(R.string.ai_powered_classification_of_messages);
                tourSubtitleSecond.setText(R.string.easier_navigation_with_categorized_inbox);
                tourSubtitleThird.setText(R.string.enhanced_experience_with_better_interface);

                break;

            case 1:
                imgId = !isDarkModeOn ? R.raw.splash_2_light : R.raw.splash_2_dark;
                GlideHelper.with(MainApplication.getContext()).load(imgId).into(tourImage);
                tourSubtitle.setText(R.string.smart_visualization_message);
                tourSubtitleSecond.setText(R.string.sms_with_brand_name_and_logo);
                tourSubtitleThird.setText(R.string.summarized_messages_with_action_buttons);
                break;

        }
        // The page must be attached before it is returned. destroyItem detaches it again.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the layout's root to be a RelativeLayout. Any other root type would
        // throw ClassCastException here.
        RelativeLayout view = (RelativeLayout) object;
        container.removeView(view);
    }

    @Override
    public void onViewClick(View view) {
        // The clicked view is not inspected, so every bound click publishes the same event.
        EventBus.publish(101, "");
    }
}
