/*
 * Builds the web-service vector of exhibition executions from local records, one DTO for each
 * non-null entry, in list order. Each DTO copies the exhibition, visit, user, store, journey,
 * space type, placement status and location keys along with the type and description. Its dates
 * are formatted through Tools, and its product and image vectors come from
 * FactoryExhibitionProduct and FactoryExhibitionImages. A null list throws from the for-each, and
 * exceptions from the nested factories propagate to the caller.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorExhibitionExecute;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector de ejecución de exhibiciones
 */

public class FactoryExhibitions {

    /**
     * Creamos el Vector de ejecución de exhibiciones
     * @param lstExhibitionExecute List de las ejecuciones de exhibiciones
     * @return VectorExhibitionExecute DTO de ejecuciones de exhibiciones
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorExhibitionExecute Get(List<ExhibitionExecute> lstExhibitionExecute) throws Exception {
        VectorExhibitionExecute vectorExhibitionExecute = new VectorExhibitionExecute();

        for (ExhibitionExecute objExhibitionExecute : lstExhibitionExecute) {
            if (objExhibitionExecute != null) {
                DTOExhibitionExecute dtoExhibitionExecute = new DTOExhibitionExecute();

                // The key is sent as 0 rather than taken from the local record.
                dtoExhibitionExecute.PK_ExhibitionExecuteID = 0;
                dtoExhibitionExecute.FK_ExhibitionID = objExhibitionExecute.getExhibitionId();
                dtoExhibitionExecute.FK_VisitID = objExhibitionExecute.getVisitId();
                dtoExhibitionExecute.FK_UserID = objExhibitionExecute.getUserId();
                dtoExhibitionExecute.FK_StoreID = objExhibitionExecute.getStoreId();
                dtoExhibitionExecute.FK_JourneyID = objExhibitionExecute.getJourneyId();
                dtoExhibitionExecute.FK_SpaceTypeID = objExhibitionExecute.getSpaceTypeId();
                dtoExhibitionExecute.FK_PlacementStatusID = objExhibitionExecute.getPlacementStatusId();
                dtoExhibitionExecute.FK_LocationTypeID = objExhibitionExecute.getLocationTypeId();
                // The type value is copied unchanged from the local record.
                dtoExhibitionExecute.ExhibitionExecuteType = objExhibitionExecute.getType();
                // Every space in the formatted date becomes 'T', which joins its date and time
                // parts into one token.
                dtoExhibitionExecute.ExhibitionExecuteCreationDate = Tools.ParserFormatter_DateToString(objExhibitionExecute.getCreationDate()).replace(' ','T');
                // Filled from the creation date too, so the creation and modified dates are always
                // equal here.
                dtoExhibitionExecute.ExhibitionExecuteModifiedDate = Tools.ParserFormatter_DateToString(objExhibitionExecute.getCreationDate()).replace(' ','T');
                // Only an enabled value of exactly 1 becomes true; 0 or any other value becomes
                // false.
                dtoExhibitionExecute.ExhibitionExecuteEnabled = objExhibitionExecute.getEnabled() == 1;
                dtoExhibitionExecute.ExhibitionExecuteDescription = objExhibitionExecute.getDescription();
                // An exception from either nested factory aborts the whole vector, because nothing
                // here catches it.
                dtoExhibitionExecute.ExhibitionProducts = FactoryExhibitionProduct.Get(objExhibitionExecute.getLsProducts());
                dtoExhibitionExecute.ExhibitionImages = FactoryExhibitionImages.Get(objExhibitionExecute.getLsImages());
                vectorExhibitionExecute.add(dtoExhibitionExecute);
            }
        }

        return vectorExhibitionExecute;
    }
}
