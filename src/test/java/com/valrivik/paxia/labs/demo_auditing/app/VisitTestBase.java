/*
 * Base for visit-screen tests. visitStarted builds on RouteTestBase.signedInWithRoute, takes the
 * journey's first visit, marks it InProgress with a start time, stores the journey, visit and
 * store ids in the preferences, gives external storage free space and seeds one category with two
 * products linked to that store. photoTaken answers a CameraActivity launch with a file holding
 * PICTURE, and alertShown reads the latest alert. Subclasses must call visitStarted first, because
 * visit and storeId are set only there.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.valrivik.paxia.labs.demo_auditing.Resources.Camera.CameraActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Category;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_StoreProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * A paid promoter's visit to the route's first store in progress, as StartVisitActivity.OpenStore
 * leaves it (the visit started, its journey, visit and store in the preferences), with a small
 * product catalogue and room on the device for evidence photos.
 */
public abstract class VisitTestBase extends RouteTestBase {
    /**
     * PNG bytes of an 8×8 bitmap, built once when the class loads; they serve both as product
     * images and as the content of the camera file.
     */
    protected static final byte[] PICTURE = png();
    /**
     * Null until visitStarted runs.
     */
    protected Visit visit;
    /**
     * Zero until visitStarted sets it; product links its products to this value, so it must be set
     * before product is called.
     */
    protected int storeId;

    protected void visitStarted() throws Exception {
        signedInWithRoute("Prod");
        // journeyId comes from RouteTestBase; get(0) throws if the route created no visits.
        visit = Facade_Visit.GetAllByJourneyID(context, journeyId).get(0);
        storeId = visit.getStoreId();
        visit.setStatusVisit(Visit.StatusVisit.InProgress);
        visit.setStart(new Date());
        // Saves the new status and start time, so screens that load the visit by id see it in
        // progress.
        Facade_Visit.update(context, visit);
        SharedPreferencesConfig pref = new SharedPreferencesConfig(context);
        // The keys are used exactly as given; the screens read the current journey, visit and
        // store ids from them.
        pref.setPreference("MyPreferences_GoAuditing2.0_3343562_JourneyId", journeyId);
        pref.setPreference("MyPreferences_GoAuditing2.0_3343452_VisitId", visit.getId());
        pref.setPreference("MyPreferences_GoAuditing2.0_245600_StoreId", storeId);
        // Registers the external storage directory with 100000 blocks in total, all of them free
        // and available, so free-space checks pass.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);

        // Category id 1 is the id that product assigns to every product through setCategoryId(1).
        Category category = new Category(1, 0, 0, 0, "Bebidas", 1);
        Facade_Category.addCategory(context, category);
        product(100, "Agua natural");
        product(101, "Refresco de cola");
    }

    private void product(int id, String name) {
        Products product = new Products();
        product.setId(id);
        product.setName(name);
        // The GTIN is the id appended to a fixed prefix; for example, id 100 gives "75000100".
        product.setGtin("75000" + id);
        product.setCategoryId(1);
        product.setBrandId(1);
        // The price id equals the product id.
        product.setPriceID(id);
        product.setImage(PICTURE);
        product.setEnabled(1);
        Facade_Products.addProduct(context, product);
        // Links the product to the visit's store; the remaining constructor values are passed as
        // given.
        Facade_StoreProducts.add(context, new StoreProduct(storeId, id, 1, 0, 20f, 5f, 8, 2, ""));
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Answers the camera the screen just opened with a picture file the camera saved. */
    protected void photoTaken(Activity screen) throws Exception {
        // Robolectric's getNextStartedActivity removes the intent from the started queue and
        // returns null if nothing was started, which would make getComponent throw.
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The same file in the app's files directory is overwritten on every call.
        File picture = new File(context.getFilesDir(), "evidence.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PICTURE);
        }
        // Delivers RESULT_OK for the camera intent, with the file's absolute path in the "Address"
        // extra.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("Address", picture.getAbsolutePath()));
    }

    /** The message of the alert the screen showed last. */
    protected static String alertShown() {
        // Null if no alert has been shown yet, which makes the next line throw.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(alert).getMessage().toString();
    }
}
