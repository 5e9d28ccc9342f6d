/*
 * Drives the capture screens of a started visit under Robolectric: product price and stock,
 * suggested order, promotions and shelf share. Each test checks what the SQLite facades stored.
 * The product tests go through productsOfVisit(), which follows the indicators menu's first entry
 * to MenuProductActivity, and showPrincipals(), which filters the list. priceStored() then fills
 * in and saves the capture screen of the second row. Space types, promotions and shelf structures
 * are inserted through the facades before the screen that shows them is built. The products are
 * 100, "Agua natural", and 101, "Refresco de cola".
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureParticipationShelfActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureProductDataActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CapturePromotionsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.IndicatorsMenuActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuProductActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuPromotionActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuSuggestedOrderActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionImages;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SpaceType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionImages;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SpaceType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.PromotionDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Product, price, promotion and shelf capture inside a started visit. */
public class ProductCaptureTest extends VisitTestBase {

    /** The products screen as the indicators menu opens it, showing the principal products. */
    private MenuProductActivity productsOfVisit() throws Exception {
        visitStarted();
        permit("Indicadores/PreciosYProductos", false);
        IndicatorsMenuActivity indicators = Robolectric.buildActivity(IndicatorsMenuActivity.class).setup().get();
        ListView items = indicators.findViewById(R.id.ListViewItems);
        // The click passes the adapter's own row view for position 0 rather than null. The started
        // Intent must target MenuProductActivity before that screen is built.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idle();
        Intent open = shadowOf(indicators).getNextStartedActivity();
        assertEquals(MenuProductActivity.class.getName(), open.getComponent().getClassName());
        return showPrincipals(open);
    }

    /**
     * Used both when the list first opens and on the Intent the capture screen starts after
     * saving, so both lists show the same filtered products. idle() follows the spinner change
     * before the list is read.
     */
    private MenuProductActivity showPrincipals(Intent open) {
        MenuProductActivity products = Robolectric.buildActivity(MenuProductActivity.class, open).setup().get();
        ((Spinner) products.findViewById(R.id.txt_search_category)).setSelection(1);
        idle();
        return products;
    }

    private static ListView listOf(MenuProductActivity products) {
        return products.findViewById(R.id.lvProductoM);
    }

    @Test
    public void priceAndStockAreStoredAndProductShowsCaptured() throws Exception {
        MenuProductActivity products = productsOfVisit();
        ListView list = listOf(products);
        // Two principal products before any search.
        assertEquals(2, list.getAdapter().getCount());

        // "Refresco de cola" is the second row, products are sorted by name.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        // The opening Intent carries ProductIndicatorId, which is later used to read the saved
        // record back. The typed fields are shelf 12, cellar 30 and price 15.5.
        Intent open = shadowOf(products).getNextStartedActivity();
        CaptureProductDataActivity capture = Robolectric.buildActivity(CaptureProductDataActivity.class, open).setup().get();
        ((EditText) capture.findViewById(R.id.txtExhibicion)).setText("12");
        ((EditText) capture.findViewById(R.id.txtBodega)).setText("30");
        ((EditText) capture.findViewById(R.id.txtCurrent)).setText("15.5");
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        // The record must hold product 101, the visit's id, both stock counts and the captured
        // flag. The price is kept as text, so it is parsed and compared within 0.001.
        ProductIndicators stored = Facade_ProductIndicators.GetIndicatorByID(context, open.getIntExtra("ProductIndicatorId", 0));
        assertEquals(101, stored.getProductId());
        assertEquals(visit.getId(), stored.getVisitId());
        assertEquals(12, stored.getExistShelf());
        assertEquals(30, stored.getExistCellar());
        assertEquals(15.5, Double.parseDouble(stored.getPrice()), 0.001);
        assertTrue(stored.isCaptured());

        // Back on the list, the captured product is coloured as captured, the other is not.
        Intent back = shadowOf(capture).getNextStartedActivity();
        // Saving starts the list again, and rebuilding it from that Intent is how the test returns
        // to the list.
        products = showPrincipals(back);
        int captured = context.getColor(R.color.colorCaptured);
        // The adapter is read directly and each row is made fresh with getView. idle() runs before
        // the background is read as a ColorDrawable. Row 1, the saved product, must have
        // colorCaptured, and row 0 must have some other colour.
        View row = products.adapter.getView(1, null, list);
        idle();
        assertEquals(captured, ((ColorDrawable) row.getBackground()).getColor());
        row = products.adapter.getView(0, null, list);
        idle();
        assertFalse(captured == ((ColorDrawable) row.getBackground()).getColor());
    }

    /** Types the price of "Refresco de cola" on its capture screen, saves, and returns the stored price. */
    private double priceStored(MenuProductActivity products, String typed) throws Exception {
        // Same flow as the test above, with shelf 12 and cellar 30 fixed, so only the typed price
        // varies between callers.
        ListView list = listOf(products);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent open = shadowOf(products).getNextStartedActivity();
        CaptureProductDataActivity capture = Robolectric.buildActivity(CaptureProductDataActivity.class, open).setup().get();
        ((EditText) capture.findViewById(R.id.txtExhibicion)).setText("12");
        ((EditText) capture.findViewById(R.id.txtBodega)).setText("30");
        ((EditText) capture.findViewById(R.id.txtCurrent)).setText(typed);
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();
        return Double.parseDouble(Facade_ProductIndicators.GetIndicatorByID(context, open.getIntExtra("ProductIndicatorId", 0)).getPrice());
    }

    @Test
    public void priceWithSeveralSeparatorsKeepsOnlyTheLast() throws Exception {
        assertEquals(123.4, priceStored(productsOfVisit(), "1.2.3.4"), 0.001);
    }

    @Test
    public void priceFollowsTheScreenLocaleNotTheDefaultLocale() throws Exception {
        // The list is opened before the default locale changes. The old default is restored in
        // finally so later tests in the same JVM are unaffected.
        MenuProductActivity products = productsOfVisit();
        Locale device = Locale.getDefault();
        try {
            // The screen's configuration is en-US, with a decimal point; Spanish uses a decimal comma.
            Locale.setDefault(new Locale("es"));
            // Getting 1234.5 back means the point was read as the decimal separator despite the
            // Spanish default.
            assertEquals(1234.5, priceStored(products, "1234.5"), 0.001);
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void indicatorsOfAVisitAlreadyGeneratedHoldEveryProduct() throws Exception {
        visitStarted();
        // The second call on an already generated visit must return both products, 100 then 101,
        // once each: no empty list and no duplicates.
        Facade_ProductIndicators.GenerateProductIndicators(context, visit.getId(), storeId);
        List<ProductIndicators> again = Facade_ProductIndicators.GenerateProductIndicators(context, visit.getId(), storeId);
        assertEquals(2, again.size());
        assertEquals(100, again.get(0).getProductId());
        assertEquals(101, again.get(1).getProductId());
    }

    @Test
    public void searchNarrowsTheList() throws Exception {
        MenuProductActivity products = productsOfVisit();
        ((EditText) products.findViewById(R.id.txtSearchProduct)).setText("cola");
        // The search starts once the text has rested 800 ms.
        Thread.sleep(1500);
        // The sleep is real time, above the 800 ms rest, and idle() follows before the list is
        // counted.
        idle();

        ListView list = listOf(products);
        // "cola" leaves only product 101, and arraySpaces narrows to a single entry.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(101, ((ProductIndicators) list.getAdapter().getItem(0)).getProductId());
        assertEquals(1, products.arraySpaces.size());
    }

    @Test
    public void suggestedOrderListsProductsWithASuggestion() throws Exception {
        visitStarted();
        List<ProductIndicators> indicators = Facade_ProductIndicators.GenerateProductIndicators(context, visit.getId(), storeId);
        for (ProductIndicators indicator : indicators) {
            indicator.setPrice("12.5");
            // Only product 100 gets a suggestion, 3, at price 12.5. The screen must list just that
            // row, and its total is 3 × 12.5 = 37.5, checked with contains so any other text in
            // tvTotalCost does not matter.
            indicator.setSuggestedOrder(indicator.getProductId() == 100 ? 3 : 0);
            Facade_ProductIndicators.updateProductIndicators(context, indicator);
        }

        MenuSuggestedOrderActivity order = Robolectric.buildActivity(MenuSuggestedOrderActivity.class).setup().get();
        ListView list = order.findViewById(R.id.list_order_suggestion);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Agua natural", ((TextView) row.findViewById(R.id.txtNombreSugges)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.txtNumeroSugges)).getText().toString());
        assertTrue(((TextView) order.findViewById(R.id.tvTotalCost)).getText().toString().contains("37.5"));
    }

    /** A promotion planned for the visit's store, shown on the visit's promotions screen. */
    private CapturePromotionsActivity plannedPromotion() throws Exception {
        visitStarted();
        // Space type 4 is the one the saved promotion photo is later tied to.
        Facade_SpaceType.insertAll(context, Collections.singletonList(new SpaceType(4, "Cabecera", null, 1)));
        // Promotion 20's two dates fall one day (86 400 000 ms) after and before now, so the
        // current time lies between them. It is linked to product 100 and to the visit's store.
        Promotion promotion = new Promotion(20, 0, "", "2x1 en agua", "P20",
                new Date(System.currentTimeMillis() + 86400000L), new Date(System.currentTimeMillis() - 86400000L), null, 1, 1, 0);
        Facade_Promotions.addPromotionComplete(context, Collections.singletonList(new PromotionDetail(promotion,
                Collections.singletonList(new PromotionProducts(20, 100, 1)),
                Collections.singletonList(new PromotionStore(20, storeId, 1, 1, 0)))));

        MenuPromotionActivity menu = Robolectric.buildActivity(MenuPromotionActivity.class).setup().get();
        ExpandableListView promotions = menu.findViewById(R.id.expandableList);
        // performItemClick takes a flat position, so the packed position of group 0's first child
        // is converted first. The started Intent must open CapturePromotionsActivity.
        promotions.performItemClick(null, promotions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(CapturePromotionsActivity.class.getName(), open.getComponent().getClassName());
        // Only fronts 4 and spinner index 1 are set here. Each test decides on stock and photo and
        // then saves.
        CapturePromotionsActivity capture = Robolectric.buildActivity(CapturePromotionsActivity.class, open).setup().get();
        ((EditText) capture.findViewById(R.id.txtfronts)).setText("4");
        ((Spinner) capture.findViewById(R.id.ubication_spinner)).setSelection(1);
        return capture;
    }

    @Test
    public void promotionIsStoredWithItsPhoto() throws Exception {
        CapturePromotionsActivity capture = plannedPromotion();
        ((EditText) capture.findViewById(R.id.txtstock)).setText("9");
        capture.findViewById(R.id.btnCamera).performClick();
        // photoTaken() is called between the camera click and the save, so the image exists when
        // the record is written.
        photoTaken(capture);
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        // ExecutesId from the screen's own Intent finds the record. It must be captured with
        // fronts 4 and stock 9, and its one image must be non-empty and tied to space type 4, the
        // index-1 spinner choice.
        PromotionIndicators stored = Facade_PromotionIndicators.GetPromotionIndicatorsByID(context, capture.getIntent().getIntExtra("ExecutesId", 0));
        assertEquals(20, stored.getPromotionId());
        assertTrue(stored.isCaptured());
        assertEquals(4, stored.getFront());
        assertEquals(9, stored.getStock());
        List<PromotionImages> images = Facade_PromotionImages.GetPromotionImagesByPromotionIndicatorID(context, stored.getId());
        assertEquals(1, images.size());
        assertEquals(4, images.get(0).getSpaceTypeId());
        assertTrue(images.get(0).getImage().length > 0);
        // A successful save closes the screen.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void promotionWithoutStockIsRefused() throws Exception {
        CapturePromotionsActivity capture = plannedPromotion();
        // Saved with no stock: the inventory-required alert shows, the record stays uncaptured and
        // the screen stays open.
        capture.findViewById(R.id.btnProductSave).performClick();
        idle();

        assertEquals(capture.getString(R.string.CapturePromotions_mustcaptur_inventory), alertShown());
        assertFalse(Facade_PromotionIndicators.GetPromotionIndicatorsByID(context, capture.getIntent().getIntExtra("ExecutesId", 0)).isCaptured());
        assertFalse(capture.isFinishing());
    }

    @Test
    public void shelfShareIsStored() throws Exception {
        visitStarted();
        // Three structures are inserted. After saving, two records are expected for the visit:
        // only structure 2, reached through group 0's first child, is captured with 7, and the
        // other stays at 0.
        Facade_ParticipationStructures.insertAll(context, Arrays.asList(
                new ParticipationStructures(1, 0, 1, "Anaquel", 0, 1),
                new ParticipationStructures(2, 1, 1, "Marca propia", 0, 1),
                new ParticipationStructures(3, 1, 2, "Competencia", 0, 1)));

        CaptureParticipationShelfActivity shelf = Robolectric.buildActivity(CaptureParticipationShelfActivity.class).setup().get();
        ExpandableListView structures = shelf.findViewById(R.id.expandableList);
        structures.performItemClick(null, structures.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        idle();
        // The popup's view is the EditText for the value. The typed 7 is confirmed with its
        // negative button before the screen's save.
        android.app.AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(popup).getView()).setText("7");
        popup.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        shelf.findViewById(R.id.btnProductSave).performClick();
        idle();

        List<ParticipationShelf> stored = Facade_ParticipationShelf.GetParticipationShelfByVisitId(context, visit.getId());
        assertEquals(2, stored.size());
        for (ParticipationShelf share : stored) {
            assertEquals(share.getParticipationStructureId() == 2, share.isCaptured());
            assertEquals(share.getParticipationStructureId() == 2 ? 7 : 0, share.getValue());
        }
        // Saving closes the screen.
        assertTrue(shelf.isFinishing());
    }
}
