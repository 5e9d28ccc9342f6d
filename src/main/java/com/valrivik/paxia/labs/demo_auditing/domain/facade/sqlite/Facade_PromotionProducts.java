/*
 * Gives static access to the promotion-product table: each method builds a new
 * Repository_PromotionProducts and returns its result unchanged, holding no state.
 * Facade_Promotions.addPromotionComplete also writes this table, but it goes straight through the
 * repository.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PromotionProducts;

import java.util.List;

public class Facade_PromotionProducts {
    public static int addPromotionProducts(Context context, PromotionProducts item) {
        Repository_PromotionProducts repositoryPromotionProducts = new Repository_PromotionProducts();
        return repositoryPromotionProducts.insert(context,item);
    }

    /**
     * This delete takes the whole entity; the overload below takes an integer and passes it to the
     * repository's other delete.
     */
    public static int deletePromotionProduct(Context context, PromotionProducts item) {
        Repository_PromotionProducts repositoryPromotionProducts = new Repository_PromotionProducts();
        return repositoryPromotionProducts.delete(context,item);
    }

    public static int insertAll(Context context, List<PromotionProducts> lsData) {
        Repository_PromotionProducts repositoryPromotionProducts = new Repository_PromotionProducts();
        return repositoryPromotionProducts.insertAll(context,lsData);
    }

    /**
     * Returns the product rows of one promotion; GeneratePromotionIndicators turns each row whose
     * product is enabled into an execution row.
     */
    public static List<PromotionProducts> getProductsByPromotionID(Context context, int promotionID) throws Exception {
        Repository_PromotionProducts repositoryPromotionProducts = new Repository_PromotionProducts();
        return repositoryPromotionProducts.getProductsByPromotionID(context, promotionID);
    }

    public static int delete(Context context, int promotionId) {
        Repository_PromotionProducts repositoryPromotionProducts = new Repository_PromotionProducts();
        return repositoryPromotionProducts.delete(context, promotionId);
    }


}
