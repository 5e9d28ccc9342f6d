/*
 * Static entry points over the exhibition-execution table, where nearly every method builds a
 * fresh Repository_ExhibitionExecute and forwards its arguments unchanged. The two
 * GenerateExhibitionExecute overloads hold the real logic. Starting from the exhibitions linked to
 * a store, they create execution rows for a visit, taking the journey and user ids from
 * SharedPreferencesConfig. The untyped overload also seeds product rows through
 * Facade_ExhibitionProducts. GetSyncByVisitId loads executions and fills each one with its images
 * and products from the sibling facades.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProductConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionExecute;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facade_ExhibitionExecute {

    /**
     * Calls the same repository insert as insert further down, so the two give the same result for
     * the same input.
     */
    public static int addExhibitionExecute(Context context, ExhibitionExecute obj) {
        return new Repository_ExhibitionExecute().insert(context, obj);
    }

    public static long updateExhibitionExecute(Context context, ExhibitionExecute obj){
        return new Repository_ExhibitionExecute().update(context, obj);
    }

    public static int insertAll(Context context, List<ExhibitionExecute> obj) {
        return new Repository_ExhibitionExecute().insertAll(context, obj);
    }
    public static int insert(Context context, ExhibitionExecute obj){
        return new Repository_ExhibitionExecute().insert(context, obj);
    }

    public static List<ExhibitionExecute> GetAll(Context context) throws Exception {
     return new Repository_ExhibitionExecute().getAllExhibitionExecute(context);
    }

    public static List<ExhibitionExecute> GetByVisitID(Context context, int visitID) throws Exception {
        return new Repository_ExhibitionExecute().GetByVisitID(context, visitID);
    }

    public static ExhibitionExecute GetExhibitionExecuteByID(Context context, int id) throws Exception {
        return new Repository_ExhibitionExecute().getExhibitionExecuteByID(context, id);
    }

    public static int GetLastIDContracted(Context context) {
        return new Repository_ExhibitionExecute().getLastIDContracted(context);
    }
    /**
     * Read by the typed generator, which derives a negative id for contracted rows from it.
     */
    public static int GetLastIDAtStore(Context context) {
        return new Repository_ExhibitionExecute().getLastIDAtStore(context);
    }
    /**
     * Used by the untyped generator to number new rows; it declares a checked exception, unlike
     * the two last-id getters above.
     */
    public static int GetLastID(Context context) throws Exception {
        return new Repository_ExhibitionExecute().GetLastId(context);
    }

    /**
     * Returns the visit's stored executions untouched when the repository has any, and generates
     * only when that list is empty. Generation covers each exhibition linked to the store that
     * getExhibitionValidById accepts. For each such exhibition it inserts exhibitionQuantity
     * executions of type "Contratada", and for every one of them one ExhibitionProducts row per
     * enabled configured product. Only the new executions are returned, not the product rows. An
     * exhibition quantity of 0 creates nothing for that exhibition.
     */
    public static List<ExhibitionExecute> GenerateExhibitionExecute(Context context, int visitId, int storeId) throws Exception{

        List<ExhibitionExecute> lsExh;
        lsExh = GetByVisitID(context, visitId);

        if(lsExh.size()==0){
            List<ExhibitionStore> exhibitionByStore = Facade_ExhibitionStores.getByStoreId(context, storeId);
            lsExh = new ArrayList<>();
            //Recuperar Exhibition Padre
            Exhibition exhibition;
            int JourneyId;
            ExhibitionExecute exhibitionExecute = null;
            List<ExhibitionProductConfig> lsExhibitionProductsConfig;
            for (ExhibitionStore exhibitionStore : exhibitionByStore) {
                // Null here means the exhibition is missing or its contract dates do not cover
                // today, so it is skipped and no rows are created for it.
                exhibition = Facade_Exhibitions.getExhibitionValidById(context, exhibitionStore.getexhibitionID());
                if(exhibition != null) {
                    // Loaded once per exhibition and reused for every one of its quantity copies.
                    lsExhibitionProductsConfig = Facade_ExhibitionProductsConfig.getByExhibitionId(context, exhibition.getexhibitionID());
                    for (int s = 0; s < exhibition.getexhibitionQuantity(); s++) {
                        // Read again on every pass so each copy gets its own number. A last id of
                        // 0 or below restarts numbering at 1, so 0 gives 1 and 7 gives 8.
                        int lastID = GetLastID(context);
                        if (lastID <= 0)
                            lastID = 1;
                        else{
                            lastID = lastID+1;
                        }
                        JourneyId = new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");
                        // The two zeros sit where the typed overload passes the exhibition's
                        // placement status id and location type id.
                        exhibitionExecute = new ExhibitionExecute(lastID, visitId, JourneyId, storeId,
                                new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"), exhibition.getspaceTypeID(),
                                0, 0, "Contratada", false, new Date(), 1,null, null, exhibition.getexhibitionID(), exhibition.getcontractDescription());
                        Facade_ExhibitionExecute.insert(context, exhibitionExecute);
                        lsExh.add(exhibitionExecute);
                        //Se debe generar la lista de los productos en la tabla de configuracion (parametrizacion)
                        for(ExhibitionProductConfig exhP : lsExhibitionProductsConfig){
                            Products product = Facade_Products.GetProductByID(context, exhP.getproductId());
                            // Products that are missing, or whose enabled flag is not 1, get no
                            // row. Each new row is linked through the id just given to this
                            // execution.
                            if(product != null && product.getEnabled() == 1) {
                                ExhibitionProducts newExhP = new ExhibitionProducts(exhibitionExecute.getId(), exhP.getproductId(), 0, 1, false);
                                Facade_ExhibitionProducts.insert(context, newExhP);
                            }
                        }
                    }
                }
            }
        }
        return lsExh;
    }

    /**
     * Works on each exhibition linked to the store that getByType finds for the given type and
     * that has no contracted execution for this visit yet. For "Contratada" it inserts
     * exhibitionQuantity rows but does not add them to the result itself. For "Negociada" it adds
     * one unsaved row to the result. Any other type creates nothing. Whatever GetByType then
     * returns for visit, type and store is appended. type must not be null once an exhibition
     * matches, because it is compared with equals.
     */
    public static List<ExhibitionExecute> GenerateExhibitionExecute(Context context, int visitId, int storeId, String type) throws Exception{
        List<ExhibitionStore> exhibitionByStore;
        List<Exhibition> exhibitions = new ArrayList<>();
        // This single instance is reset by the setters and inserted on every pass of the
        // contracted loop, across all exhibitions.
        ExhibitionExecute contractedExecution = new ExhibitionExecute();

        List<ExhibitionExecute> lsExhibitionsExecute = new ArrayList<>();
        List<ExhibitionExecute> negociatedExhibitionsExecute = new ArrayList<>();

        Exhibition exhibition;

        exhibitionByStore = Facade_ExhibitionStores.getByStoreId(context, storeId);

        for(ExhibitionStore exhibitionStore : exhibitionByStore) {
            exhibition = Facade_Exhibitions.getByType(context, exhibitionStore.getexhibitionID(), type);
            if(exhibition == null) continue;

            List<ExhibitionExecute> contractExecutions = GetContractByVisitID(context, visitId, exhibition.getexhibitionID());
            if (contractExecutions.size() == 0 && type.equals("Contratada")) {
                for (int s = 0; s < exhibition.getexhibitionQuantity(); s ++ ) {
                    // Contracted rows get negative ids: one below the store's last id, forced to
                    // -1 when that would be zero or more. For example, a last id of -3 gives -4,
                    // while 0 and 5 both give -1.
                    int lastID = GetLastIDAtStore(context) - 1;
                    if (lastID >= 0)
                        lastID = -1;
                    contractedExecution.setId(lastID);
                    contractedExecution.setVisitId(visitId);
                    contractedExecution.setJourneyId(new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"));
                    contractedExecution.setStoreId(storeId);
                    contractedExecution.setUserId(new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                    contractedExecution.setSpaceTypeId(exhibition.getspaceTypeID());
                    contractedExecution.setPlacementStatusId(exhibition.getPlacementStatusId());
                    contractedExecution.setLocationTypeId(exhibition.getLocationTypeID());
                    contractedExecution.setType(type);
                    contractedExecution.setCaptured(false);
                    contractedExecution.setCreationDate(new Date());
                    contractedExecution.setEnabled(1);
                    contractedExecution.setExhibitionId(exhibition.getexhibitionID());
                    contractedExecution.setDescription("");
                    Facade_ExhibitionExecute.addExhibitionExecute(context, contractedExecution);

                }
            } else if (contractExecutions.size() == 0 && type.equals("Negociada")) {
                // This row is only added to the result and never inserted here, so it carries id 0
                // rather than a generated one.
                ExhibitionExecute negociatedExhibitionExecute = new ExhibitionExecute(0,visitId,
                        new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"),
                        storeId, new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"),
                        exhibition.getspaceTypeID(), exhibition.getPlacementStatusId(), exhibition.getLocationTypeID(),
                        type, false, new Date(), 1,null, null, exhibition.getexhibitionID(), exhibition.getcontractDescription());
                lsExhibitionsExecute.add(negociatedExhibitionExecute);
            }
        }

        //Stored executions of the given type for the visit and store
        negociatedExhibitionsExecute = GetByType(context, visitId, type, storeId);
        // When GetByType returns null, the result holds only the unsaved negotiated rows built
        // above.
        if(negociatedExhibitionsExecute != null) {
            //Append the stored executions to the result
            for (ExhibitionExecute negociatedExhibition: negociatedExhibitionsExecute) {
                lsExhibitionsExecute.add(negociatedExhibition);
            }
        }

        return lsExhibitionsExecute;
    }
    public static List<ExhibitionExecute> GetContractByVisitID(Context context, int visitId, int exhibitionId) throws Exception {
        return new Repository_ExhibitionExecute().GetContractByVisitID(context, visitId, exhibitionId);
    }
    public static List<ExhibitionExecute> GetNegociatedByVisitID(Context context, int visitId) throws Exception {
        return new Repository_ExhibitionExecute().GetNegociatedByVisitID(context, visitId);
    }
    /**
     * Each execution from the sync query gets its image list and product list filled before it is
     * added to a new list. An empty query yields an empty list, and a failing lookup propagates
     * out.
     */
    public static List<ExhibitionExecute> GetSyncByVisitId(Context context, int visitId, int cycleId, int storeId) throws Exception {
        List<ExhibitionExecute> lsex = new Repository_ExhibitionExecute().GetSyncByVisitID(context, visitId, cycleId, storeId);
        List<ExhibitionExecute> lsexpro = new ArrayList<>();
        if(lsex.size() > 0){
            for(ExhibitionExecute ex: lsex){
                ex.setLsImages(Facade_ExhibitionImageExecute.GetExhibitionImageExecutesByExhibitionExecuteID(context, ex.getId()));
                ex.setLsProducts(Facade_ExhibitionProducts.GetAllByExhibitionExecuteID(context, ex.getId()));
                lsexpro.add(ex);
            }
        }
        return lsexpro;
    }
    public static List<ExhibitionExecute> GetAllByJourneyID(Context context, int journeyId) throws Exception {
        return new Repository_ExhibitionExecute().GetAllByJourneyID(context, journeyId);
    }
    public static int delete(Context context, int exhEId){
        return new Repository_ExhibitionExecute().delete(context, exhEId);
    }

    public static List<ExhibitionExecute> GetByType(Context context, int visitId, String type, int storeId) throws Exception {
        return new Repository_ExhibitionExecute().GetByType(context, visitId, type, storeId);
    }

    public static ExhibitionExecute GetByExhibitionId(Context context, int visitId, int exhibitionId) throws Exception{
        return new Repository_ExhibitionExecute().GetByExhibitionId(context, visitId, exhibitionId);
    }
}
