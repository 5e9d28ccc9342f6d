/*
 * Gives access to execution rows that tie a product to a promotion indicator. Every method except
 * GetLastId is static, and each builds a new Repository_PromotionProductsExecute and passes its
 * result straight back. GeneratePromotionIndicators creates these rows, and GetAllEndVisitPI reads
 * them back per indicator through GetProductPromotionExecute.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProductsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PromotionProductsExecute;

import java.util.List;

public class Facade_PromotionProductsExecute {
    public static int addPromotionProducts(Context context, PromotionProductsExecute item) {
        Repository_PromotionProductsExecute repositoryPromotionProducts = new Repository_PromotionProductsExecute();
        return repositoryPromotionProducts.insert(context,item);
    }

    public static int deletePromotionProduct(Context context, PromotionProductsExecute item) {
        Repository_PromotionProductsExecute repositoryPromotionProducts = new Repository_PromotionProductsExecute();
        return repositoryPromotionProducts.delete(context,item);
    }

    /**
     * Removes the rows linked to one indicator id. The delete at the end of this class instead
     * passes its integer to the repository's plain delete.
     */
    public static int deleteByPromotionIndicatorId(Context context, int promotionIndicatorId) {
        Repository_PromotionProductsExecute repositoryPromotionProducts = new Repository_PromotionProductsExecute();
        return repositoryPromotionProducts.deleteByPromotionIndicatorId(context, promotionIndicatorId);
    }

    /**
     * Returns the repository's long result, while insert and delete return int.
     */
    public static long updatePromotionProducts(Context context, PromotionProductsExecute item) {
        Repository_PromotionProductsExecute repositoryPromotionProducts = new Repository_PromotionProductsExecute();
        return repositoryPromotionProducts.update(context,item);
    }

    public static int insertAll(Context context, List<PromotionProductsExecute> lsData) {
        Repository_PromotionProductsExecute repositoryPromotionProducts = new Repository_PromotionProductsExecute();
        return repositoryPromotionProducts.insertAll(context,lsData);
    }

    public static List<PromotionProductsExecute> GetAll(Context context) throws Exception {
        Repository_PromotionProductsExecute repositoryPromotionProducts = new Repository_PromotionProductsExecute();
        return repositoryPromotionProducts.getAllPromotionProductsExecute(context);
    }

    /**
     * Returns the rows of one indicator; GetAllEndVisitPI stores them on that indicator with
     * setLsPromoProducts.
     */
    public static List<PromotionProductsExecute> GetProductPromotionExecute(Context context, int promotionIndicatorID) throws Exception {
        Repository_PromotionProductsExecute repositoryPromotionProducts = new Repository_PromotionProductsExecute();
        return repositoryPromotionProducts.getProductPromotionExecute(context, promotionIndicatorID);
    }

    /**
     * Not static, so callers need an instance: GeneratePromotionIndicators creates a new one for
     * each row. The repository value is returned with no adjustment.
     */
    public int GetLastId(Context context) throws Exception {
        Repository_PromotionProductsExecute repositoryPromotionProducts = new Repository_PromotionProductsExecute();
        return repositoryPromotionProducts.GetLastId(context);
    }

    /**
     * Passes the integer to the repository's delete and returns its int result; which column it
     * matches is decided there.
     */
    public static int delete(Context context, int promotionId) {
        Repository_PromotionProductsExecute repositoryPromotionProducts = new Repository_PromotionProductsExecute();
        return repositoryPromotionProducts.delete(context, promotionId);
    }

}
