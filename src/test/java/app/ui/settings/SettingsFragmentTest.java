package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import io.evrilor.sms.R;
import io.evrilor.smsapp.TestDevice;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import java.time.Duration;

/**
 * Settings as the user reaches it: the app is the default SMS app, the home screen is shown and
 * the bottom navigation's settings item opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestDevice.makeDefaultSmsAppWithAllPermissions(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.get().findViewById(R.id.navigation_settings).performClick();
        idle();
    }

    // the preferences and the night mode outlive the test
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        Preferences.getInstance(app).setString("theme_selected", "");
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * The theme row opens the picker; Dark is stored and, once applied, the activity is recreated
     * and comes back in the dark theme.
     */
    @Test
    public void pickingDarkThemeStoresItAndShowsTheActivityDark() {
        controller.get().findViewById(R.id.theme_heading).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        MainActivity before = controller.get();
        picker.findViewById(R.id.rb_dark).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();

        assertEquals("Dark", Preferences.getInstance(app).getString("theme_selected"));
        MainActivity shown = controller.get();
        assertTrue(before.isDestroyed());
        assertFalse(shown.isFinishing());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                shown.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    /**
     * The About row opens About with the app's version; its Terms link opens the web page screen
     * on the terms address.
     */
    @Test
    public void aboutShowsTheVersionAndItsLinkOpensThePage() {
        clickText(controller.get(), "About");
        idle();
        assertTrue(shown() instanceof AboutFragment);
        assertEquals("App version 1.0",
                ((TextView) controller.get().findViewById(R.id.tvAppVersion)).getText().toString());

        clickText(controller.get(), "Terms and conditions");
        idle();
        assertTrue(shown() instanceof WebViewFragment);
        WebView page = controller.get().findViewById(R.id.web_view);
        assertEquals("https://www.vendor.example/developer/app/terms", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * The default-SMS-app row can't be tapped while the app is the default SMS app, and can again
     * once another app has become the default.
     */
    @Test
    public void defaultAppRowIsDisabledWhileTheAppIsTheDefault() {
        View row = controller.get().findViewById(R.id.default_sms_name_container);
        assertFalse(row.isEnabled());

        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.other.sms");
        controller.pause().resume();
        idle();
        assertTrue(row.isEnabled());
    }

    private Fragment shown() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(MainActivity activity, String text) {
        View view = shownText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no shown text " + text);
        }
        view.performClick();
    }

    private static View shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
