/*
 * Reads and writes activation executions, the per-visit records of activations carried out at a
 * store. GenerateActivationsExecute builds them from the store's activation links and configs, and
 * copies enabled config products into execution product rows. GetActivationSync loads executions
 * with their evidences, products and field values attached. Execution ids are allocated one at a
 * time from the current highest id, so each generated execution is inserted before the next id is
 * read.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfigProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationsExecute;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facade_ActivationsExecute {

    public static int addActivationsExecute(Context context, ActivationsExecute _item) {
        return new Repository_ActivationsExecute().insert(context, _item);
    }

    public static long updateActivationsExecute(Context context, ActivationsExecute _item) {
        return new Repository_ActivationsExecute().update(context, _item);
    }

    public static int insertAll(Context context, List<ActivationsExecute> _item) {

        return new Repository_ActivationsExecute().insertAll(context, _item);
    }


    public static List<ActivationsExecute> GetAll(Context context) throws Exception {
        return new Repository_ActivationsExecute().getAllActivationsExecute(context);
    }


    public static ActivationsExecute GetByID(Context context, int _id) throws Exception {
        return new Repository_ActivationsExecute().GetByID(context, _id);
    }

    public static ActivationsExecute GetActivationsExecuteByID(Context context, int _id) throws Exception {
        return new Repository_ActivationsExecute().getActivationsExecuteByID(context, _id);
    }

    public static List<ActivationsExecute> GetActivationsExecuteByVisitID(Context context, int _id) throws Exception {
        return new Repository_ActivationsExecute().getActivationsExecuteByVisitID(context, _id);
    }

    public static List<ActivationsExecute> GetActivationsExecuteContractedByVisitID(Context context, int _id) throws Exception {
        return new Repository_ActivationsExecute().getContractedByVisitID(context, _id);
    }

    public static List<ActivationsExecute> GetActivationsExecuteAtStoreByVisitID(Context context, int _id) throws Exception {
        return new Repository_ActivationsExecute().getAtStoreByVisitID(context, _id);
    }

    /**
     * Returns the repository's highest execution id. GenerateActivationsExecute derives each new
     * id from it.
     */
    public static int GetHigherId(Context context) throws Exception {
        return new Repository_ActivationsExecute().GetHigherId(context);
    }

    /**
     * Returns the repository's GetLessId value unchanged.
     */
    public static int GetLessId(Context context) throws Exception {
        return new Repository_ActivationsExecute().GetLessId(context);
    }


    // Creates the activation executions of the visit only when it has none yet
    public static List<ActivationsExecute> GenerateActivationsExecute(Context context, int _visitId, int _storeId)
            throws Exception
    {
        // If the visit already has executions, this list is returned as is and nothing is created.
        List<ActivationsExecute> ls = GetActivationsExecuteByVisitID(context, _visitId);
        if (ls.size() == 0) {
            ls = new ArrayList<ActivationsExecute>();
            int aux = 0;
            // This placeholder is overwritten with null at the start of every store iteration, so
            // its value is never used.
            ActivationConfig activationConfig = new ActivationConfig();
            // Each link row for the store is a candidate activation. An empty result leaves the
            // returned list empty.
            List<ActivationStores> lsStores = Facade_ActivationStores.GetActivationStoresByStoreID(context, _storeId);
            for (ActivationStores sto : lsStores) {

                // Resetting to null here keeps a config found for an earlier link from being
                // reused when this link yields none.
                activationConfig = null;
                // A single-capture value of 0 means the config is always loaded. Any other value
                // loads it only when GetAllByStoreID finds no execution for this store and link
                // id, so that activation is generated at most once per store.
                if (sto.getSingleCapture() == 0) {
                    // The link row's id is used as the activation config id.
                    activationConfig = Facade_ActivationConfig.GetActivationConfigByID(context, sto.getId());
                } else {
                    List<ActivationsExecute> lsExec1 = GetAllByStoreID(context, _storeId, sto.getId());
                    if (lsExec1.size() == 0) {
                        activationConfig = Facade_ActivationConfig.GetActivationConfigByID(context, sto.getId());
                    }
                }

                if (activationConfig != null) {
                    // One execution is created per unit of activation quantity. For example, a
                    // quantity of 3 creates three executions, and a quantity of 0 or less creates
                    // none.
                    for (int j = 0; j < activationConfig.getActivationQuantity(); j++) {

                        // A highest id of 0 or below starts numbering at 1, and otherwise the next
                        // id is highest plus one. With a highest of 7, the first execution gets 8.
                        // Because that execution is inserted before the loop repeats, the next
                        // call returns 8 and the following one gets 9.
                        aux = GetHigherId(context);
                        if (aux <= 0)
                            aux = 1;
                        else
                            aux = aux + 1;

                        // The visit, journey and user ids are read from shared preferences. The
                        // visit id stored on the execution therefore comes from the preference,
                        // not from the _visitId argument; only the store id comes from the
                        // arguments.
                        ActivationsExecute acv = new ActivationsExecute(
                                aux,
                                new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"),
                                new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"),
                                _storeId,
                                new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"),
                                activationConfig.getActivationTypeId(),
                                0,
                                0,
                                false,
                                new Date(),
                                1,
                                activationConfig.getActivationId(),
                                activationConfig.getActivationQuantity(),
                                activationConfig.getActivationDescription(),
                                null,
                                null,
                                null,
                                activationConfig.getSingleCapture());

                        List<ActivationExecuteProducts> ls1 = new ArrayList<ActivationExecuteProducts>();
                        ActivationExecuteProducts ap = null;
                        // The products are looked up by the activation id copied from the config
                        // into the execution.
                        List<ActivationConfigProducts> lsC = Facade_ActivationConfigProducts.GetActivationConfigProductsByActivationID(context, acv.getActivationId());

                        for (ActivationConfigProducts pro : lsC) {
                            // Only products whose product record is enabled (value 1) are copied
                            // into the execution; a product missing from the local table is skipped.
                            if (Facade_Products.GetProductByID(context, pro.getProductId()) != null
                                    && Facade_Products.GetProductByID(context, pro.getProductId()).getEnabled() == 1) {

                                ap = new ActivationExecuteProducts();
                                // The product row's id is set to the execution id, which is how
                                // GetProductactivationExecuteByID later finds it.
                                ap.setId(acv.getId());
                                ap.setProductId(pro.getProductId());
                                ap.setAssig(1);
                                ls1.add(ap);
                            }
                        }

                        // The execution is inserted before its product rows, and before the next
                        // GetHigherId call, which depends on it being stored.
                        addActivationsExecute(context, acv);
                        ls.add(acv);
                        Facade_ActivationExecuteProducts.insertAll(context, ls1);
                    }
                }

            }
        }
        // Returns either the existing executions or the ones created in this call.
        return ls;
    }

    /**
     * Fetches executions for sync by the item, visit and user ids. For each one it attaches the
     * execution's evidence images, product rows and field values, all looked up by execution id.
     * An empty fetch returns an empty list.
     */
    public static List<ActivationsExecute> GetActivationSync(Context context, int _itemId, int _visitId, int _userId) throws Exception {
        List<ActivationsExecute> ls = new Repository_ActivationsExecute().GetActivationsExecuteSyncByVisitID(context, _itemId, _visitId, _userId);
        List<ActivationsExecute> lsRes = new ArrayList<ActivationsExecute>();
        if (ls.size() > 0) {

            for (ActivationsExecute activationsExecute : ls) {
                activationsExecute.setLsImages(Facade_ActivationEvidences.GetActivationEvidencesByActivationExecuteID(context, activationsExecute.getId()));
                activationsExecute.setLsProducts(Facade_ActivationExecuteProducts.GetProductactivationExecuteByID(context, activationsExecute.getId()));
                activationsExecute.setLsFields(Facade_FieldValuesActivation.GetByActivationExecuteID(context, activationsExecute.getId()));

                lsRes.add(activationsExecute);
            }
        }

        return lsRes;
    }

    public static List<ActivationsExecute> GetAllByJourneyID(Context context, int _id) throws Exception {
        return new Repository_ActivationsExecute().getAllByJourneyID(context, _id);
    }

    /**
     * The second id is compared with the activation (link) id, as GenerateActivationsExecute does
     * when checking single-capture activations.
     */
    public static List<ActivationsExecute> GetAllByStoreID(Context context, int _id, int _activationID) throws Exception {
        return new Repository_ActivationsExecute().getAllByStoreID(context, _id, _activationID);
    }


    /**
     * Deletes by execution id.
     */
    public static int delete(Context context, int _id) {
        return new Repository_ActivationsExecute().delete(context, _id);
    }
}
