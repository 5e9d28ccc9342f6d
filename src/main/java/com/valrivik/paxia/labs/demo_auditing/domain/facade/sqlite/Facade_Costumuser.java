/*
 * Handles Costumuser accounts by handing each operation to a new Repository_Costumuser per call:
 * login lookup, insertion, password and profile updates, status change and deletion. Results are
 * returned unchanged, and the class keeps no state. Most methods take a Context, but UpdateProfile
 * and UpdateProfile_notconnection pass only the Costumuser, so the repository gets no Context from
 * them.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Costumuser;

import java.util.Date;

public class Facade_Costumuser {


    /**
     * Passes the user name and password to GetUser exactly as given; no trimming or hashing
     * happens here.
     */
    public  static Costumuser GetUserByNameAndPsw(Context context, String userName, String password) throws Exception {

        Repository_Costumuser costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.GetUser(context, userName, password);
    }

    public  static int AddUser(Context context,Costumuser costumuser) throws Exception {

        Repository_Costumuser costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.Insert(context, costumuser);
    }

    /**
     * Sends the password, a birth date and the user id to the repository in one update call.
     */
    public static int UpdatePassword(Context context, String password, Date birthdate, int Id) throws Exception {

        Repository_Costumuser costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.UpdatePassword(context, password, birthdate, Id);    }

    /**
     * Reads by id through the repository's Get, while GetUserInfo reads by id through its
     * GetUser(context, id) overload, even though both take the same arguments.
     */
    public static Costumuser GetUser(Context context, int id) {

            Repository_Costumuser costumUserRepository = new Repository_Costumuser();
            return costumUserRepository.Get(context, id);

    }

    public static long UpdateProfile(Costumuser costumuser) {

        Repository_Costumuser costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.UpdateProfile(costumuser);

    }

    /**
     * Takes the same argument as UpdateProfile but calls the repository's
     * UpdateProfile_notconnection variant instead.
     */
    public static long UpdateProfile_notconnection(Costumuser costumuser) {

        Repository_Costumuser costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.UpdateProfile_notconnection(costumuser);

    }

    public static int DeleteUser(Context context, int costumuserid) {

        Repository_Costumuser  costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.Delete(context, costumuserid);

    }

    /**
     * Takes only a password and no user id, so the repository decides which account changes.
     */
    public static int UpdatePasswordRecovery(Context context, String password) {

        Repository_Costumuser  costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.UpdatePasswordRecovery(context, password);

    }

    public static int UpdateStatus(Context context,Costumuser item) {

        Repository_Costumuser  costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.UpdateStatus( context, item);

    }

    /**
     * Passes only the Context; which record counts as last is decided by the repository.
     */
    public static Costumuser GetLast(Context context) {

        Repository_Costumuser  costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.GetLast(context);

    }
    public static Costumuser GetUserInfo(Context context, int id) {

        Repository_Costumuser  costumUserRepository = new Repository_Costumuser();
        return costumUserRepository.GetUser(context,id);

    }


}
