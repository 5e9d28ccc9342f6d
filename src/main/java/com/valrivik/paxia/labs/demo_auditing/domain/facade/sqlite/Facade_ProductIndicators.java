/*
 * Manages product indicators for store visits through Repository_ProductIndicators. Most methods
 * create a repository per call and delegate, with List and ArrayList variants of several lookups.
 * GenerateProductIndicators is the one method with logic. It returns a visit's existing
 * indicators, or, when there are none, builds one per eligible store product. A product is
 * eligible when it and its category are enabled and, if the visit has categories assigned, its
 * category is among them. Each new indicator is inserted one at a time.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CategoriesVisit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ProductIndicators;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facade_ProductIndicators {

    /**
     * Does the same as insert below: a single repository insert whose int result is returned.
     */
    public static int addProductIndicators(Context applicationContext, ProductIndicators productIndicators) throws Exception {
        Repository_ProductIndicators repository_productIndicator = new Repository_ProductIndicators();
        return repository_productIndicator.insert(applicationContext, productIndicators);
    }

    /**
     * Update result is a long, and the method declares throws Exception.
     */
    public static long updateProductIndicators(Context applicationContext, ProductIndicators productIndicators) throws Exception {
        Repository_ProductIndicators repository_productIndicator = new Repository_ProductIndicators();
        return repository_productIndicator.update(applicationContext, productIndicators);
    }

    public static int insertAll(Context applicationContext, List<ProductIndicators> productIndicators) throws Exception
    {
        Repository_ProductIndicators repository_productIndicator = new Repository_ProductIndicators();
        return repository_productIndicator.insertAll(applicationContext, productIndicators);
    }

    /**
     * The method GenerateProductIndicators calls to store each new indicator.
     */
    public static int insert(Context applicationContext, ProductIndicators productIndicators) throws Exception
    {
        Repository_ProductIndicators repository_productIndicator = new Repository_ProductIndicators();
        return repository_productIndicator.insert(applicationContext, productIndicators);
    }

    public static List<ProductIndicators> GetAll(Context applicationContext) throws Exception
    {
        Repository_ProductIndicators repository_productIndicator = new Repository_ProductIndicators();
        return repository_productIndicator.getAllProductIndicators(applicationContext);
    }

    public static ProductIndicators GetIndicatorByID(Context applicationContext, int idIndicator) throws Exception
    {
        Repository_ProductIndicators repository_productIndicators = new Repository_ProductIndicators();
        return repository_productIndicators.getProductIndicatorByID(applicationContext, idIndicator);
    }

    /**
     * GenerateProductIndicators uses this list's size to decide whether indicators must be built.
     */
    public static List<ProductIndicators> GetIndicatorByVisitID(Context applicationContext, int visitID) throws Exception
    {
        Repository_ProductIndicators repository_productIndicators = new Repository_ProductIndicators();
        return repository_productIndicators.getProductIndicatorByVisitID(applicationContext, visitID);
    }

    /**
     * Same query as GetIndicatorByVisitID, but through the repository method that returns an
     * ArrayList.
     */
    public static ArrayList<ProductIndicators> GetArrayIndicatorByVisitID(Context applicationContext, int visitID) throws Exception
    {
        Repository_ProductIndicators repository_productIndicators = new Repository_ProductIndicators();
        return repository_productIndicators.getArrayProductIndicatorByVisitID(applicationContext, visitID);
    }

    /**
     * Passes the int productId to GetIndicatorByClave; the Array variant below returns an
     * ArrayList instead.
     */
    public static List<ProductIndicators> GetIndicatorByClave(Context applicationContext, int productId) throws Exception
    {
        Repository_ProductIndicators repository_productIndicators = new Repository_ProductIndicators();
        return repository_productIndicators.GetIndicatorByClave(applicationContext, productId);
    }

    public static ArrayList<ProductIndicators> GetArrayIndicatorByClave(Context applicationContext, int productId) throws Exception
    {
        Repository_ProductIndicators repository_productIndicators = new Repository_ProductIndicators();
        return repository_productIndicators.GetArrayIndicatorByClave(applicationContext, productId);
    }

    /**
     * Filters by both visit id and category id.
     */
    public static List<ProductIndicators> GetIndicatorByCategoryID(Context applicationContext, int visitID, int categoryID) throws Exception
    {
        Repository_ProductIndicators repository_productIndicator = new Repository_ProductIndicators();
        return repository_productIndicator.getProductIndicatorByCategoryID(applicationContext, visitID, categoryID);
    }

    public static ArrayList<ProductIndicators> GetArrayIndicatorByCategoryID(Context applicationContext, int visitID, int categoryID) throws Exception
    {
        Repository_ProductIndicators repository_productIndicator = new Repository_ProductIndicators();
        return repository_productIndicator.getArrayProductIndicatorByCategoryID(applicationContext, visitID, categoryID);
    }

    /**
     * Returns the visit's stored indicators unchanged if any exist, without checking the store's
     * current products. Otherwise it returns the list of newly created and inserted indicators,
     * which is empty if no product qualifies.
     */
    public static List<ProductIndicators>GenerateProductIndicators(Context context, int visitID, int storeID) throws Exception
    {
        List<CategoriesVisit> categoriesVisits;
        List<StoreProduct> StoreProduct;
        List<ProductIndicators> indicators;

        indicators = GetIndicatorByVisitID(context, visitID);

        // Indicators are generated only when the visit has none, so a second call returns the
        // stored rows instead of creating duplicates.
        if (indicators.size() == 0)
        {
            indicators = new ArrayList<>();
            // The store's product links are the candidates; each is resolved to its Products row
            // inside the loop.
            StoreProduct = Facade_StoreProducts.GetByStore(context, storeID);
            // The visit's assigned categories are read once; their count decides below whether
            // category filtering applies.
            categoriesVisits = Facade_CategoriesVisit.GetAllByVisitID(context, visitID);

            for (StoreProduct oProduc: StoreProduct)
            {
                // A product link whose product row is missing, or whose enabled flag is 0,
                // produces no indicator.
                Products product = Facade_Products.GetProductByID(context, oProduc.getProductId());

                if (product == null || product.getEnabled() == 0)
                {
                    continue;
                }

                CategoriesVisit category = null;

                // The per-category lookup runs only when the visit has categories, so category
                // stays null when there are none.
                if (categoriesVisits.size() > 0)
                {
                    category = Facade_CategoriesVisit.GetAllByVisitIDCategoryID(context, visitID, product.getCategoryId());
                }

                // when the visit has categories assigned, only products of those categories are included
                if (categoriesVisits.size() != 0 && category == null)
                {
                    continue;
                }

                // The category row itself is checked too: a product whose category is missing or
                // has enabled 0 is skipped, even when no visit categories apply.
                Category oCategory = Facade_Category.GetCategoryByID(context, product.getCategoryId());

                if (oCategory == null || oCategory.getEnabled() == 0)
                    continue;

                // The new id is GetLastId + 1, so 41 when GetLastId returns 40. Journey id and
                // user id come from SharedPreferencesConfig integer preferences. Most other fields
                // start as zeros, "0", false, empty strings, the current Date and a 1.
                ProductIndicators oIndicator = new ProductIndicators(GetLastId(context) + 1 , visitID, new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"), storeID,
                        new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"), product.getPriceID(),
                        product.getId(), 0, 0, "0", "0", 0,
                        0, false, false, new Date(),1, 0, "","","");

                // The in-memory list and the database receive the same object, so the returned
                // list matches what was inserted.
                indicators.add(oIndicator);

                // Inserting before the next iteration means the next GetLastId call runs after
                // this row is stored, which the + 1 id scheme depends on.
                insert(context, oIndicator);
            }

        }

        return indicators;
    }

    /**
     * Returns the repository's last id as an int; GenerateProductIndicators adds 1 to it for each
     * new indicator.
     */
    public static int GetLastId(Context applicationContext) throws Exception
    {
        Repository_ProductIndicators repository_productIndicators = new Repository_ProductIndicators();
        return repository_productIndicators.GetLastId(applicationContext);
    }

    /**
     * Despite the name, it filters by categoryId, idJourney and priceId, passed in that order, and
     * takes no visit id.
     */
    public static List<ProductIndicators> GetIndicatorSyncByVisitID(Context applicationContext, int categoryId, int idJourney, int priceId) throws Exception
    {
        Repository_ProductIndicators repository_productIndicator = new Repository_ProductIndicators();
        return repository_productIndicator.getProductSyncIndicatorByVisitID(applicationContext, categoryId, idJourney, priceId);
    }

    /**
     * Returns the rows that the repository's suggested-order query selects for one visit.
     */
    public static List<ProductIndicators> GetSuggestedOrderByVisitId(Context applicationContext, int visit_id) throws Exception
    {
        Repository_ProductIndicators repository_productIndicators = new Repository_ProductIndicators();
        return repository_productIndicators.GetSuggestedOrderByVisitId(applicationContext, visit_id);
    }

    /**
     * Adds a category-name String to the visit and category filters and returns an ArrayList.
     */
    public static ArrayList<ProductIndicators> GetArrayIndicatorByCategory_name(Context applicationContext, int visitID, int categoryID, String category_name) throws Exception
    {
        Repository_ProductIndicators repository_productIndicator = new Repository_ProductIndicators();
        return repository_productIndicator.GetArrayIndicatorByCategory_name(applicationContext, visitID, categoryID,category_name);
    }
    /**
     * Deletes by int id and returns the repository's int result.
     */
    public static int delete(Context applicationContext, int id) {
        Repository_ProductIndicators repository_ProductIndicators = new Repository_ProductIndicators();
        return repository_ProductIndicators.delete(applicationContext, id);
    }
}
