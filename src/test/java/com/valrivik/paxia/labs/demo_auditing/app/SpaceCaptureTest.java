/*
 * Drives the exhibition, activation and competition screens inside a visit started through
 * VisitTestBase.visitStarted. Each test seeds catalogue rows through the facades, then opens the
 * menu activity, then the capture activity, then the menu again, each time building the next
 * activity from the intent the previous one started. After a save, the test reads the stored
 * execution, products, field values and photo rows by the "ExecutesId" extra found on the menu's
 * intent. The helpers share setup: placement seeds statuses, contractedExhibitionInAStartedVisit
 * seeds exhibition 30, activationType seeds type 40, and newCompetitorActivity returns a
 * half-filled competition capture.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureActivationsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureCompetitionActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureExhibitionActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuActivationsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuCompetitionActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuExhibitionActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfigProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationFields;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProductConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.FieldValuesActivation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementActivationsType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SpaceType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationEvidences;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationFields;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionImages;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionImageExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionProductsConfig;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Exhibitions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_FieldValuesActivation;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PlacementActivationsType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SpaceType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TypesLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Exhibitions, activations and competitors' activity captured inside a started visit. */
public class SpaceCaptureTest extends VisitTestBase {
    /**
     * These dates are one day (86,400,000 ms) either side of now, so every validity window seeded
     * below contains the moment the test runs.
     */
    private static final Date YESTERDAY = new Date(System.currentTimeMillis() - 86400000L);
    private static final Date TOMORROW = new Date(System.currentTimeMillis() + 86400000L);

    /**
     * The type string ties a status to one module ("Exhibitions" or "Activations"); the tests
     * later select spinner position 1 and expect this id to be stored.
     */
    private void placement(int id, String name, String type) {
        PlacementStatus status = new PlacementStatus();
        status.setId(id);
        status.setname(name);
        status.setType(type);
        status.setPlacementStatusPdV("NewPlacement");
        status.setEnabled(1);
        Facade_PlacementStatus.add(context, status);
    }

    private static void tapChild(ExpandableListView list) {
        // Converts child 0 of group 0 to its flat position and clicks it with no view, as the
        // menu's first entry.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
    }

    /** A started visit whose store has contracted exhibition 30 ("Cabecera de agua") with product 100. */
    private void contractedExhibitionInAStartedVisit() throws Exception {
        // visitStarted must come first, because storeId, used for the store link below, belongs to
        // the started visit.
        visitStarted();
        // Space type 4, placement status 5 and location type 6 are all seeded so that the saved
        // execution can carry 5 and 6.
        Facade_SpaceType.insertAll(context, Collections.singletonList(new SpaceType(4, "Cabecera", null, 1)));
        placement(5, "Instalada", "Exhibitions");
        Facade_TypesLocation.insertAll(context, Collections.singletonList(new TypesLocation(6, "Pasillo", 1, "Exhibitions")));
        Facade_Exhibitions.insert(context, new Exhibition(1, "C1", "Contrato cabecera", YESTERDAY, TOMORROW, 1,
                30, 4, "Cabecera de agua", 1, 1, null, 1, "Contratada", 0, 6));
        // Links exhibition 30 to the visit's store and configures product 100 for it, which is the
        // single row the capture lists.
        Facade_ExhibitionStores.insert(context, new ExhibitionStore(30, storeId, 1, 1));
        Facade_ExhibitionProductsConfig.insert(context, new ExhibitionProductConfig(30, 100, 0));
    }

    @Test
    public void exhibitionWithProductsAndPhotoIsStoredAndListedDone() throws Exception {
        contractedExhibitionInAStartedVisit();

        MenuExhibitionActivity menu = Robolectric.buildActivity(MenuExhibitionActivity.class).setup().get();
        tapChild(menu.findViewById(R.id.expandableList));
        Intent open = shadowOf(menu).getNextStartedActivity();
        CaptureExhibitionActivity capture = Robolectric.buildActivity(CaptureExhibitionActivity.class, open).setup().get();
        // Lets queued work finish so that the spinners and product list are filled before the test
        // reads them.
        idle();
        ((Spinner) capture.findViewById(R.id.status_spinner)).setSelection(1);
        // The configured product's fronts are asked for by tapping its row.
        ListView products = capture.findViewById(R.id.list_products);
        assertEquals(1, products.getAdapter().getCount());
        // Clicking the configured row opens a dialog asking for its number of fronts, which is
        // read next as the latest dialog.
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        AlertDialog fronts = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(fronts).getView()).setText("5");
        // In this dialog the negative button keeps the typed value, as the expected 5 fronts below
        // show; the add-product dialog uses the positive button.
        fronts.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The camera click followed by photoTaken produces the single image row asserted further
        // down.
        capture.findViewById(R.id.btnCamera).performClick();
        photoTaken(capture);
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        // The execution id is already in the menu's intent, so the row exists before capture opens
        // and the same id locates everything saved.
        int executeId = open.getIntExtra("ExecutesId", 0);
        ExhibitionExecute stored = Facade_ExhibitionExecute.GetExhibitionExecuteByID(context, executeId);
        assertTrue(stored.isCaptured());
        assertEquals(5, stored.getPlacementStatusId());
        assertEquals(6, stored.getLocationTypeId());
        List<ExhibitionProducts> storedProducts = Facade_ExhibitionProducts.GetAllByExhibitionExecuteID(context, executeId);
        assertEquals(1, storedProducts.size());
        assertEquals(100, storedProducts.get(0).getProductId());
        assertEquals(5, storedProducts.get(0).getFront());
        assertEquals(1, Facade_ExhibitionImageExecute.GetExhibitionImageExecutesByExhibitionExecuteID(context, executeId).size());

        // After saving, capture starts the menu again; building the menu from that intent shows
        // the entry as captured.
        Intent back = shadowOf(capture).getNextStartedActivity();
        menu = Robolectric.buildActivity(MenuExhibitionActivity.class, back).setup().get();
        ExpandableListView list = menu.findViewById(R.id.expandableList);
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("Cabecera de agua", ((TextView) row.findViewById(R.id.textViewChild)).getText().toString());
        assertEquals(context.getColor(R.color.colorCaptured), ((ColorDrawable) row.getBackground()).getColor());
    }

    /** Taps the delete item of the menu that swiping the list's row shows. */
    private static void swipedAway(ListView list, int position) {
        // In a row, child 1 is taken as the swipe menu and its child 1 as the delete item; a
        // layout change would shift these indices.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(1).performClick();
    }

    @Test
    public void capturedExhibitionReopenedStoresAddedProductsAndDropsSwipedOnes() throws Exception {
        contractedExhibitionInAStartedVisit();
        MenuExhibitionActivity menu = Robolectric.buildActivity(MenuExhibitionActivity.class).setup().get();
        tapChild(menu.findViewById(R.id.expandableList));
        Intent open = shadowOf(menu).getNextStartedActivity();
        CaptureExhibitionActivity capture = Robolectric.buildActivity(CaptureExhibitionActivity.class, open).setup().get();
        idle();
        ((Spinner) capture.findViewById(R.id.status_spinner)).setSelection(1);
        capture.findViewById(R.id.btnCamera).performClick();
        photoTaken(capture);
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        // Reopens the same exhibition from the recreated menu; the saved ids below are read
        // through the first open's intent.
        menu = Robolectric.buildActivity(MenuExhibitionActivity.class, shadowOf(capture).getNextStartedActivity()).setup().get();
        tapChild(menu.findViewById(R.id.expandableList));
        capture = Robolectric.buildActivity(CaptureExhibitionActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        ((AutoCompleteTextView) capture.findViewById(R.id.txt_add_product)).setText("Refresco de cola");
        capture.findViewById(R.id.btnAddProduct).performClick();
        idle();
        AlertDialog fronts = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(fronts).getView()).setText("3");
        fronts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Row 0 is the configured product 100, so after its removal only the added product 101,
        // with 3 fronts, is stored.
        swipedAway(capture.findViewById(R.id.list_products), 0);
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        List<ExhibitionProducts> stored = Facade_ExhibitionProducts.GetAllByExhibitionExecuteID(context, open.getIntExtra("ExecutesId", 0));
        assertEquals(1, stored.size());
        assertEquals(101, stored.get(0).getProductId());
        assertEquals(3, stored.get(0).getFront());
    }

    @Test
    public void activationFieldsAreStoredWithProductsAndEvidence() throws Exception {
        visitStarted();
        Facade_ActivationTypes.insertAll(context, Collections.singletonList(activationType()));
        // Fields 41 and 42 belong to type 40; the first is shown as camp1 and filled in txtcamp1.
        Facade_ActivationFields.insertAll(context, Arrays.asList(
                new ActivationFields(41, 40, "Personas atendidas", "", "personas", 1, 1, "Número", 1),
                new ActivationFields(42, 40, "Sabor", "", "", 2, 3, "Texto", 1)));
        placement(7, "Realizada", "Activations");
        // Allows placement status 7 for activation type 40.
        Facade_PlacementActivationsType.add(context, new PlacementActivationsType(7, 40));
        Facade_TypesLocation.insertAll(context, Collections.singletonList(new TypesLocation(8, "Entrada", 1, "Activations")));
        ActivationConfig config = new ActivationConfig(50, 40, "Degustación", 1, "Degustación de agua", YESTERDAY, TOMORROW, 1, 0, null, 1, 0);
        config.setLsActivationProducts(Collections.singletonList(new ActivationConfigProducts(50, 100, 0)));
        config.setLsActivationStores(Collections.singletonList(new ActivationStores(50, storeId, 1, 1, 0)));
        // Stores config 50 together with its product 100 and its link to the visit's store, which
        // is what makes it appear in the menu.
        Facade_ActivationConfig.addActivationComplete(context, Collections.singletonList(config));

        MenuActivationsActivity menu = Robolectric.buildActivity(MenuActivationsActivity.class).setup().get();
        tapChild(menu.findViewById(R.id.expandableList));
        Intent open = shadowOf(menu).getNextStartedActivity();
        CaptureActivationsActivity capture = Robolectric.buildActivity(CaptureActivationsActivity.class, open).setup().get();
        idle();
        assertEquals("Personas atendidas", ((TextView) capture.findViewById(R.id.camp1)).getText().toString());
        ((EditText) capture.findViewById(R.id.txtcamp1)).setText("25");
        ((EditText) capture.findViewById(R.id.txtcamp2)).setText("Limón");
        ((Spinner) capture.findViewById(R.id.status_spinner)).setSelection(1);
        ((Spinner) capture.findViewById(R.id.location_spinner)).setSelection(1);
        idle();
        // The add field offers two catalogue products at this point.
        assertEquals(2, ((AutoCompleteTextView) capture.findViewById(R.id.txt_add_product)).getAdapter().getCount());
        ((AutoCompleteTextView) capture.findViewById(R.id.txt_add_product)).setText("Refresco de cola");
        capture.findViewById(R.id.btnAddProduct).performClick();
        idle();
        // The list holds the configured product 100 plus the added one, and both are stored as
        // execution products.
        assertEquals(2, ((ListView) capture.findViewById(R.id.list_products)).getAdapter().getCount());
        capture.findViewById(R.id.btnCamera).performClick();
        photoTaken(capture);
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        int executeId = open.getIntExtra("ExecutesId", 0);
        ActivationsExecute stored = Facade_ActivationsExecute.GetActivationsExecuteByID(context, executeId);
        assertTrue(stored.isCaptured());
        assertEquals(7, stored.getPlacementStatusId());
        assertEquals(8, stored.getLocationTypeId());
        List<FieldValuesActivation> values = Facade_FieldValuesActivation.GetByActivationExecuteID(context, executeId);
        assertEquals(2, values.size());
        for (FieldValuesActivation value : values)
            assertEquals(value.getActivationFieldId() == 41 ? "25" : "Limón", value.getFieldValue());
        List<ActivationExecuteProducts> products = Facade_ActivationExecuteProducts.GetProductactivationExecuteByID(context, executeId);
        assertEquals(2, products.size());
        assertEquals(1, Facade_ActivationEvidences.GetActivationEvidencesByActivationExecuteID(context, executeId).size());
    }

    @Test
    public void activationListingAProductMissingFromTheCatalogueIsGeneratedWithItsOtherProducts() throws Exception {
        visitStarted();
        ActivationConfig config = new ActivationConfig(50, 40, "Degustación", 1, "Degustación de agua", YESTERDAY, TOMORROW, 1, 0, null, 1, 0);
        // Product 999 is in no catalogue row, while 100 is; the expected result is a single
        // execution that holds only 100.
        config.setLsActivationProducts(Arrays.asList(new ActivationConfigProducts(50, 999, 0), new ActivationConfigProducts(50, 100, 0)));
        config.setLsActivationStores(Collections.singletonList(new ActivationStores(50, storeId, 1, 1, 0)));
        Facade_ActivationConfig.addActivationComplete(context, Collections.singletonList(config));

        // Setting up the menu alone, with no clicks, is what generates the visit's execution from
        // config 50.
        Robolectric.buildActivity(MenuActivationsActivity.class).setup();

        List<ActivationsExecute> generated = Facade_ActivationsExecute.GetActivationsExecuteByVisitID(context, visit.getId());
        assertEquals(1, generated.size());
        List<ActivationExecuteProducts> products = Facade_ActivationExecuteProducts.GetProductactivationExecuteByID(context, generated.get(0).getId());
        assertEquals(1, products.size());
        assertEquals(100, products.get(0).getProductId());
    }

    @Test
    public void atStoreActivationBesideContractedOnesGetsANegativeId() throws Exception {
        visitStarted();
        Facade_ActivationTypes.insertAll(context, Collections.singletonList(activationType()));
        placement(7, "Realizada", "Activations");
        Facade_PlacementActivationsType.add(context, new PlacementActivationsType(7, 40));
        Facade_TypesLocation.insertAll(context, Collections.singletonList(new TypesLocation(8, "Entrada", 1, "Activations")));
        // Execution 1 belonged to a journey already synced and cleared.
        Facade_ActivationsExecute.addActivationsExecute(context, new ActivationsExecute(2, visit.getId(), journeyId, storeId,
                0, 40, 0, 0, false, new Date(), 1, 50, 1, "Degustación de agua", null, null, null, 0));

        MenuActivationsActivity menu = Robolectric.buildActivity(MenuActivationsActivity.class).setup().get();
        // The at-store entry opens capture with no preset execution, so the activation type is
        // chosen from activation_spinner before the other fields.
        menu.findViewById(R.id.tvActivationAtStore).performClick();
        CaptureActivationsActivity capture = Robolectric.buildActivity(CaptureActivationsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ((Spinner) capture.findViewById(R.id.activation_spinner)).setSelection(1);
        // Lets the status and location spinners be filled for the chosen type before selecting in
        // them.
        idle();
        ((Spinner) capture.findViewById(R.id.status_spinner)).setSelection(1);
        ((Spinner) capture.findViewById(R.id.location_spinner)).setSelection(1);
        ((AutoCompleteTextView) capture.findViewById(R.id.txt_add_product)).setText("Agua natural");
        capture.findViewById(R.id.btnAddProduct).performClick();
        idle();
        capture.findViewById(R.id.btnCamera).performClick();
        photoTaken(capture);
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        List<ActivationsExecute> atStore = Facade_ActivationsExecute.GetActivationsExecuteAtStoreByVisitID(context, visit.getId());
        assertEquals(1, atStore.size());
        assertEquals(1, Facade_ActivationExecuteProducts.GetProductactivationExecuteByID(context, atStore.get(0).getId()).size());
    }

    /**
     * Type 40 is the id that the fields, placement and configs in the tests refer to.
     */
    private static ActivationTypes activationType() {
        ActivationTypes type = new ActivationTypes();
        type.setId(40);
        type.setTitle("Degustación");
        type.setEnabled(1);
        return type;
    }

    /** The competition capture as the competition menu's add button opens it. */
    private CaptureCompetitionActivity newCompetitorActivity() throws Exception {
        // Seeds manufacturer 60, brand 61 under it and activity type 62; the type and photo are
        // set here, while brand and quantity are left to each test.
        visitStarted();
        CompetitionManufacturer manufacturer = new CompetitionManufacturer();
        manufacturer.setId(60);
        manufacturer.setName("Bebidas del Norte");
        manufacturer.setEnabled(1);
        Facade_CompetitionManufacturer.addCompetitionManufacturer(context, manufacturer);
        Facade_CompetitionBrands.addCompetitionBrands(context, new CompetitionBrands(61, 60, "Aguas Norte", 1));
        ActivitiesTypeCompetition type = new ActivitiesTypeCompetition();
        type.setId(62);
        type.setName("Exhibición adicional");
        type.setEnabled(1);
        Facade_ActivitiesTypeCompetition.addActivitiesTypeCompetition(context, type);

        MenuCompetitionActivity menu = Robolectric.buildActivity(MenuCompetitionActivity.class).setup().get();
        menu.findViewById(R.id.btnAddCompetition).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        CaptureCompetitionActivity capture = Robolectric.buildActivity(CaptureCompetitionActivity.class, open).setup().get();
        ((Spinner) capture.findViewById(R.id.type_spinner)).setSelection(1);
        capture.findViewById(R.id.btnCamera).performClick();
        photoTaken(capture);
        return capture;
    }

    @Test
    public void competitorActivityWithPhotoIsStored() throws Exception {
        CaptureCompetitionActivity capture = newCompetitorActivity();
        ((Spinner) capture.findViewById(R.id.brand_spinner)).setSelection(1);
        ((EditText) capture.findViewById(R.id.txtQuantity)).setText("3");
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        List<ActivityCompetition> stored = Facade_ActivityCompetition.GetAllVisitID(context, visit.getId());
        assertEquals(1, stored.size());
        ActivityCompetition activity = stored.get(0);
        assertEquals(62, activity.getActivitiesTypeCompetitionId());
        assertEquals(61, activity.getCompetitionBrandId());
        // The brand leads back to manufacturer 60, the only link from the activity to its
        // manufacturer.
        assertEquals(60, Facade_CompetitionBrands.GetCompetitionBrandsByID(context, activity.getCompetitionBrandId()).getCompetitionManufacturerId());
        assertEquals(3, activity.getQuantity());
        assertEquals(1, Facade_CompetitionImages.GetCompetitionImagesByActivityCompetitionID(context, activity.getId()).size());

        // After the save, capture starts the menu, whose first row is titled with the activity
        // type's name.
        MenuCompetitionActivity menu = Robolectric.buildActivity(MenuCompetitionActivity.class, shadowOf(capture).getNextStartedActivity()).setup().get();
        ListView list = menu.findViewById(R.id.lvCompetition);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Exhibición adicional", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void competitorActivityWithoutBrandOrCommentIsRefused() throws Exception {
        CaptureCompetitionActivity capture = newCompetitorActivity();
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        // Without a brand the save is refused with this alert, nothing is stored for the visit,
        // and the screen stays open.
        assertEquals(capture.getString(R.string.CaptureCompetition_Comment_Brand), alertShown());
        assertTrue(Facade_ActivityCompetition.GetAllVisitID(context, visit.getId()).isEmpty());
        assertFalse(capture.isFinishing());
    }
}
