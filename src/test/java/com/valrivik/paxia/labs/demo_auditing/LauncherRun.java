/*
 * Starts the server, points the security address property at it, follows the launcher into the
 * screen it opens and prints that screen's visible text. The server and the property are cleared
 * in a finally block whatever happens.
 */
package com.valrivik.paxia.labs.demo_auditing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.app.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import standin.webservice.WebServiceStandIn;

/**
 * The README's start command: the web service stand-in with the sample data on a free loopback
 * port, then the launcher under Robolectric on a fresh install; prints the screen the launcher
 * reached and the texts it shows. Run with {@code mvn -q test -Dtest=LauncherRun}; the name keeps
 * it out of the ordinary test run.
 */
public class LauncherRun extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; address() then gives the base the service
        // paths are added to.
        WebServiceStandIn.start(0, new File(WebServiceStandInRule.SAMPLE_DATA));
        System.setProperty(WebServiceStandInRule.URL_PROPERTY, WebServiceStandIn.address() + "Services/wsSecurity.asmx");
        try {
            Activity launcher = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
            // Robolectric records the intent the splash screen sends instead of starting it; a
            // launcher that started nothing leaves next null.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            // The recorded intent is replayed on the class named in its component, and setup()
            // takes the screen through create, start and resume.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle();
            System.out.println("Web service stand-in: " + WebServiceStandIn.address());
            System.out.println("Screen reached: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            WebServiceStandIn.stop();
            System.clearProperty(WebServiceStandInRule.URL_PROPERTY);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still show what they ask
            // for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
