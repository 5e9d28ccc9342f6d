/*
 * Turns the user's competition activity records into a vector of web-service DTOs, skipping null
 * entries and keeping list order. Each DTO copies the visit, user, journey, store, activity type,
 * manufacturer and brand keys plus the quantity and comment. Its images are built by
 * FactoryCompetitionImage. Exceptions, including the one a null list raises in the for-each,
 * propagate to the caller.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOCompetitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorCompetitionExecute;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector de competencia ejecutada
 */

public class FactoryCompetitionExecute {

    /**
     * Creamos el Vector de competencia ejecutada
     * @param lstActivityCompetition List de actividades de competencia
     * @return VectorCompetitionExecute Vector de DTOs de competencia ejecutada
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorCompetitionExecute Get(List<ActivityCompetition> lstActivityCompetition) throws Exception {
        VectorCompetitionExecute vectorCompetitionExecute = new VectorCompetitionExecute();

        for (ActivityCompetition objActivityCompetition : lstActivityCompetition) {
            if (objActivityCompetition != null) {
                DTOCompetitionExecute dtoCompetitionExecute = new DTOCompetitionExecute();
                // The key is always sent as 0; the local record's own id is not copied.
                dtoCompetitionExecute.PK_ActivityCompetitionID = 0;
                dtoCompetitionExecute.FK_VisitID = objActivityCompetition.getVisitId();
                dtoCompetitionExecute.FK_UserID = objActivityCompetition.getUserId();
                dtoCompetitionExecute.FK_JourneyID = objActivityCompetition.getJourneyId();
                dtoCompetitionExecute.FK_StoreID = objActivityCompetition.getStoreId();
                dtoCompetitionExecute.FK_ActivityTypeID = objActivityCompetition.getActivitiesTypeCompetitionId();
                dtoCompetitionExecute.FK_CompetitionManufacturerID = objActivityCompetition.getCompetitionManufacturerId();
                dtoCompetitionExecute.FK_CompetitionBrandID = objActivityCompetition.getCompetitionBrandId();
                dtoCompetitionExecute.ActivityCompetitionQuantity = objActivityCompetition.getQuantity();
                dtoCompetitionExecute.ActivityCompetitionComment = objActivityCompetition.getComment();
                // Every space in the formatted date becomes 'T', which joins its date and time
                // parts.
                dtoCompetitionExecute.ActivityCompetitionCreationDate = Tools.ParserFormatter_DateToString(objActivityCompetition.getCreationDate()).replace(' ','T');
                // Filled from the creation date as well, so both dates in the DTO match.
                dtoCompetitionExecute.ActivityCompetitionModifiedDate = Tools.ParserFormatter_DateToString(objActivityCompetition.getCreationDate()).replace(' ','T');
                // Only 1 counts as enabled; every other value sends false.
                dtoCompetitionExecute.ActivityCompetitionEnabled = objActivityCompetition.getEnabled() == 1;
                // An exception while building the images aborts the whole vector, because nothing
                // here catches it.
                dtoCompetitionExecute.CompetitionImage = FactoryCompetitionImage.Get(objActivityCompetition.getLsImages());
                vectorCompetitionExecute.add(dtoCompetitionExecute);
            }
        }

        return vectorCompetitionExecute;
    }
}
