package io.evrilor.sms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTelephony;

import com.evrilor.registration.utils.SimUtils;

import io.evrilor.smsapp.InboxHost;
import io.evrilor.smsapp.NewerModel;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.soip.android.sdk.jobs.AIModelCheckForUpdateJobService;

/**
 * Starts the app under Robolectric as a device would: the host registers its keystore, makes the
 * app the default SMS app, grants the app's permissions and starts the server's stand-in, to which
 * it points the app's settings (InboxHost.Phone); Robolectric creates MainApplication and launches
 * MainActivity. Prints the SIM's registration, the classifier's model version after the update
 * from the stand-in, the screen's visible texts and saves the window as
 * target/start/screen.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = InboxHost.Phone.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the device registration the app started, the SIM's registration SMS and, 20 s later,
        // the app's reading of the server's answer
        InboxHost.Phone.current.settleAfter(20000);
        System.out.println("server: " + InboxHost.Phone.current.server.url() + ", SIM 1: "
                + SimUtils.getSimRegistration(app, "0").simOneState);
        // the server offers a newer classifier model; the update job the app's start scheduled
        // installs it
        InboxHost.Phone.current.server.updates.offerModel("1.1.0", NewerModel.knowing(app, "1.1.0", "refund", "CREDITED"));
        InboxHost.Phone.current.runJobs(AIModelCheckForUpdateJobService.class);
        System.out.println("classifier model: " + MainApplication.getAiSDK().getDataVersion());

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The window never draws itself here, so list animations stay at their first frame:
        // draw once to start them, end them, and draw again.
        root.draw(new Canvas(bitmap));
        endAnimations(root);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
