/*
 * Maps each non-null Note in a list to a DTONote inside a VectorNote, keeping list order and
 * skipping nulls. For each note it also calls FactoryNoteDetail.Get, which builds a one-element
 * detail vector from that same note. A null list throws NullPointerException at the loop.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTONote;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorNote;

import java.util.List;

public class FactoryNote {
    public static VectorNote Get(List<Note> lsNote) throws Exception {
        VectorNote vNote = new VectorNote();

        for (Note note: lsNote) {
            if (note != null) {
                DTONote dtoNote = new DTONote();
                // Unlike most factories here, the note's own id is copied into the primary key
                // instead of sending 0.
                dtoNote.PK_NoteID = note.getId();
                dtoNote.FK_VisitID = note.getVisitId();
                dtoNote.FK_UserID = note.getUserId();
                dtoNote.FK_JourneyID = note.getJourneyId();
                dtoNote.FK_StoreID = note.getStoreId();
                dtoNote.NoteTitle = note.getTitle();
                dtoNote.NoteText = note.getNoteText();
                // Any nonzero value counts as enabled, so both 1 and 2 give true and only 0 gives
                // false.
                dtoNote.NoteEnabled = (note.getEnabled() != 0);
                // The capture date and the creation date are both formatted from
                // getCreationDate(); only the modified date below uses getModificationDate().
                dtoNote.NoteCaptureDate = Tools.ParserFormatter_DateToString(note.getCreationDate()).replace(' ', 'T');
                dtoNote.NoteCreationDate = Tools.ParserFormatter_DateToString(note.getCreationDate()).replace(' ', 'T');
                dtoNote.NoteModifiedDate = Tools.ParserFormatter_DateToString(note.getModificationDate()).replace(' ', 'T');
                dtoNote.Details = FactoryNoteDetail.Get(note);
                vNote.add(dtoNote);
            }
        }

        return vNote;
    }
}
