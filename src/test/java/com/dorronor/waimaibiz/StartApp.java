/*
 * Boots the app the way a device would: it reads the launcher activity from the launch intent of
 * the manifest and starts it against the stub server. It then waits until the screen shows a
 * dialog or starts another screen, and prints class names and the visible texts of the screen and
 * of any showing dialog. The test asserts nothing; its output goes to standard out.
 */
package com.dorronor.waimaibiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host here, as the README says: the manifest's Application, then its launcher
 * activity against the stub server, and prints the screen that shows and its texts.
 * Run with: mvn test -Dtest=StartApp -Dtest.quiet=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Network answers are handled on the main looper, which waitFor idles. Either a dialog or
        // a started activity ends the wait; if neither comes within 15 s, the test fails.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                || shadowOf(activity).getNextStartedActivity() != null);
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that has already been dismissed, so isShowing keeps
        // the output to one that is on screen.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView());
            System.out.println("  links: " + Hawk.get(Api.USER_AGREEMENT) + " " + Hawk.get(Api.PRIVACY_POLICY));
        }
    }

    /**
     * Walks the view tree depth first and prints a TextView only when it and its ancestors are
     * shown. Subclasses such as buttons and edit texts count as TextViews too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
