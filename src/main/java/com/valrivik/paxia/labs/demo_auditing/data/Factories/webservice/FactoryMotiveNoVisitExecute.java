/*
 * Wraps one MotiveNoVisitExecute in a VectorMotiveNoVisitExecute. A null argument gives an empty
 * vector; otherwise the vector holds exactly one DTO, whose evidence vector receives a copy of the
 * record's image bytes.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOMotiveNoVisitExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorMotiveNoVisitExecute;

public class FactoryMotiveNoVisitExecute {
    public static VectorMotiveNoVisitExecute Get(MotiveNoVisitExecute motiveNoVisitExecute) throws Exception {
        VectorMotiveNoVisitExecute vector = new VectorMotiveNoVisitExecute();

        if (motiveNoVisitExecute != null) {
            DTOMotiveNoVisitExecute dtoMotiveNoVisitExecute = new DTOMotiveNoVisitExecute();
            dtoMotiveNoVisitExecute.FK_MotiveID = motiveNoVisitExecute.getMotiveId();
            dtoMotiveNoVisitExecute.FK_MotiveTypeID = motiveNoVisitExecute.getMotiveTypeId();
            dtoMotiveNoVisitExecute.MotiveNote = motiveNoVisitExecute.getNoteText();
            // The evidence vector is created before the image check, so a record whose getImage()
            // is null still yields a DTO with an empty, non-null MotiveEvidence.
            dtoMotiveNoVisitExecute.MotiveEvidence = new VectorByte();

            if (motiveNoVisitExecute.getImage() != null) {
                byte[] ims1 = motiveNoVisitExecute.getImage();
                // Each primitive byte is boxed into a Byte and appended in order, so a 3-byte
                // image becomes a 3-element vector.
                for (byte im : ims1) {
                    Byte bt = im;
                    dtoMotiveNoVisitExecute.MotiveEvidence.add(bt);
                }
            }

            vector.add(dtoMotiveNoVisitExecute);
        }

        return vector;
    }
}
