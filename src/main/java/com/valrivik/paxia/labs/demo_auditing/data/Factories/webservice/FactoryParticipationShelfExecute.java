/*
 * Turns a list of ParticipationShelf records into a VectorParticipationShelfExecute with one
 * DTOParticipationShelfExecute for each non-null record, in list order. An empty list returns an
 * empty vector, and a null list throws NullPointerException from the loop.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOParticipationShelfExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorParticipationShelfExecute;

import java.util.List;

public class FactoryParticipationShelfExecute {
    public static VectorParticipationShelfExecute Get(List<ParticipationShelf> lsParticipationShelf) throws Exception {
        VectorParticipationShelfExecute vector = new VectorParticipationShelfExecute();

        for (ParticipationShelf ps: lsParticipationShelf) {
            if (ps != null) {
                DTOParticipationShelfExecute dtoParticipationShelfExecute = new DTOParticipationShelfExecute();
                // The primary key is always 0, and ParticipationShelfEnabled below is always true,
                // whatever the record holds.
                dtoParticipationShelfExecute.PK_ParticipationShelfID = 0;
                dtoParticipationShelfExecute.FK_VisitID = ps.getVisitId();
                dtoParticipationShelfExecute.FK_JourneyID = ps.getJourneyId();
                dtoParticipationShelfExecute.FK_StoreID = ps.getStoreId();
                dtoParticipationShelfExecute.FK_UserID = ps.getUserId();
                dtoParticipationShelfExecute.FK_ParticipationStructureID = ps.getParticipationStructureId();
                // String.valueOf gives the DTO a text form of getValue(): an int 7 becomes "7",
                // while a double 7 would become "7.0".
                dtoParticipationShelfExecute.ParticipationShelfValue = String.valueOf(ps.getValue());
                // The creation and modified dates are both formatted from getCreationDate(), and
                // each has every space replaced with 'T'.
                dtoParticipationShelfExecute.ParticipationShelfCreationDate = Tools.ParserFormatter_DateToString(ps.getCreationDate()).replace(' ', 'T');
                dtoParticipationShelfExecute.ParticipationShelfModifiedDate = Tools.ParserFormatter_DateToString(ps.getCreationDate()).replace(' ', 'T');
                dtoParticipationShelfExecute.ParticipationShelfEnabled = true;
                vector.add(dtoParticipationShelfExecute);
            }
        }

        return vector;
    }
}
