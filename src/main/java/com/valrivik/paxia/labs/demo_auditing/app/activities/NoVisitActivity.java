package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Camera.CameraActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.Security.Configuration;
import com.valrivik.paxia.labs.demo_auditing.app.ImageViewers.ImageViewerActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisitExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for recording why a store on the journey was not visited: an event type, a reason within
 * that type, a note and at most one photo. Saving stores the record and marks the visit Unvisited,
 * then returns to the route.
 */
public class NoVisitActivity extends AppCompatActivity {
    private Spinner spr_Motives, spr_MotiveTypes;
    private ImageButton btnAddPicture;
    private Button btnMotiveSave;
    private EditText tvObservations;
    private IllegalArgumentException validationError;
    private List<MotiveNoVisit> Motives;
    private List<MotiveNoVisitType> MotiveTypes;
    private int visitId, parentId, journeyId, storeId, selectedMotiveType, signout = 0, back = 0;
    NoVisitActivity activity;
    Bitmap btmSelected;
    Gallery gallery;
    List<byte[]> lsimgs = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // The parent call finishes the activity; the route screen is then opened explicitly so
        // back always returns there.
        super.onBackPressed();
        startActivity(new Intent(this, RouteActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_visit);

        activity = this;
        // Each id falls back to 0 when the extra is missing.
        visitId = getIntent().getIntExtra("VisitId", 0);
        storeId = getIntent().getIntExtra("StoreId", 0);
        journeyId = getIntent().getIntExtra("JourneyId", 0);

        setControls();
        loadControls();
        setEvents();

        try {
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView parent, View v, int position, long id) {
                    try {
                        btmSelected = Tools.GetImage(lsimgs.get(position));
                        // The chosen image reaches the viewer through Configuration, not as an
                        // intent extra. Only the position goes in the intent, and the viewer sends
                        // it back to say which image to delete.
                        Configuration.set_ImageEvidence(Tools.GetByteArray(btmSelected));
                        Intent it = new Intent(NoVisitActivity.this, ImageViewerActivity.class);
                        it.putExtra("Position", position);
                        it.putExtra("Title", getString(R.string.no_visit_msg_evidence));
                        // Request code 2 is the image viewer; onActivityResult removes an image
                        // only for this code.
                        startActivityForResult(it, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gallery.setAdapter(new ImageAdapter(activity));
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_show, ex, true);
        }
    }

    private void setControls() {
        new toolBars(this);
        spr_Motives = (Spinner) findViewById(R.id.activity_No_visit_motive);
        spr_MotiveTypes = (Spinner) findViewById(R.id.activity_No_visit_motiveTypes);
        btnAddPicture = (ImageButton) findViewById(R.id.btnCamera);
        gallery = (Gallery) findViewById(R.id.galGalery);
        btnMotiveSave = (Button) findViewById(R.id.btnMotiveSave);
        tvObservations = (EditText) findViewById(R.id.txtMotiveObservations);
    }

    private void loadControls() {
        try {
            int i;
            List<String> values = new ArrayList<>();
            MotiveTypes = Facade_MotiveNoVisitType.GetAll(this);
            MotiveNoVisitType motiveNoVisitType = new MotiveNoVisitType();
            motiveNoVisitType.setMotiveTypeName(getString(R.string.no_visit_lbl_select_event));
            motiveNoVisitType.setId(0);
            // The placeholder goes in at position 0 with id 0, so spinner positions line up with
            // list indexes and position 0 always means nothing chosen; Validates relies on this.
            MotiveTypes.add(0, motiveNoVisitType);
            for (MotiveNoVisitType P : MotiveTypes) {
                values.add(P.getMotiveTypeName());
            }
            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_custom_item, R.id.tvItem, values);
            spr_MotiveTypes.setAdapter(adapter);

            // A fresh adapter selects position 0, the placeholder, so reasons stay disabled until
            // a real event type is picked.
            if(MotiveTypes.get(spr_MotiveTypes.getSelectedItemPosition()).getId() < 1){
                spr_Motives.setEnabled(false);
            }

            MotiveNoVisitExecute MotiveNoVisitExecute = Facade_MotiveNoVisitExecute.getByStoreID(activity, this.storeId, this.journeyId);
            if (MotiveNoVisitExecute.getMotiveTypeId() > 0) {
                // Finds the stored type's index in MotiveTypes. With types [placeholder, id 3, id
                // 7] and a stored type of 7, i ends at 2. If no id matches, the loop runs out and
                // i is left on the last index.
                i = -1;
                for (MotiveNoVisitType P : MotiveTypes) {
                    i++;
                    if (P.getId() == MotiveNoVisitExecute.getMotiveTypeId()) {
                        break;
                    }
                }
                spr_MotiveTypes.setSelection(i, false);
                loadControlsMotives(MotiveNoVisitExecute.getMotiveTypeId(), MotiveNoVisitExecute.getMotiveId());
                // Restores the saved note and photo so an existing record can be edited.
                tvObservations.setText(MotiveNoVisitExecute.getNoteText());
                if(MotiveNoVisitExecute.getImage() != null){
                    lsimgs.add(MotiveNoVisitExecute.getImage());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setEvents() {
        spr_MotiveTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try {
                    // The spinner position indexes straight into MotiveTypes because its adapter
                    // was built from that same list in the same order.
                    selectedMotiveType = MotiveTypes.get(spr_MotiveTypes.getSelectedItemPosition()).getId();
                    // Changing the type reloads the reasons for that type with nothing
                    // preselected.
                    loadControlsMotives(selectedMotiveType, 0);
                } catch (Exception e) {
                    MessageCreator.MakeToast(activity, activity.getString(R.string.no_visit_msg_error_filter)).show();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnMotiveSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabled so repeated taps cannot save twice while this runs. The finally block
                // in MotiveSave and MotiveUpdate turns it back on on every path.
                btnMotiveSave.setEnabled(false);
                MotiveNoVisitExecute MotiveNoVisitExecute = Facade_MotiveNoVisitExecute.getByStoreID(activity, storeId, journeyId);
                // A stored reason id above 0 means this store and journey already have a record,
                // so it is updated under its own id instead of being inserted again.
                if (MotiveNoVisitExecute.getMotiveId() > 0) {
                    MotiveUpdate(MotiveNoVisitExecute.getId());
                } else {
                    MotiveSave();
                }
            }
        });
        btnAddPicture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only one picture is allowed per record; a second attempt shows the limit message
                // instead.
                if(lsimgs.size() < 1){
                    // Stays disabled while the camera is open. onActivityResult turns it back on
                    // for any result.
                    btnAddPicture.setEnabled(false);
                    TakePicture();
                } else {
                    AlertDialog mensaje = MessageCreator.MakeDialog(activity,
                            getString(R.string.msj_alert),
                            getString(R.string.no_visit_msg_max_pictures),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) { }
                            }, false).create();
                    // The transparent window background lets the dialog's own layout show through;
                    // the button colour is set in onShow because the button exists only once the
                    // dialog is shown.
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mensaje.getButton(
                                    AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            }
        });
    }

    private void MotiveSave() {
        try {
            Validates();
            MotiveNoVisitExecute MotiveNoVisitExecute = new MotiveNoVisitExecute();

            int intId;
            try {
                // New ids continue from the highest stored one, so a last id of 41 gives 42. If
                // the lookup throws, numbering starts at 1.
                intId = Facade_MotiveNoVisitExecute.GetLastID(activity) + 1;
            } catch (Exception e) {
                e.printStackTrace();
                intId = 1;
            }
            MotiveNoVisitExecute.setId(intId);
            MotiveNoVisitExecute.setMotiveId(Motives.get(spr_Motives.getSelectedItemPosition()).getId());
            MotiveNoVisitExecute.setMotiveTypeId(MotiveTypes.get(spr_MotiveTypes.getSelectedItemPosition()).getId());
            MotiveNoVisitExecute.setJourneyId(journeyId);
            MotiveNoVisitExecute.setStoreId(storeId);
            MotiveNoVisitExecute.setVisitId(visitId);
            MotiveNoVisitExecute.setUserId(new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
            MotiveNoVisitExecute.setCreationDate(new Date());
            MotiveNoVisitExecute.setNoteText(tvObservations.getText().toString());
            // Only the first image is kept in the record, which matches the one-picture limit.
            if(lsimgs.size() > 0) {
                MotiveNoVisitExecute.setImage(lsimgs.get(0));
            }

            Facade_MotiveNoVisitExecute.addMotiveNoVisitExecute(activity, MotiveNoVisitExecute);
            // The visit is marked Unvisited only after the reason is stored, so a failed insert
            // leaves the visit status unchanged.
            Visit visit = Facade_Visit.GetByID(activity, visitId);
            visit.setStatusVisit(Visit.StatusVisit.Unvisited);
            Facade_Visit.update(activity, visit);

            startActivity(new Intent().setClass(this, RouteActivity.class));
            activity.finish();
        } catch (IllegalArgumentException e) {
            validationError = e;
            // Runs on the UI thread because the alert must be built and shown there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeAlert(activity,
                            validationError.getMessage(),
                            null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mensaje.getButton(
                                    AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, getString(R.string.no_visit_msg_error_save), ex, true);
        } finally {
            // Posted to the UI thread so the button is re-enabled even when the save ends with an
            // exception.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnMotiveSave.setEnabled(true);
                }
            });
        }
    }

    private void MotiveUpdate(int id) {
        try {
            Validates();
            MotiveNoVisitExecute MotiveNoVisitExecute = new MotiveNoVisitExecute();

            MotiveNoVisitExecute.setId(id);
            MotiveNoVisitExecute.setMotiveId(Motives.get(spr_Motives.getSelectedItemPosition()).getId());
            MotiveNoVisitExecute.setMotiveTypeId(MotiveTypes.get(spr_MotiveTypes.getSelectedItemPosition()).getId());
            MotiveNoVisitExecute.setJourneyId(journeyId);
            MotiveNoVisitExecute.setStoreId(storeId);
            MotiveNoVisitExecute.setVisitId(visitId);
            MotiveNoVisitExecute.setUserId(new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
            MotiveNoVisitExecute.setCreationDate(new Date());
            MotiveNoVisitExecute.setNoteText(tvObservations.getText().toString());
            if(lsimgs.size() > 0){
                MotiveNoVisitExecute.setImage(lsimgs.get(0));
            }

            Facade_MotiveNoVisitExecute.updateMotiveNoVisitExecute(activity, MotiveNoVisitExecute);
            Visit visit = Facade_Visit.GetByID(activity, visitId);
            visit.setStatusVisit(Visit.StatusVisit.Unvisited);
            Facade_Visit.update(activity, visit);
            startActivity(new Intent().setClass(this, RouteActivity.class));
            activity.finish();
        } catch (IllegalArgumentException e) {
            validationError = e;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeAlert(activity,
                            validationError.getMessage(),
                            null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mensaje.getButton(
                                    AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, getString(R.string.no_visit_msg_error_save), ex, true);
        } finally {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnMotiveSave.setEnabled(true);
                }
            });
        }
    }

    private void loadControlsMotives(int MotiveTypeId, int MotiveId) {
        try {
            spr_Motives.setEnabled(true);
            int indice;
            List<String> values = new ArrayList<>();
            // Reasons come filtered by the chosen type id. A new placeholder is added at index 0
            // every time, so this list always has at least one entry.
            Motives = Facade_MotiveNoVisit.GetMotivesByTypeID(this, MotiveTypeId);
            MotiveNoVisit motive = new MotiveNoVisit();
            motive.setMotiveName(getString(R.string.no_visit_lbl_select_reason));
            motive.setId(0);
            Motives.add(0, motive);
            for (MotiveNoVisit P : Motives) {
                values.add(P.getMotiveName());
            }
            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_custom_item, R.id.tvItem, values);
            spr_Motives.setAdapter(adapter);

            if (MotiveId > 0) {
                // Same search as for the types. If the stored reason id is not in this type's
                // list, indice is left on the last entry.
                indice = -1;
                for (MotiveNoVisit P : Motives) {
                    indice++;
                    if (P.getId() == MotiveId) {
                        break;
                    }
                }
                spr_Motives.setSelection(indice, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void Validates() {
        // Position 0 is the placeholder entry, so it counts as no selection.
        if (spr_MotiveTypes.getSelectedItemPosition() == 0 && back == 0) {
            throw new IllegalArgumentException(getString(R.string.no_visit_msg_select_event));
        }
        if (spr_Motives.getSelectedItemPosition() == 0 && back == 0) {
            throw new IllegalArgumentException(getString(R.string.no_visit_msg_select_rea));
        }
    }

    private void TakePicture() {
        try {
            System.gc();
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Both factors are cast to long before multiplying so the product cannot overflow int.
            // For example, 4096-byte blocks × 1,000,000 free blocks is 4,096,000,000 bytes, which
            // is above Integer.MAX_VALUE.
            long sd = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
            // less than 100 MB free on external storage
            if (sd / 1048576 < 100) {
                final AlertDialog mensaje = MessageCreator.MakeDialog(activity,
                        getString(R.string.msj_alert),
                        getString(R.string.no_visit_msg_memory),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) { }
                        }, false).create();
                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        mensaje.getButton(
                                AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                    }
                });
                mensaje.show();
            } else {
                Intent intent = new Intent(this, CameraActivity.class);
                // Request code 1 is the camera; the result carries the saved file path under
                // "Address".
                startActivityForResult(intent, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, getString(R.string.no_visit_msg_error_take), ex, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled here for every request code, which also covers a camera that was cancelled or
        // failed.
        btnAddPicture.setEnabled(true);
        Bitmap btm;
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        btm = Tools.GetBitmapEvidence(data.getStringExtra("Address"));
                        lsimgs.add(Tools.GetByteArray(btm));
                        // The adapter is rebuilt so the gallery redraws from the updated lsimgs.
                        gallery.setAdapter(new ImageAdapter(activity));
                        btmSelected = btm;
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogManager.MakeError(this, getString(R.string.no_visit_msg_error_picture), e, true);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    MessageCreator.MakeToast(activity, getString(R.string.no_visit_msg_take_cancel)).show();
                } else {
                    LogManager.MakeError(this, getString(R.string.no_visit_msg_error_process), null, true);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // -1 is the default when the viewer returns no position, and it means nothing
                    // is removed.
                    int position = data.getIntExtra("Position", -1);
                    if(position != -1){
                        // The position is an int, so this removes by index and not by object.
                        lsimgs.remove(position);
                        gallery.setAdapter(new ImageAdapter(activity));
                    }
                }
                break;
        }
    }

    /**
     * Reads lsimgs directly, so the count and the images always reflect the list at the time the
     * gallery draws. getItem and getItemId both return the position.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context ctx;

        public ImageAdapter(Context c) {
            ctx = c;
        }

        public int getCount() {
            return lsimgs.size();
        }

        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is made on every call and convertView is ignored, so each image is
            // decoded again each time it is drawn.
            ImageView imageview = new ImageView(ctx);
            imageview.setImageBitmap(Tools.GetImage(lsimgs.get(position)));
            // Each thumbnail is given a fixed size of 180 × 200 pixels in the gallery.
            imageview.setLayoutParams(new Gallery.LayoutParams(180, 200));
            return imageview;
        }
    }

    /**
     * Linked from the layout. Only the help button opens the training screen.
     */
    public void clickHandler_help(View v) {
        try {
            if (v.getId() == R.id.btnHelp) {
                startActivity(new Intent().setClass(this, TrainingActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, true);
        }
    }
}
