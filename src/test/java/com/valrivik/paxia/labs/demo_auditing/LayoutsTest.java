/*
 * Inflates every layout in R.layout against a plain activity host, then opens the access-denied
 * screen to check its error text, its single footer and that the help button leads to training.
 */
package com.valrivik.paxia.labs.demo_auditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.app.activities.AccessDeniedActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.TrainingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** The layouts the screens set or inflate, and the footer toolBars adds to a screen. */
public class LayoutsTest extends AppTestBase {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = host.getLayoutInflater();
        int count = 0;
        // Every public field of R.layout is a layout id, so a new layout is covered without
        // changing this test.
        for (Field field : R.layout.class.getFields()) {
            try {
                // A FrameLayout parent lets layout params resolve, while attachToRoot false keeps
                // the view unattached.
                assertNotNull(inflater.inflate(field.getInt(null), new FrameLayout(host), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + field.getName() + " does not inflate", e);
            }
            count++;
        }
        // Guards against a field scan that finds nothing, which would let the loop pass with no
        // layout checked.
        assertTrue(count >= 60);
    }

    @Test
    public void accessDeniedShowsFooterWithHelp() {
        Intent intent = new Intent(context, AccessDeniedActivity.class).putExtra("error", "Sin permiso");
        Activity screen = Robolectric.buildActivity(AccessDeniedActivity.class, intent).setup().get();

        assertEquals("Sin permiso", ((TextView) screen.findViewById(R.id.tvErrorDescription)).getText().toString());
        LinearLayout bottom = screen.findViewById(R.id.BottomMargin);
        // Exactly one child: the footer is added to BottomMargin only once.
        assertEquals(1, bottom.getChildCount());
        ImageView footer = bottom.findViewById(R.id.footer);
        assertNotNull(footer.getBackground());
        assertEquals(View.GONE, screen.findViewById(R.id.tvVersion).getVisibility());
        // The version text is filled in even though its view is hidden.
        assertEquals("v.2.3.4", ((TextView) screen.findViewById(R.id.tvVersion)).getText().toString());

        bottom.findViewById(R.id.btnHelp).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), next.getComponent().getClassName());
    }
}
