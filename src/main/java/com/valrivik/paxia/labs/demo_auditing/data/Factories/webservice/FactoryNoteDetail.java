/*
 * Builds the detail vector for one Note. A null note gives an empty VectorNoteDetail; otherwise
 * the vector holds exactly one DTONoteDetails with the note id, a user id and the captured and
 * delete flags. FactoryNote calls it once per note.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.ApplicationContextProvider;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTONoteDetails;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorNoteDetail;

public class FactoryNoteDetail {
    public static VectorNoteDetail Get(Note objNote) throws Exception {
        VectorNoteDetail vecNote = new VectorNoteDetail();

        if (objNote != null) {
            DTONoteDetails dtoNoteDetail = new DTONoteDetails();
            dtoNoteDetail.NoteID = objNote.getId();
            // A nonzero last-modifier id, such as 42, is sent unchanged. When it is 0, the user id
            // is read instead as an integer preference through SharedPreferencesConfig, under a
            // fixed key, using the application context.
            if(objNote.getLastModifierId() != 0) {
               dtoNoteDetail.UserID = objNote.getLastModifierId();
            } else {
               dtoNoteDetail.UserID =
                       new SharedPreferencesConfig(ApplicationContextProvider.getContext()).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
            }
            dtoNoteDetail.NoteRead = objNote.isCaptured();
            dtoNoteDetail.NoteDelete = objNote.isDelete();
            vecNote.add(dtoNoteDetail);
        }

        return vecNote;
    }
}
