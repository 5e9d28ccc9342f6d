/*
 * Drives the store sell-out screen and the route performance screen under Robolectric, starting
 * from a visit that VisitTestBase has begun. The first test stores one sell-out row for the
 * current month with a single product. It then opens the sell-out list, clicks the first child and
 * checks the dialog that lists the product. The second test checks that the route screen's store
 * list drops to zero height while its popup menu is open, and gets its height back when the menu
 * is dismissed.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MyPerformanceActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.StorePerformanceActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStoreProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SellOutStores;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;
import java.util.Collections;

/** The sell-out of the visit's store, and the route's performance screen. */
public class StorePerformanceTest extends VisitTestBase {

    @Test
    public void sellOutRowListsTheProductsNotSold() throws Exception {
        // visitStarted comes from the base class and supplies the storeId used for the row and its
        // product.
        visitStarted();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so in May get returns 4 and month becomes 5; the same
        // month and year go on both the row and its product.
        int month = now.get(Calendar.MONTH) + 1, year = now.get(Calendar.YEAR);
        SellOutStores row = new SellOutStores();
        row.setStoreid(storeId);
        row.setSellOutUpdate("01/03/2024");
        row.setMonthNumber(month);
        row.setYear(year);
        // With a single product attached, the dialog below is expected to hold exactly one row.
        row.setLsSOStoreProducts(Collections.singletonList(new SellOutStoreProducts(100, storeId, month, year)));
        Facade_SellOutStores.addSellOutComplete(context, Collections.singletonList(row));

        // setup() takes the activity through create, start and resume, so the list is filled
        // before it is read.
        StorePerformanceActivity screen = Robolectric.buildActivity(StorePerformanceActivity.class).setup().get();
        ExpandableListView sellOut = (ExpandableListView) screen.findViewById(R.id.list);
        // The group has to be expanded before its child view is built and clicked.
        sellOut.expandGroup(0);
        // Flat position 1 is the first child of group 0 once the group is expanded, since the
        // group header takes position 0.
        sellOut.performItemClick(sellOut.getExpandableListAdapter().getChildView(0, 0, false, null, sellOut), 1, 0);
        // Lets posted main-looper work run, so the dialog is showing before it is read.
        idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The product list is taken as the first child of the dialog's content frame.
        ListView products = (ListView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, products.getCount());
        View product = products.getAdapter().getView(0, null, products);
        assertEquals("Agua natural", ((TextView) product.findViewById(R.id.txtProd)).getText().toString());
        assertEquals("DDI: 20", ((TextView) product.findViewById(R.id.txtDDI)).getText().toString());
    }

    @Test
    public void theRoutesStoreListComesBackWhenItsMenuCloses() throws Exception {
        visitStarted();
        MyPerformanceActivity screen = Robolectric.buildActivity(MyPerformanceActivity.class).setup().get();
        View stores = screen.findViewById(R.id.list);
        // The height is saved so the value restored after the menu closes can be compared with it.
        int height = stores.getLayoutParams().height;

        screen.findViewById(R.id.sellOut_Logout).performClick();
        assertEquals(0, stores.getLayoutParams().height);
        // Dismissing the menu is what must put the list's height back.
        ShadowPopupMenu.getLatestPopupMenu().dismiss();
        assertEquals(height, stores.getLayoutParams().height);
    }
}
