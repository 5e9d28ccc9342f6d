package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorActivationProducs;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector de objetos de productos implicados en una activación
 */

public class FactoryActivationProducts {

    /**
     * Creamos el Vector de productos en una activación
     * @param lstActivationProducts List de productos en una activación
     * @return VectorActivationProducs DTO de productos en una activación
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorActivationProducs Get(List<ActivationExecuteProducts> lstActivationProducts) throws Exception {
        // Only product IDs are sent, one per entry, in list order. A null list throws
        // NullPointerException at the loop.
        VectorActivationProducs vectorActivationProducs = new VectorActivationProducs();

        for (ActivationExecuteProducts objActivationExecuteProducts : lstActivationProducts) {
            if (lstActivationProducts != null) {
                vectorActivationProducs.add(objActivationExecuteProducts.getProductId());
            }
        }

        return vectorActivationProducs;
    }
}
