/*
 * Wraps Repository_ParticipationStructures so callers can insert, update and query participation
 * structures through static calls. Each method creates a new repository and passes the Context on,
 * holding no state between calls. Structures are read all at once, by id, by a father id, or as
 * the set of fathers.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ParticipationStructures;

import java.util.List;

public class Facade_ParticipationStructures
{
    /**
     * Single insert; the int returned comes straight from the repository.
     */
    public static int addParticipationStructures(Context applicationContext, ParticipationStructures structures){
        Repository_ParticipationStructures repository_participationStructures = new Repository_ParticipationStructures();
        return repository_participationStructures.insert(applicationContext, structures);
    }

    /**
     * Update result comes back as a long, unlike the int from the insert methods.
     */
    public static long updateParticipationStructures(Context applicationContext, ParticipationStructures structure){
        Repository_ParticipationStructures repository_participationStructure = new Repository_ParticipationStructures();
        return repository_participationStructure.update(applicationContext, structure);
    }

    /**
     * Passes the full list to the repository in one call; how an empty list is handled is left to
     * the repository.
     */
    public static int insertAll(Context applicationContext, List<ParticipationStructures> structuresList)
    {
        Repository_ParticipationStructures repository_participationStructures = new Repository_ParticipationStructures();
        return repository_participationStructures.insertAll(applicationContext, structuresList);
    }

    /**
     * Loads every structure row with no filter.
     */
    public static List<ParticipationStructures> GetAll(Context applicationContext) throws Exception
    {
        List<ParticipationStructures> structures;
        Repository_ParticipationStructures repository_participationStructure = new Repository_ParticipationStructures();
        structures = repository_participationStructure.getAllParticipationStructures(applicationContext);
        return structures;
    }

    /**
     * Returns one structure for the given id.
     */
    public static ParticipationStructures GetParticipationStructuresByID(Context applicationContext, int idParticipationStructure) throws Exception
    {
        Repository_ParticipationStructures repository_participationStructure = new Repository_ParticipationStructures();
        return repository_participationStructure.getParticipationStructuresByID(applicationContext, idParticipationStructure);
    }

    /**
     * Pairs with GetParticipationStructuresFathers: this one filters by a given father id and
     * returns a list of matching structures.
     */
    public static List<ParticipationStructures> GetParticipationStructuresByFatherID(Context applicationContext, int fatherID) throws Exception
    {
        Repository_ParticipationStructures repository_participationStructure = new Repository_ParticipationStructures();
        return repository_participationStructure.getParticipationStructuresByFatherID(applicationContext, fatherID);
    }

    /**
     * Takes no id and returns whatever rows the repository selects as fathers, the starting points
     * for the father-id lookup above.
     */
    public static List<ParticipationStructures> GetParticipationStructuresFathers(Context applicationContext) throws Exception
    {
        Repository_ParticipationStructures repository_participationStructure = new Repository_ParticipationStructures();
        return repository_participationStructure.getParticipationStructuresFathers(applicationContext);
    }
}
