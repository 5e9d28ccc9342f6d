/*
 * Stores, deletes and loads Profile objects from the entities.Process package through
 * Repository_Profile, with a new repository made on every call.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Profile;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Profile;

public class Facade_Profile
{
    /**
     * Insert and delete below both take the whole Profile and return the repository's int result.
     */
    public static int add(Context applicationContext, Profile profile){
        Repository_Profile repository_Profile = new Repository_Profile();
        return repository_Profile.insert(applicationContext, profile);
    }

    public static int delete(Context applicationContext, Profile profile){
        Repository_Profile repository_Profile = new Repository_Profile();
        return repository_Profile.delete(applicationContext, profile);
    }

    /**
     * Starts from null and returns the repository's getProfilebyId result unchanged, so null stays
     * possible only if the repository returns it.
     */
    public static Profile GetByID(Context applicationContext, int id) throws Exception
    {
        Profile profile = null;
        Repository_Profile repository_profile = new Repository_Profile();
        profile = repository_profile.getProfilebyId(applicationContext, id);
        return profile;
    }
}
