/*
 * Looks up a Costumuser, the webservice entity type, from local storage through
 * Repository_Costumuser, either by username plus clave or by numeric id; any failure propagates as
 * Exception.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Costumuser;

public class Facade_User {

    public static Costumuser GetUserByNameAndPsw(Context ctx,  String username, String clave ) throws Exception {
      return new Repository_Costumuser().GetUser(ctx, username, clave);
    }

    public static Costumuser GetUserId(Context ctx,  int ID ) throws Exception{
        return new Repository_Costumuser().Get(ctx, ID);
    }
    
}
