/*
 * Routes participation-shelf persistence to Repository_ParticipationShelf. A fresh repository is
 * built for every call with the caller's Context, so nothing is shared between calls. Rows can be
 * read by their own id, by visit, by structure id, or by a three-key sync query, and deleted by
 * id.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ParticipationShelf;

import java.util.List;

public class Facade_ParticipationShelf
{
    /**
     * Declares throws Exception, unlike update and delete here, so callers must handle a checked
     * failure on insert.
     */
    public static int addParticipationShelf(Context applicationContext, ParticipationShelf shelf) throws Exception{
        Repository_ParticipationShelf repository_participationShelf = new Repository_ParticipationShelf();
        return repository_participationShelf.insert(applicationContext, shelf);
    }

    /**
     * Returns the repository's update result as a long, without inspecting it.
     */
    public static long updateParticipationShelf(Context applicationContext, ParticipationShelf shelf){
        Repository_ParticipationShelf repository_participationShelf = new Repository_ParticipationShelf();
        return repository_participationShelf.update(applicationContext, shelf);
    }

    public static List<ParticipationShelf> GetAll(Context applicationContext) throws Exception
    {
        Repository_ParticipationShelf repository_participationShelf = new Repository_ParticipationShelf();
        return repository_participationShelf.getAllParticipationShelf(applicationContext);
    }

    /**
     * Fetches one shelf row by its own id.
     */
    public static ParticipationShelf GetParticipationShelfByID(Context applicationContext, int idParticipationShelf) throws Exception
    {
        Repository_ParticipationShelf repository_participationShelf = new Repository_ParticipationShelf();
        return repository_participationShelf.getParticipationShelfByID(applicationContext, idParticipationShelf);
    }

    /**
     * Returns a list, since a visit can hold several shelf rows.
     */
    public static List<ParticipationShelf> GetParticipationShelfByVisitId(Context applicationContext, int visitId) throws Exception
    {
        Repository_ParticipationShelf repository_participationShelf = new Repository_ParticipationShelf();
        return repository_participationShelf.GetParticipationShelfByVisitId(applicationContext, visitId);
    }

    /**
     * Returns a single shelf for a structure id, in contrast to the visit lookup's list.
     */
    public static ParticipationShelf GetParticipationShelfByStructureID(Context applicationContext, int participationStructureID) throws Exception
    {
        Repository_ParticipationShelf repository_participationShelf = new Repository_ParticipationShelf();
        return repository_participationShelf.getParticipationShelfByStructureID(applicationContext, participationStructureID);
    }

    /**
     * Forwards three ints, in order: the structure id, globalId and participationShelfId, to
     * GetParticipationShelfSyncVisitId. The method name refers to a visit id, but no parameter
     * carries one under that name.
     */
    public static List<ParticipationShelf> GetParticipationShelfByStructureIDAndVisitId(Context applicationContext, int participationStructureID, int globalId, int participationShelfId) throws Exception
    {
        Repository_ParticipationShelf repository_participationShelf = new Repository_ParticipationShelf();
        return repository_participationShelf.GetParticipationShelfSyncVisitId(applicationContext, participationStructureID, globalId, participationShelfId);
    }

    /**
     * Deletes by integer id rather than by entity, and returns the repository's int result.
     */
    public static int delete(Context applicationContext, int idParticipationShelf)
    {
        Repository_ParticipationShelf repository_participationShelf = new Repository_ParticipationShelf();
        return repository_participationShelf.delete(applicationContext, idParticipationShelf);
    }
}
