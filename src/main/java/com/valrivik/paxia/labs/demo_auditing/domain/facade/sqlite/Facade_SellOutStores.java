/*
 * Reloads and queries per-store sell-out data. addSellOutComplete replaces all stores and their
 * products while keeping which stores were marked as focus. The other methods pass straight to
 * Repository_SellOutStores, including the focus helpers updateFocusInitial and updateFocusTrue.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SellOutStoreProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SellOutStores;

import java.util.List;

public class Facade_SellOutStores {
    /**
     * Returns 1 when it finishes. A store whose insert throws is logged and skipped, but its
     * product list is still bulk-inserted because that step sits outside the try. An exception
     * from the deletes or from the product insert propagates.
     */
    public static int addSellOutComplete(Context context, List<SellOutStores> lsData) throws Exception {
        // Obtener los IDs de las tiendas en foco antes de borrar los datos
        List<Integer> storeIdsEnFoco = new Repository_SellOutStores().getStoresIDFocus(context);
        // Products are cleared, then stores, so the loop rebuilds both tables from lsData alone.
        new Repository_SellOutStoreProducts().deleteAll(context);
        new Repository_SellOutStores().deleteAll(context);
        for(SellOutStores item : lsData){
            try {
                // Restaurar el valor de focusShop si la tienda estaba en foco
                if(storeIdsEnFoco.contains(item.getStoreid())) {
                    item.setFocusShop(1);
                }
                new Repository_SellOutStores().insert(context, item);
            } catch (Exception e){
                e.printStackTrace();
            }
            if(item.getLsSOStoreProducts()!=null){
                new Repository_SellOutStoreProducts().insertAll(context, item.getLsSOStoreProducts());
            }
        }
        return 1;
    }

    /**
     * Despite its name this clears all store rows, with no id; products are not touched.
     */
    public static int delete(Context context) {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.deleteAll(context);
    }

    public static List<SellOutStores> GetAll(Context context) throws Exception {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.getAll(context);
    }

    public static SellOutStores GetSellOutStoresByStoreID(Context context, int id) throws Exception {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.getByStoreId(context, id);
    }

    /**
     * The current and previous month windows are computed by the repository; both return lists for
     * the given id.
     */
    public static List<SellOutStores> GetSellOutStoresCurrentMonth(Context context, int id) throws Exception {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.getCurrentMonth(context, id);
    }

    public static List<SellOutStores> GetSellOutStoresLastMonth(Context context, int id) throws Exception {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.getLastMonth(context, id);
    }

    public static SellOutStores GetSellOutTotals(Context context, int id) throws Exception {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.getTotals(context, id);
    }

    public static List<SellOutStores> GetAllTotals(Context context) throws Exception {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.getAllTotals(context);
    }

    /**
     * Takes no store id; which rows it resets and to what value are set by the repository.
     */
    public static int updateFocusInitial(Context context) throws Exception {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.updateFocusInitial(context);
    }

    /**
     * Marks one store through the repository's updateFocus and returns its int result.
     */
    public static int updateFocusTrue(Context context, int storeId) throws Exception {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.updateFocus(context, storeId);
    }


    /**
     * Despite its name this returns the store list for a retail id via getByRetailId.
     */
    public static List<SellOutStores> GetRetailerID(Context context, int id) throws Exception {
        Repository_SellOutStores repositorySellOutStores = new Repository_SellOutStores();
        return repositorySellOutStores.getByRetailId(context, id);
    }
}
