/*
 * Shows a full-screen preview of the image bytes held in Configuration, titled by the "Title"
 * intent extra. The user can dismiss it through a confirmation that reports the "Position" extra
 * back to the caller. onCreate reads the extras, then SetControls binds the views before SetEvents
 * wires the close button, and the image is decoded last. Confirming the close runs CancelView,
 * which sets RESULT_OK and finishes. A popup menu and a help button open other screens, and each
 * menu choice first asks for its own confirmation.
 */
package com.valrivik.paxia.labs.demo_auditing.app.ImageViewers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Security.Configuration;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuNotificationsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MyPerformanceActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SignInActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SplashScreenActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.TrainingActivity;

/**
 * Implements the popup listener so clickHandler can register this activity as the handler for its
 * menu items.
 */
public class ImageViewerActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    private ImageView imvPicturePreview;
    private Button btnClose;
    /**
     * Alias of this, used by the anonymous listeners to reach the activity.
     */
    private ImageViewerActivity obj;
    private String title;
    private int position;
    private byte[] evidence;
    private boolean isContracted;
    /**
     * Written as the sign-in preference value on logout, so logging out stores 0.
     */
    private int signout=0;

    @Override
    public void onBackPressed()
    {
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED and no
        // position, unlike the close button path.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A non-null bundle means the system recreated the activity; static fields start as null
        // in a new process, so the shared image bytes may be gone and there is nothing to show.
        if (savedInstanceState != null && Configuration.get_ImageEvidence() == null)
        {
            //Restart from the splash screen when the activity is recreated without its image
            startActivity(new Intent().setClass(this, SplashScreenActivity.class));
            this.finish();
            // System.exit ends the process here, so super.onCreate below is not reached on this
            // path.
            System.exit(0);
        }
        // Reached on a fresh launch, or on recreation while the shared image is still held.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        this.obj = this;

        Intent intent = getIntent();
        // Defaults to -1 when the caller passed no position, and that value is what CancelView
        // later returns.
        this.position = intent.getIntExtra("Position", -1);
        this.title = intent.getStringExtra("Title");

        // SetControls must come first because SetEvents attaches its listener to btnClose, which
        // SetControls looks up.
        this.SetControls();
        this.SetEvents();


        try
        {
            // Decoding failures are only printed, which leaves the preview empty while the rest of
            // the screen stays usable.
            this.imvPicturePreview.setImageBitmap(Tools.GetImage(Configuration.get_ImageEvidence()));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void SetControls()
    {
        this.btnClose = (Button) findViewById(R.id.btnClosePreview);
        this.imvPicturePreview = (ImageView) findViewById(R.id.imvPicturePreview);
        TextView tvTitle = (TextView) findViewById(R.id.ImageViewer_tvTitle);
        tvTitle.setText(title);
    }

    private void SetEvents()
    {
        this.btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    obj.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Case-sensitive match on the title: "FIRMA CLIENTE" picks the
                            // signature message, while "Evidencia 1" picks the evidence message;
                            // both confirmations run the same CancelView.
                            if(title.contains("FIRMA") || title.contains("SIGNATURE"))
                            {
                                AlertDialog alertDelete1 = MessageCreator.MakeConfirm(obj, getString(R.string.signature_delete), new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        new CancelView().execute();
                                    }
                                }, null, false).create();
                                // The window background is made transparent before show; the
                                // confirmations in onMenuItemClick, other than logout, skip this
                                // step.
                                alertDelete1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDelete1.show();
                            }
                            else
                            {
                                AlertDialog alertDelete2 = MessageCreator.MakeConfirm(obj, getString(R.string.evidence_delete), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        new CancelView().execute();
                                    }
                                }, null, false).create();
                                alertDelete2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDelete2.show();
                            }
                        }
                    });
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });
    }

    public void clickHandler(View view)
    {
        try
        {
            // Checks the id so only the menu button opens the popup; any other view passed in does
            // nothing.
            if(view.getId() == R.id.ImageViewer_btnMenu)
            {
                PopupMenu popup = new PopupMenu(this, view);
                popup.setOnMenuItemClickListener(this);
                // add(group, id, order, title): onMenuItemClick switches on the ids 4, 2, 1, 0 and
                // 3, while the order values 1 to 5 list performance, sync, notifications, logout
                // and settings in that sequence.
                popup.getMenu().add(0, 4, 1,getString(R.string.action_performance));
                popup.getMenu().add(0, 2, 2,getString(R.string.action_sync));
                popup.getMenu().add(0, 1, 3,getString(R.string.action_Notifications));
                popup.getMenu().add(0, 0, 4,getString(R.string.action_logout));
                popup.getMenu().add(0, 3, 5,getString(R.string.action_setting));
                // Items from menu_route are appended to the same menu; onMenuItemClick acts on
                // them only if their ids are 0 to 4.
                popup.inflate(R.menu.menu_route);
                popup.show();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Each case only shows a confirmation, and the navigation happens in the dialog's positive
        // listener. The menu callback already runs on the UI thread, where runOnUiThread runs the
        // block at once.
        switch (item.getItemId())
        {
            case 0:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog cancelDialog = MessageCreator.MakeConfirm(ImageViewerActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                SharedPreferencesConfig pc = new SharedPreferencesConfig(ImageViewerActivity.this);
                                // Stores signout, which is 0, under the sign-in key before
                                // returning to SignInActivity.
                                pc.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn",signout);
                                startActivity(new Intent().setClass(ImageViewerActivity.this, SignInActivity.class));
                                finish();
                            }
                        }, null, false).create();
                        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        cancelDialog.show();
                    }
                });
                break;

            case 1:

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MessageCreator.MakeConfirm(ImageViewerActivity.this,getString(R.string.Route_msg_confirm_notificacion),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent =new Intent().setClass(ImageViewerActivity.this,MenuNotificationsActivity.class);
                                intent.putExtra("userNoti",1);
                                startActivity(intent);
                                // Finishes so the viewer is not left below the notifications
                                // screen; the settings and performance choices do not finish, so
                                // returning from them comes back here.
                                finish();
                            }
                        },null,false).show();
                    }
                });
                break;

            case 2:

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MessageCreator.MakeConfirm(ImageViewerActivity.this,getString(R.string.confirm_goto_sync),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent =new Intent().setClass(ImageViewerActivity.this,SynchronizationActivity.class);
                                intent.putExtra("Back",1);
                                startActivity(intent);
                                finish();
                            }
                        },null,false).show();
                    }
                });
                break;

            case 3:
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MessageCreator.MakeConfirm(ImageViewerActivity.this,getString(R.string.menu_settings),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent =new Intent().setClass(ImageViewerActivity.this,SettingsActivity.class);
                                startActivity(intent);
                            }
                        },null,false).show();
                    }
                });

                break;

            case 4:
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MessageCreator.MakeConfirm(ImageViewerActivity.this,getString(R.string.menu_performance),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent =new Intent().setClass(ImageViewerActivity.this,MyPerformanceActivity.class);
                                intent.putExtra("routePerf",1);
                                startActivity(intent);
                            }
                        },null,false).show();
                    }
                });

                break;

        }
        // Every item, handled or not, returns whatever the base Activity's onOptionsItemSelected
        // returns for it.
        return super.onOptionsItemSelected(item);
    }


    public void clickHandler_help(View view)
    {
        try
        {
            // Acts only for the btnHelp view and opens TrainingActivity; a failure is printed and
            // reported through LogManager.
            if(view.getId() == R.id.btnHelp)
            {
                final Intent intent = new Intent().setClass(this, TrainingActivity.class);
                startActivity(intent);
            }
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
            LogManager.MakeError(this,R.string.error_help,ex,false);

        }
    }

    /**
     * Runs through AsyncTask: doInBackground builds the result intent, sets it and finishes the
     * activity. No onPostExecute is defined, so the returned Boolean is not used.
     */
    class CancelView extends AsyncTask<String, String, Boolean>
    {
        @Override
        protected Boolean doInBackground(String... params)
        {
            try
            {
                Intent returningIntent = new Intent();
                // Sends back the position read in onCreate: an extra of 2 returns 2, and a missing
                // extra returns -1.
                returningIntent.putExtra("Position", position);
                setResult(Activity.RESULT_OK, returningIntent);

                finish();

                return true;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            // Null, not false, signals that setting the result or finishing threw.
            return null;
        }
    }

}
