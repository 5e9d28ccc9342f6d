/*
 * Handles promotion image rows through Repository_PromotionImages, building a new repository on
 * each call. Images can be removed individually, by entity or by int id, or all together by
 * promotion indicator id, which is also the key used to list them.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionImages;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PromotionImages;

import java.util.List;

public class Facade_PromotionImages
{
    /**
     * Single insert; the repository's int result is returned.
     */
    public static int  addPromotionImages(Context applicationContext, PromotionImages promotionImages){
        Repository_PromotionImages repository_PromotionImages = new Repository_PromotionImages();
        return repository_PromotionImages.insert(applicationContext, promotionImages);
    }

    /**
     * Update result passed back as a long.
     */
    public static  long updatePromotionImages(Context applicationContext, PromotionImages promotionImages){
        Repository_PromotionImages repository_PromotionImages = new Repository_PromotionImages();
        return repository_PromotionImages.update(applicationContext, promotionImages);
    }

    /**
     * Deletes using the entity, whereas delete at the end of the class takes an int id.
     */
    public static  int deletePromotionImages(Context applicationContext, PromotionImages promotionImages){
        Repository_PromotionImages repository_PromotionImages = new Repository_PromotionImages();
        return repository_PromotionImages.delete(applicationContext, promotionImages);
    }

    /**
     * Removes the images linked to one promotion indicator id through
     * deleteByPromotionIndicatorID, rather than removing one image.
     */
    public static int deleteByPromotionIndicatoreID(Context applicationContext, int promotionId){
        Repository_PromotionImages repository_PromotionImages = new Repository_PromotionImages();
        return repository_PromotionImages.deleteByPromotionIndicatorID(applicationContext, promotionId);
    }

    /**
     * Returns a boolean from the repository, unlike the int returned by the other facades'
     * insertAll methods.
     */
    public static boolean insertAll(Context applicationContext, List<PromotionImages> promotionImagesList)
    {
        Repository_PromotionImages repository_PromotionImages = new Repository_PromotionImages();
        return repository_PromotionImages.insertAll(applicationContext, promotionImagesList);
    }

    public static List<PromotionImages> GetAll(Context applicationContext) throws Exception
    {
        List<PromotionImages> promotionImagesList;
        Repository_PromotionImages repository_PromotionImages = new Repository_PromotionImages();
        promotionImagesList = repository_PromotionImages.getAllPromotionImages(applicationContext);
        return promotionImagesList;
    }

    /**
     * Lists the images for one promotion indicator id, the same key deleteByPromotionIndicatoreID
     * deletes by.
     */
    public static List<PromotionImages> GetPromotionImagesByPromotionIndicatorID(Context applicationContext, int promotionsIndicatorsId) throws Exception
    {
        List<PromotionImages> promotionImagesList;
        Repository_PromotionImages repository_promotionImages = new Repository_PromotionImages();
        promotionImagesList = repository_promotionImages.getPromotionImagesByPromotionIndicatorID(applicationContext, promotionsIndicatorsId);
        return promotionImagesList;
    }

    /**
     * Deletes a single image by int id and returns the repository's int result.
     */
    public static int delete(Context applicationContext, int id) {
        Repository_PromotionImages repository_promotionImages = new Repository_PromotionImages();
        return repository_promotionImages.delete(applicationContext, id);
    }
}
