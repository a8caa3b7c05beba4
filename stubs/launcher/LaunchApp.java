/*
 * Unlike a device launcher, which hands the launch intent to the system, this builds the activity
 * in-process through Robolectric and drives it to resumed, then idles the main looper every 10 ms
 * until the latest dialog stops showing or 10 seconds pass, and reads the screen and dialogs
 * directly.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStub;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welnonex.dsejapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start, with Robolectric as the phone: it starts the backend stand-in on its
 * data file (-Dbackend.data, default stubs/backend.json), points the JVM at it, launches the
 * manifest's MAIN/LAUNCHER activity as the launcher does, and prints what that first screen shows.
 * Run: mvn -q test -Dtest=LaunchApp [-Dbackend.data=file]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        BackendStub backend = new BackendStub(new File(System.getProperty("backend.data", "stubs/backend.json")), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));

        Context phone = RuntimeEnvironment.getApplication();
        Intent launch = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        for (long end = System.currentTimeMillis() + 10000; progress.isShowing() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> labels = new ArrayList<>();
        collectTexts(screen.findViewById(android.R.id.content), labels);
        System.out.println(screen.getTitle() + ": " + String.join(" | ", labels));
        String update = "no update sheet: this build is current";
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BottomSheetDialog && dialog.isShowing()) {
                update = "update sheet shown: " + ((TextView) dialog.findViewById(R.id.txt_latest_version)).getText();
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            update = "toast: " + ShadowToast.getTextOfLatestToast();
        }
        System.out.println("Update check: " + update);
        backend.stop();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
