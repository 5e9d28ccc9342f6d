/*
 * Stores and reads Costumer configuration through Repository_Costumer. Add builds a new Costumer
 * from the input instead of storing the given object, and GetLastConfiguration returns the
 * repository's getCostumer result.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumer;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Costumer;

import java.util.Date;

public class Facade_Costumer {
    /**
     * Stores a copy with enabled set to 1 and the current date. The catch block rethrows the
     * exception unchanged.
     */
    public static void Add(Costumer costumer,Context context) throws Exception {
        try {

            Costumer costumerTemp = new Costumer();

            // Only the name and logo are taken from the argument; any other field set on the input
            // is left out of the stored copy.
            costumerTemp.setName(costumer.getName());
            costumerTemp.setEnabled(1);
            costumerTemp.setDate(new Date());
            costumerTemp.setLogo(costumer.getLogo());

            Repository_Costumer costumerService = new Repository_Costumer();
            // Any value that insert returns is ignored, and Add itself returns nothing.
            costumerService.insert(context, costumerTemp);

        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Takes no id; which Costumer comes back is decided by the repository's getCostumer.
     */
    public static Costumer GetLastConfiguration(Context context) throws Exception {
        Repository_Costumer costumerService=new Repository_Costumer();
        return costumerService.getCostumer(context);
    }
}
