package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorString;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector tipo String (texto)
 */

public class FactoryLog {

    /**
     * Creamos el Vector tipo String (texto)
     * @param lstErrors Lista de errores**/
    public static VectorString Get(List<String> lstErrors) throws Exception {
        // Null entries are skipped and order is kept. A null list throws NullPointerException at
        // the loop.
        VectorString vectorString = new VectorString();

        for (String errores : lstErrors)
        {
            if (errores != null) {
                vectorString.add(errores);
            }
        }

        return vectorString;
    }
}
