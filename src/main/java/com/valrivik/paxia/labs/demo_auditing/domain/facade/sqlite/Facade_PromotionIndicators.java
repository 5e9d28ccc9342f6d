/*
 * Creates and reads promotion indicator rows in the local SQLite store, mostly by handing each
 * call to a new Repository_PromotionIndicators and returning its result.
 * GeneratePromotionIndicators has logic of its own. For a visit with no indicators yet, it walks
 * the store's promotion assignments and keeps those whose promotion passes
 * Facade_Promotions.getPromotionValidById. It inserts one indicator per kept promotion, then one
 * execution row per enabled product of that promotion. GetAllEndVisitPI reads indicators back and
 * attaches their images and execution products. Nothing is kept between calls; all data lives in
 * the database reached through the Context.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProductsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionStore;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PromotionIndicators;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facade_PromotionIndicators {
    /**
     * Returns the repository's insert result unchanged; GeneratePromotionIndicators calls this for
     * each new indicator and ignores the value.
     */
    public static int addPromotionIndicators(Context context, PromotionIndicators item) {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.insert(context,item);
    }

    /**
     * Unlike the insert above, this declares Exception, so callers must handle a failing update.
     * The long comes straight from the repository.
     */
    public static long updatePromotionIndicators(Context context, PromotionIndicators item) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.update(context,item);

    }

    public static int insertAll(Context context, List<PromotionIndicators> lsData) {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.insertAll(context,lsData);
    }

    public static List<PromotionIndicators> GetAll(Context context) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.getAllPromotionIndicators(context);
    }

    public static PromotionIndicators GetPromotionIndicatorsByID(Context context, int id) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.getPromotionIndicatorsByID(context,id);
    }

    /**
     * Obtiene el último ID de PromotionIndicators contratadas
     * @param context Contexto de la aplicación
     * @return El último ID
     */
    public static int GetLastIDContracted(Context context) {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.getLastIDContracted(context);
    }

    /**
     * Obtiene el último ID de PromotionIndicators en tienda (At Store)
     * @param context Contexto de la aplicación
     * @return El último ID
     */
    public static int GetLastIDAtStore(Context context) {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.getLastIDAtStore(context);
    }

    /**
     * Returns every indicator of the visit; GeneratePromotionIndicators treats an empty result as
     * the sign that the visit still needs its indicators created.
     */
    public static List<PromotionIndicators> GetPromotionByVisitID(Context context, int visitId) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.getPromotionIndicatorsByVisitID(context, visitId);
    }

    /**
     * The contracted and at-store subsets are chosen by the repository queries, not here; both
     * take only the visit id.
     */
    public static List<PromotionIndicators> GetContractedByVisitID(Context context, int visitId) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.getContractedByVisitID(context, visitId);
    }

    public static List<PromotionIndicators> GetAtStoreByVisitID(Context context, int visitId) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.getAtStoreByVisitID(context, visitId);
    }

    /**
     * Returns the visit's indicators, creating them only on the first call. If the visit already
     * has any indicator, that list is returned as read and nothing is inserted, so repeated calls
     * for one visit add no rows. New indicators come back in assignment order; their execution
     * product rows are written to the database but not attached to the returned objects.
     */
    public static List<PromotionIndicators> GeneratePromotionIndicators(Context context, int visitId, int storeId) throws Exception {
        List<PromotionIndicators> lsAll = GetPromotionByVisitID(context, visitId);
        // Replaces the empty query result with a fresh ArrayList that the loop fills with the
        // indicators it creates.
        if(lsAll.size()==0) {
            lsAll = new ArrayList<>();
            Promotion promotionTemp = new Promotion();
            List<PromotionStore> storePromotions = Facade_PromotionStores.getPromotionsStore(context,storeId);
            for (PromotionStore pStore : storePromotions) {
                Promotion promotion = null;
                // singleCapture 0 offers the promotion on every visit. Any other value offers it
                // only while the store has no indicator for that promotion. Example: singleCapture
                // 1, and store 12 already has one indicator for promotion 40, so GetAllByStoreID
                // returns one row, promotion stays null and is skipped.
                if (pStore.getSingleCapture() == 0) {
                    promotion = Facade_Promotions.getPromotionValidById(context, pStore.getPromotionId());
                } else if (GetAllByStoreID(context, storeId, pStore.getPromotionId()).size() == 0) {
                    promotion = Facade_Promotions.getPromotionValidById(context, pStore.getPromotionId());
                }
                // Null here covers both an already captured single-capture promotion and one that
                // getPromotionValidById rejected because it was not found, had a missing date or
                // was out of its date range.
                if (promotion != null) {
                    int id = GetLastId(context);
                    // The next id is one past the last stored id, or 1 on an empty table: last id
                    // 7 gives 8; last id 0 gives 1. The lookup runs again for each promotion,
                    // after the previous indicator has been inserted.
                    id = id <= 0 ? 1 : id+1;
                    // Two values come from SharedPreferencesConfig under the keys shown; the store
                    // id and the promotion's id and type are copied in. Remaining counters start
                    // at 0, the flag at false, the date at now, the next int at 1 and the last two
                    // fields at null.
                    PromotionIndicators indicatorsTemp = new PromotionIndicators(id, visitId, new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"),
                            storeId, new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"), promotion.getId(), 0, promotion.getTypeID(), 0, 0, false, new Date(), 1, null, null);
                    Facade_PromotionIndicators.addPromotionIndicators(context, indicatorsTemp);
                    lsAll.add(indicatorsTemp);
                    //Ahora agregamos sus productos
                    List<PromotionProducts> promotionsProducts = Facade_PromotionProducts.getProductsByPromotionID(context, promotion.getId());
                    for (PromotionProducts productsTemp : promotionsProducts) {
                        // Only products whose enabled flag is 1 get an execution row; a product
                        // missing from the local table is skipped.
                        if (Facade_Products.GetProductByID(context, productsTemp.getProductId()) != null
                                && Facade_Products.GetProductByID(context, productsTemp.getProductId()).getEnabled() == 1) {
                            // Each execution row ties the product to the new indicator's id and
                            // copies the promotion product's main marker. Its own id comes from
                            // Facade_PromotionProductsExecute.GetLastId, which is an instance
                            // method, hence the new object per row.
                            PromotionProductsExecute productsExecuteTemp = new PromotionProductsExecute(
                                    new Facade_PromotionProductsExecute().GetLastId(context),
                                    indicatorsTemp.getId(), productsTemp.getProductId(), productsTemp.getProductMain());
                            Facade_PromotionProductsExecute.addPromotionProducts(context, productsExecuteTemp);
                        }
                    }
                }
            }
        }
        return lsAll;
    }
    /**
     * Returns the raw last id from the repository; GeneratePromotionIndicators derives the next id
     * from it and treats 0 or less as an empty table.
     */
    public static int GetLastId(Context context) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.GetLastId(context);
    }

    /**
     * Loads indicators matching visit, store and journey through GetPromotionSyncByVisitID. For
     * each one it fills the image list and the execution product list by indicator id. Returns a
     * new list in repository order, which is empty when nothing matches.
     */
    public static List<PromotionIndicators> GetAllEndVisitPI(Context context, int visitId, int storeId, int journeyId) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        List<PromotionIndicators> lsDB = repositoryPromotionIndicators.GetPromotionSyncByVisitID(context, visitId, storeId, journeyId);
        List<PromotionIndicators> lsAll = new ArrayList<>();
        if(lsDB.size()>0){
            for(PromotionIndicators item : lsDB){
                item.setLsPromoImages(Facade_PromotionImages.GetPromotionImagesByPromotionIndicatorID(context,item.getId()));
                item.setLsPromoProducts(Facade_PromotionProductsExecute.GetProductPromotionExecute(context,item.getId()));
                lsAll.add(item);
            }
        }
        return lsAll;
    }

    public static List<PromotionIndicators> GetAllByJourneyID(Context context, int journeyId) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.getAllByJourneyID(context,journeyId);
    }

    /**
     * Filters on store and promotion together; GeneratePromotionIndicators only checks whether the
     * result is empty.
     */
    public static List<PromotionIndicators> GetAllByStoreID(Context context, int storeId, int promotionId) throws Exception {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.getAllByStoreID(context, storeId, promotionId);
    }

    /**
     * Removes indicators by visit id and returns the repository's int result; execution rows and
     * images are not touched here.
     */
    public static int delete(Context context, int visitId) {
        Repository_PromotionIndicators repositoryPromotionIndicators = new Repository_PromotionIndicators();
        return repositoryPromotionIndicators.delete(context, visitId);
    }


}
