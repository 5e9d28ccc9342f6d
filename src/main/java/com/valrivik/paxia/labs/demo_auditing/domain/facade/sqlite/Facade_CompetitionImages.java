/*
 * Forwards CompetitionImages writes, deletes and reads to Repository_CompetitionImages, using a
 * new repository for each call; the class has no fields. Deletion has three entry points: by
 * entity, by record id and by activity competition id, each returning the repository's int result.
 * Read methods declare throws Exception, while write and delete methods declare none, so any
 * exception escaping them can only be unchecked.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionImages;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_CompetitionImages;

import java.util.List;

public class Facade_CompetitionImages {
   public static int addCompetitionImages(Context context, CompetitionImages item) {

       Repository_CompetitionImages CompetitionImagesRepository = new Repository_CompetitionImages();
        return CompetitionImagesRepository .insert( context, item);

}
   public static long updateCompetitionImages(Context context, CompetitionImages item) {

       Repository_CompetitionImages CompetitionImagesRepository = new Repository_CompetitionImages();
       return  CompetitionImagesRepository.update( context, item);

}
    /**
     * Returns the repository's boolean rather than an int count.
     */
    public static boolean insertAll(Context context,List<CompetitionImages> item) {
       Repository_CompetitionImages CompetitionImagesRepository = new Repository_CompetitionImages();
       return CompetitionImagesRepository.insertAll(context,item);
}

    public static int delete(Context context, CompetitionImages item){
        Repository_CompetitionImages CompetitionImagesRepository = new Repository_CompetitionImages();
        return CompetitionImagesRepository.delete(context,item);
    }

    /**
     * Takes an activity competition id rather than an image id; it is the same key that
     * GetCompetitionImagesByActivityCompetitionID reads by.
     */
    public static int deleteByActivityCompetitionId(Context context, int id) {

        Repository_CompetitionImages CompetitionImagesRepository = new Repository_CompetitionImages();
        return CompetitionImagesRepository.deleteByActivityCompetitionId(context,id);
    }

    public static List<CompetitionImages> GetAll(Context context) throws Exception {

       Repository_CompetitionImages CompetitionImagesRepository = new Repository_CompetitionImages();
        return CompetitionImagesRepository .getAllCompetitionImages(context);

 }

    /**
     * Returns one record for the given image id, exactly as the repository gives it.
     */
    public static CompetitionImages GetCompetitionImagesByID(Context context, int id) throws Exception {

        Repository_CompetitionImages CompetitionImagesRepository = new Repository_CompetitionImages();
        return CompetitionImagesRepository .getCompetitionImagesByID(context,id);

    }

    public static List<CompetitionImages> GetCompetitionImagesByActivityCompetitionID(Context context, int id) throws Exception {

        Repository_CompetitionImages CompetitionImagesRepository = new Repository_CompetitionImages();
        return CompetitionImagesRepository .getCompetitionImagesByActivityCompetitionID(context,id);

    }


    /**
     * Deletes by the image's own id; it overloads delete(Context, CompetitionImages), and the two
     * differ only in the type of the second parameter.
     */
    public static int delete(Context context,int id) {

      Repository_CompetitionImages CompetitionImagesRepository = new Repository_CompetitionImages();
        return CompetitionImagesRepository.delete(context,id);

    }

}
