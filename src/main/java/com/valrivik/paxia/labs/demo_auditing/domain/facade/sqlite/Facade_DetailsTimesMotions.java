package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_DetailsTimesMotions;

import java.util.List;

/**
 * Facade class for managing DetailsTimesMotions data.
 */
public class Facade_DetailsTimesMotions {

    /**
     * Adds a new DetailsTimesMotions record to the database.
     * @param context The application context.
     * @param item The DetailsTimesMotions object to add.
     * @return The result of the repository insert.
     */
    public static int add(Context context, DetailsTimesMotions item) {
        // A new repository is created per call, so nothing is cached.
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        // The repository's insert result is narrowed to int.
        return repository.insert(context, item);
    }

    /**
     * Updates an existing DetailsTimesMotions record in the database.
     * @param context The application context.
     * @param item The DetailsTimesMotions object to update.
     * @return The result of the repository update.
     */
    public static long update(Context context, DetailsTimesMotions item) {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        // Returns the repository's update result as long.
        return repository.update(context, item);
    }

    /**
     * Deletes the row matching the given entity and returns the repository's count.
     */
    public static int delete(Context context, DetailsTimesMotions item) {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        return repository.delete(context, item);
    }

    /**
     * Removes every detail row that belongs to the given time motion id.
     */
    public static int deleteByTimeMotionId(Context context, int timeMotionId) {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        return repository.deleteByTimeMotionId(context, timeMotionId);
    }

    /**
     * Inserts multiple DetailsTimesMotions records at once.
     * @param context The application context.
     * @param item The list of DetailsTimesMotions objects to insert.
     * @return The result of the repository insert.
     */
    public static int insertAll(Context context, List<DetailsTimesMotions> item) {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        // The repository's int result for the whole list is returned unchanged.
        return repository.insertAll(context, item);
    }

    /**
     * Retrieves all DetailsTimesMotions records from the database.
     * @param context The application context.
     * @return A list of all DetailsTimesMotions objects.
     * @throws Exception If an error occurs during retrieval.
     */
    public static List<DetailsTimesMotions> GetAll(Context context) throws Exception {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        return repository.getAllDetailsTimesMotions(context);
    }

    /**
     * Retrieves a DetailsTimesMotions record by its ID.
     * @param context The application context.
     * @param id The ID of the record to retrieve.
     * @return The DetailsTimesMotions object with the specified ID.
     * @throws Exception If an error occurs during retrieval.
     */
    public static DetailsTimesMotions GetByID(Context context, int id) throws Exception {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        return repository.getDetailsTimesMotionsByID(context, id);
    }

    /**
     * Retrieves the DetailsTimesMotions record for a time motion and an activity.
     * @param context The application context.
     * @param timeMotionId The ID of the time motion.
     * @param activityId The ID of the activity.
     * @return The matching DetailsTimesMotions object.
     * @throws Exception If an error occurs during retrieval.
     */
    public static DetailsTimesMotions GetByIDandActivityID(Context context, int timeMotionId, int activityId) throws Exception {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        // Looks up the row by the pair of time motion id and activity id.
        return repository.getDetailsTimesMotionsByTimeMotionIdAndActivityId(context, timeMotionId, activityId);
    }

    /**
     * Retrieves the DetailsTimesMotions records of a time motion.
     * @param context The application context.
     * @param id The ID of the time motion.
     * @return The matching DetailsTimesMotions objects.
     * @throws Exception If an error occurs during retrieval.
     */
    public static List<DetailsTimesMotions> GetByTimeMotionID(Context context, int id) throws Exception {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        return repository.getDetailsTimesMotionsByTimeMotionID(context, id);
    }

    /**
     * Retrieves the DetailsTimesMotions records of an activity.
     * @param context The application context.
     * @param id The ID of the activity.
     * @return The matching DetailsTimesMotions objects.
     * @throws Exception If an error occurs during retrieval.
     */
    public static List<DetailsTimesMotions> GetByActivityID(Context context, int id) throws Exception {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        // The id is passed to the repository's time motion activity lookup.
        return repository.getDetailsTimesMotionsByTimeMotionActivityID(context, id);
    }

    /**
     * Retrieves the DetailsTimesMotions record with the last ID.
     * @param context The application context.
     * @return The DetailsTimesMotions object with the latest ID.
     * @throws Exception If an error occurs during retrieval.
     */
    public static DetailsTimesMotions GetLastID(Context context) throws Exception {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        // Selection of the latest row is left entirely to the repository.
        return repository.getDetailsTimesMotionsLastID(context);
    }

    /**
     * Deletes all DetailsTimesMotions records matching the given ID.
     * @param context The application context.
     * @param id The ID passed to the repository.
     * @return The result of the repository delete.
     */
    public static int deleteAll(Context context, int id) {
        Repository_DetailsTimesMotions repository = new Repository_DetailsTimesMotions();
        // Unlike delete, this takes an id and hands it to the repository's deleteAll.
        return repository.deleteAll(context, id);
    }
}
