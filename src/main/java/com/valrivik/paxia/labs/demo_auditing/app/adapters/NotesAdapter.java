/*
 * Shows notes as rows with a title, a creator, a formatted creation date and a checkbox for the
 * captured flag. The constructor reads the current visit id from shared preferences and loads that
 * visit once; getView uses it to disable checkboxes when the visit is finished. Ticking a checkbox
 * writes the captured flag and the current user id to that note in the database. The listener then
 * updates the matching note in data and calls notifyDataSetChanged, so the list redraws. The note
 * id travels through the checkbox's label text, which the listener parses back into an int.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promoter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Note;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promoter;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Supervisor;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.ArrayList;
import java.util.Calendar;

public class NotesAdapter extends ArrayAdapter<Note> {
    int layoutResourceId;
    Context context;
    ArrayList<Note> data = new ArrayList<>();
    /**
     * A reference to this adapter that the anonymous checkbox listener uses to call
     * notifyDataSetChanged.
     */
    NotesAdapter adapter = this;
    private Visit currentVisit;

    /**
     * data and the ArrayAdapter superclass both hold the caller's list, so the listener's in-place
     * edits are what the adapter draws.
     */
    public NotesAdapter(Context context, int resource, ArrayList<Note> objects){
        super(context, resource, objects);
        try {
            layoutResourceId = resource;
            this.context = context;
            data = objects;

            SharedPreferencesConfig preferences = new SharedPreferencesConfig(this.context);
            // The visit is read once, at construction. If the lookup fails, currentVisit stays
            // null, and getView then throws inside its try and returns the row as far as it got.
            int visitId = preferences.getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId");
            this.currentVisit = Facade_Visit.GetByID(this.context, visitId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            ImageHolder holder;
            if (view == null) {
                LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
                view = inflater.inflate(layoutResourceId, parent, false);
                holder = new ImageHolder();
                holder.txtTitle = (TextView) view.findViewById(R.id.txtProd);
                holder.txtDate = (TextView) view.findViewById(R.id.txtNoteDate);
                holder.txtCreator = (TextView) view.findViewById(R.id.txtNoteCreator);
                holder.check = (CheckBox) view.findViewById(R.id.checkProd);
                view.setTag(holder);
            } else {
                holder = (ImageHolder) view.getTag();
            }

            // A null entry skips all binding, and the view is returned as it was inflated or
            // recycled.
            final Note note = data.get(position);
            if (note != null) {
                holder.txtTitle.setText(note.getTitle());

                // The note's user id is tried first as a promoter and then as a supervisor. If
                // neither matches, the creator text is not set and keeps its previous value.
                Promoter promoter = Facade_Promoter.GetByID(this.context, note.getUserId());
                if (promoter != null) holder.txtCreator.setText(promoter.getName());
                else {
                    Supervisor supervisor = Facade_Supervisor.GetByID(this.context, note.getUserId());
                    if (supervisor != null) holder.txtCreator.setText(supervisor.getName());
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(note.getCreationDate());
                int year = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based, so one is added; for example, March comes back
                // as 2 and becomes 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                String monthText = "Mes";
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                // Padding to two digits matches the case labels; for example, 3 becomes "03".
                switch (String.format("%02d", month)){
                    case "01":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_january);
                        break;
                    case "02":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_february);
                        break;
                    case "03":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_march);
                        break;
                    case "04":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_april);
                        break;
                    case "05":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_may);
                        break;
                    case "06":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_june);
                        break;
                    case "07":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_july);
                        break;
                    case "08":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_august);
                        break;
                    case "09":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_september);
                        break;
                    case "10":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_october);
                        break;
                    case "11":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_november);
                        break;
                    case "12":
                        monthText = this.context.getString(R.string.CaptureNote_lbl_december);
                        break;
                }

                // For day 5 of March at 09:07 this gives 05/ plus the March label, then /yyyy,
                // four spaces, and 09:07.
                holder.txtDate.setText(String.format("%02d", day) + "/" + monthText + "/" + String.valueOf(year) + "    " +
                        String.format("%02d", hour) + ":" + String.format("%02d", minute));
                if (note.isCaptured()) {
                    view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorCaptured));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorBackgroundDark));
                }
                holder.check.setOnCheckedChangeListener(null);
                // The note id is stored as the checkbox label so the listener can tell which note
                // the box belongs to.
                holder.check.setText(String.valueOf(note.getId()));
                holder.check.setChecked(note.isCaptured());

                // Checkboxes are disabled only when the visit's status is Finished.
                if (this.currentVisit.getStatusVisit() == Visit.StatusVisit.Finished) {
                    holder.check.setEnabled(false);
                }

                // setChecked above runs while no listener is attached, so binding a recycled view
                // does not write the database.
                holder.check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            CheckBox check = (CheckBox) buttonView;
                            // Reads the note id back from the label that was set during binding; a
                            // label that is not a number throws and is caught below.
                            int noteId = Integer.parseInt(check.getText().toString());

                            //We change the current note as captured in Local Data Base...
                            Note updateNote = Facade_Note.GetNoteByID(context, noteId);
                            updateNote.setCaptured(check.isChecked());
                            SharedPreferencesConfig preferencesConfig = new SharedPreferencesConfig(context);
                            // Records the logged-in user id from preferences as the note's last
                            // modifier.
                            updateNote.setLastModifierId(preferencesConfig.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                            Facade_Note.updateNote(context, updateNote);

                            //...after the note is changed, we Refresh the list
                            int index = 0;
                            Note found = new Note();
                            // A linear search for the note with this id, where index counts the
                            // notes passed over. If none matches, index ends at data.size() and
                            // remove throws. That exception is caught after the database update
                            // has already been written.
                            for(Note note: data){
                                if (note.getId() == noteId){
                                    found = note;
                                    break;
                                }
                                else{
                                    index++;
                                }
                            }
                            found.setCaptured(check.isChecked());

                            // Removing and re-adding at the same index keeps the list order while
                            // swapping in the updated note.
                            data.remove(index);
                            data.add(index, found);
                            // Triggers getView again for the visible rows, which rebinds colours
                            // and checkbox states from data.
                            adapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            return view;
        } catch (Exception ex) {
            ex.printStackTrace();
            return view;
        }
    }

    /**
     * Cached widget references for one note row, kept in that row's view tag.
     */
    static class ImageHolder {
        TextView txtTitle;
        TextView txtDate;
        TextView txtCreator;
        CheckBox check;
    }
}
