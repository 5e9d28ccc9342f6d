/*
 * Converts locally stored activation executions into a vector of web-service DTOs, one DTO for
 * each non-null entry, in list order. Each DTO copies the foreign keys, quantity and description
 * and formats the dates. Its evidence images, product ids and field values are built by the
 * matching factories. A null list throws from the for-each, and any exception from the nested
 * factories reaches the caller through the throws clause.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOActivationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorActivationExecute;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector de activación implementación para la ejecución
 */

public class FactoryActivationExecute {

    /**
     * Creamos el Vector de ActivationExecute
     * @param lstActivationsExecute lista de ActivationsExecute que ejecutó el usuario
     * @return VectorActivationExecute vector de DTOActivationExecute
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorActivationExecute Get(List<ActivationsExecute> lstActivationsExecute) throws Exception {
        VectorActivationExecute vectorActivationExecute = new VectorActivationExecute();

        for (ActivationsExecute objActivationExecute : lstActivationsExecute) {
            if (objActivationExecute != null) {
                DTOActivationExecute dtoActivationExecute = new DTOActivationExecute();

                // The key is sent as 0 instead of being taken from the local record.
                dtoActivationExecute.PK_ActivationExecuteID = 0;
                dtoActivationExecute.FK_VisitID = objActivationExecute.getVisitId();
                dtoActivationExecute.FK_JourneyID = objActivationExecute.getJourneyId();
                dtoActivationExecute.FK_StoreID = objActivationExecute.getStoreId();
                dtoActivationExecute.FK_UserID = objActivationExecute.getUserId();
                dtoActivationExecute.FK_ActivationTypeID = objActivationExecute.getActivationTypeId();
                dtoActivationExecute.FK_PlacementStatusID = objActivationExecute.getPlacementStatusId();
                dtoActivationExecute.FK_TypesLocationID = objActivationExecute.getLocationTypeId();
                dtoActivationExecute.FK_ActivationID = objActivationExecute.getActivationId();
                // The DTO carries the quantity as text, so 3 becomes "3".
                dtoActivationExecute.ActivationQuantity = String.valueOf(objActivationExecute.getQuantity());
                dtoActivationExecute.ActivationDescription = objActivationExecute.getDescription();
                // Every space in the formatted date becomes 'T', which joins its date and time
                // parts into one token.
                dtoActivationExecute.ActivationExecuteCreationDate =  Tools.ParserFormatter_DateToString(objActivationExecute.getCreationDate()).replace(' ','T');
                // The modified date is also filled from the creation date, so both fields hold the
                // same value.
                dtoActivationExecute.ActivationExecuteModifiedDate =  Tools.ParserFormatter_DateToString(objActivationExecute.getCreationDate()).replace(' ','T');
                // Only an enabled value of exactly 1 maps to true; 0 or any other number gives
                // false.
                dtoActivationExecute.ActivationExecuteEnabled = objActivationExecute.getEnabled() == 1;
                dtoActivationExecute.EvidencesActivation = FactoryEvidencesActivation.Get(objActivationExecute.getLsImages());
                dtoActivationExecute.Products = FactoryActivationProducts.Get(objActivationExecute.getLsProducts());
                dtoActivationExecute.FieldValuesActivation = FactoryFieldValuesActivation.Get(objActivationExecute.getLsFields());
                // DTOs are appended in the order the records arrive, minus the skipped nulls.
                vectorActivationExecute.add(dtoActivationExecute);
            }
        }

        return vectorActivationExecute;
    }
}
