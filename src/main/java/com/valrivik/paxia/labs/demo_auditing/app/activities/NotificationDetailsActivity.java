/*
 * Shows one stored notification's title and description, and turns its optional attachment into a
 * button that either opens a video link, opens a local copy of the file, or downloads the file
 * first. onCreate reads the notification id from the intent and sets the url field only for video
 * links, so clickHandler picks the browser path when url is set and the file path otherwise. The
 * file path goes through a confirm dialog, a storage permission check in askForPermissons, then
 * the DownloadFile task, which caches the file and hands it to OpenFile. A popup menu moves to
 * other screens after a confirm dialog, and logging out clears the sign-in preference.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.NotificationFile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Notification;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_NotificationFile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("ALL")
public class NotificationDetailsActivity extends Activity implements PopupMenu.OnMenuItemClickListener  {

    /**
     * Reused by showMessage for the "free account" notice; created once in onCreate so each call
     * only swaps its content view.
     */
    Dialog myDialog;
    /**
     * Id of the shown notification, read from the "NotificationId" extra (0 when absent); used for
     * the local lookup, the web download and the saved file name.
     */
    int notificationId;
    /**
     * Set to the notification URL only when it is a video link; for every other case it stays the
     * empty string set in onCreate, which sends clickHandler to the file path.
     */
    String url;
    /**
     * Non-cancelable spinner shown while DownloadFile runs; both download entry points create it
     * before starting the task, and the task dismisses it on success and on failure.
     */
    ProgressDialog downloading;
    /**
     * Taken from the "userNoti" extra and passed back on Back; a value of 1 also makes the
     * performance menu item open the store screen instead of the personal one.
     */
    int userNoti;
    /**
     * Value written to the sign-in preference on logout; it is never changed, so logging out
     * always stores 0.
     */
    private int signout=0;
    /**
     * Request code passed with the storage permission request made from the Snackbar action.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    /**
     * Anchor view for the permission Snackbar, found in onCreate.
     */
    private View mLayout;

    @Override
    public void onBackPressed() {
        // The default Back handling finishes this screen; the list screen is then started
        // explicitly so it gets the userNoti extra again.
        super.onBackPressed();
        Intent intent = new Intent().setClass(this, MenuNotificationsActivity.class);
        intent.putExtra("userNoti", userNoti);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        // Built here, before the try, so showMessage always has a dialog even if the rest of setup
        // fails.
        myDialog = new Dialog(this);
        try
        {
            new toolBars(this);
            Intent intent = getIntent();
            // Both extras default to 0, which the lookup below receives unchanged when the caller
            // sent no id.
            notificationId = intent.getIntExtra("NotificationId", 0);
            userNoti = intent.getIntExtra("userNoti", 0);
            // Local database read; a null result leaves the default layout texts and a visible
            // attachment button with an empty url.
            final Notification _notification = Facade_Notification.GetNotificationByID(this,notificationId);
            TextView txtNotiTitle =  findViewById(R.id.txtNotiTitle);
            TextView txtNotiDescription =  findViewById(R.id.txtNotification);
            Button imageViewdownload = findViewById(R.id.clip);
            // Reset before classification so clickHandler sees an empty string unless a video link
            // is found.
            url = "";

            // Only the Snackbar in askForPermissons uses this view.
            mLayout = findViewById(R.id.sample_main_layout);




                if(_notification != null)
                {
                    txtNotiTitle.setText(_notification.getTitle());
                    txtNotiDescription.setText(_notification.getDescription());

                    // Null, blank and the literal "anyType{}" all count as no attachment, so the
                    // button and its separator line are hidden.
                    if(_notification.getUrl() !=null && !_notification.getUrl().trim().equals("") && !_notification.getUrl().trim().equals("anyType{}") )
                    {
                        // "youtu" matches both youtube.com and youtu.be addresses; only this
                        // branch keeps the URL, because it is opened directly rather than
                        // downloaded.
                        if(_notification.getUrl().contains("youtu"))
                        {
                            imageViewdownload.setBackgroundResource(R.drawable.youtubepressed);
                            url = _notification.getUrl();
                        }
                        else
                        {
                            // For pdf and image links only the icon changes; the bytes are later
                            // fetched by notification id, not from this URL.
                            if(_notification.getUrl().contains("pdf"))
                            {
                                imageViewdownload.setBackgroundResource(R.drawable.pdfpressed);
                            }
                            else if(_notification.getUrl().contains("jpg") || _notification.getUrl().contains("png") || _notification.getUrl().contains("JPG") || _notification.getUrl().contains("PNG"))
                            {
                                // Both lowercase and uppercase jpg/png spellings select the image
                                // icon.
                                imageViewdownload.setBackgroundResource(R.drawable.imagepressed);
                            }
                            else
                            {
                                //Hide the attachment if the url is neither a video, a pdf nor an image
                                View firstView = findViewById(R.id.viewLine);
                                firstView.setVisibility(View.GONE);
                                imageViewdownload.setVisibility(View.GONE);
                            }
                        }
                    }
                    else
                    {
                        //Hide the attachment if there is not any url
                        View firstView = findViewById(R.id.viewLine);
                        firstView.setVisibility(View.GONE);
                        imageViewdownload.setVisibility(View.GONE);
                    }
                }

        }
        catch(Exception ex)
        {
            // onCreate already runs on the UI thread, so this posts nothing and shows the toast at
            // once; any exception from the lookup or view setup ends up here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast errorToast= MessageCreator.MakeToast(NotificationDetailsActivity.this,getString(R.string.NotificationDetail_NotPossible_OpeNotification));
                    errorToast.show();
                }
            });
        }
    }

    /**
     * Shared click handler for the attachment button and the menu button; the two id checks are
     * independent, and any other view is ignored.
     */
    public void clickHandler(View v) {
        if (v.getId() == R.id.clip)
        {
            try
            {
                if (url != "")
                {
                    // Video links go to whatever app handles ACTION_VIEW for the URL, usually a
                    // browser or video app.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent2);
                } else {
                    // A file already saved by an earlier DownloadFile run is opened straight away
                    // without asking to download again.
                    NotificationFile file = Facade_NotificationFile.GetFileByNotificationID(this,notificationId);
                    if (file != null) {
                        OpenFile(file);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final AlertDialog mensaje =  MessageCreator.MakeConfirm(NotificationDetailsActivity.this,getString(R.string.download_file),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                                                // Below Android 6.0 storage permission is granted at
                                                // install time, so the download starts at once; from
                                                // 6.0 on askForPermissons checks the runtime
                                                // permission first.
                                                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                                    downloading = new ProgressDialog(NotificationDetailsActivity.this,R.style.MyDialogTheme);
                                                    downloading.setMessage(getString(R.string.NotificationDetail_DownloadFile));
                                                    downloading.setIndeterminate(true);
                                                    downloading.setCancelable(false);
                                                    downloading.show();
                                                    downloading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                    new DownloadFile().execute();
                                                }else{
                                                    askForPermissons();
                                                }

                                            }
                                        }, null, false).create();
                                // Same styling as every confirm dialog here: transparent window
                                // background, and white button text applied in the show listener
                                // because an AlertDialog's buttons only exist once it has been
                                // shown.
                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                        mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();
                            }
                        });
                    }
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                Toast errorToast= MessageCreator.MakeToast(this,getString(R.string.NotificationDetail_Problem_ObtainingFile));
                errorToast.show();
            }
        }
        // Opens the popup menu whose item clicks arrive in onMenuItemClick.
        if(v.getId() == R.id.DetailsNoti_Logout) {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(NotificationDetailsActivity.this, v);
            //Registering popup with OnMenuItemClickListener and inflating it from the xml file
            popup.setOnMenuItemClickListener(NotificationDetailsActivity.this);
            popup.inflate(R.menu.menu);
            popup.show();
        }
    }

    /**
     * Handles popup menu items: each shows a confirm dialog and only navigates when the positive
     * button is pressed. The user id is read from shared preferences and the user loaded from the
     * local database before the switch, because the survey item needs both the user's account type
     * and the module's permit. Sync, performance and log out finish this screen after starting the
     * next one; survey and settings leave it on the back stack.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int id = item.getItemId();
        SharedPreferencesConfig UserPreferences = new SharedPreferencesConfig(this);
        // Reads the logged-in user's id stored under this preference key.
        int userId =  (UserPreferences.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
        final Costumuser mycostumuser =  Facade_Costumuser.GetUser(this,userId);

        final Permits permits ;

        final menuItem _menuItem = new menuItem();
        switch (id){
            case R.id.action_survey:
                // Looks up the permit for the survey module for this user; its free flag decides
                // below whether a free account may enter.
                permits = Facade_Permits.getbyModuleAndUser(this,userId,"MenuPrincipal/Encuestas");
                _menuItem.setCatalog(permits.getModule());
                _menuItem.setFree(permits.isFree());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Access is allowed for any account whose type is not "Free", and for a
                        // "Free" account only when the module is marked free; for example a "Free"
                        // user with a non-free survey module gets showMessage instead of the
                        // dialog.
                        if(( _menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free")) || !mycostumuser.getAuditingFree().equals("Free")) {
                            final AlertDialog mensaje=  MessageCreator.MakeConfirm(NotificationDetailsActivity.this,getString(R.string.menu_survey),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                                            Intent intent = new Intent().setClass(NotificationDetailsActivity.this, MenuUserSurveyActivity.class);
                                            intent.putExtra("routePerf", 1);
                                            startActivity(intent);
                                        }
                                    }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        } else
                        {
                            showMessage();
                        }
                    }
                });
                break;

            case R.id.action_sync:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje=  MessageCreator.MakeConfirm(NotificationDetailsActivity.this,getString(R.string.confirm_goto_sync),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                                        Intent intent = new Intent().setClass(NotificationDetailsActivity.this, SynchronizationActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();

                    }
                });
                break;

            case R.id.action_performance:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje=  MessageCreator.MakeConfirm(NotificationDetailsActivity.this,getString(R.string.menu_performance),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                                        // userNoti equal to 1 opens the store performance screen,
                                        // any other value the personal one; both receive routePerf
                                        // = 1.
                                        Intent intent = new Intent();
                                        if (userNoti ==1 )
                                        {
                                            intent.setClass(NotificationDetailsActivity.this, StorePerformanceActivity.class);
                                        } else{
                                            intent.setClass(NotificationDetailsActivity.this, MyPerformanceActivity.class);
                                        }
                                        intent.putExtra("routePerf", 1);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();

                    }
                });
                break;
            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje=  MessageCreator.MakeConfirm(NotificationDetailsActivity.this,getString(R.string.menu_settings),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                                        Intent intent = new Intent().setClass(NotificationDetailsActivity.this, SettingsActivity.class);
                                        startActivity(intent);
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();

                    }
                });
                break;
            case R.id.action_log_out:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje= MessageCreator.MakeConfirm(NotificationDetailsActivity.this,getString(R.string.confirm_logout),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                                        // Stores signout (always 0) under the sign-in key before
                                        // returning to the sign-in screen.
                                        SharedPreferencesConfig SignInPreferences = new SharedPreferencesConfig(NotificationDetailsActivity.this);
                                        SignInPreferences.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                        Intent intent = new Intent().setClass(NotificationDetailsActivity.this, SignInActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the notice for free accounts using the shared myDialog; the OK button only dismisses
     * it, and errors are printed rather than shown.
     */
    public void showMessage() {
        try {
            // Setting the content view on every call rebuilds the layout, so the OK listener is
            // attached to a fresh button each time.
            myDialog.setContentView(R.layout.layout_message_free);
            Button btnCerrar = (Button) myDialog.findViewById(R.id.btnOk);
            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();

                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            myDialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Fetches the attachment from the web service for notificationId, stores it locally and opens
     * it; callers must show the downloading dialog first because the task dismisses it on both
     * outcomes.
     */
    class DownloadFile extends AsyncTask<String, String, Boolean> {

        /**
         * The varargs parameters are not used; the id comes from the enclosing activity.
         */
        protected Boolean doInBackground(String... parts) {
            try {
                NotificationFile file = Facade_WebServices.GetNotificationFile(notificationId);
                // Saving the file means the next tap on the attachment finds it in the local
                // lookup and skips the download.
                Facade_NotificationFile.addNotification(NotificationDetailsActivity.this,file);
                OpenFile(file);
                downloading.dismiss();
            }
            catch(Exception e)
            {
                e.printStackTrace();
                downloading.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure shows a single-button alert, posted to the UI thread because
                        // this part runs in the background.
                        final AlertDialog mensaje =  MessageCreator.MakeAlert(NotificationDetailsActivity.this,getString(R.string.attach_fail),null,false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
            // Returns true on both outcomes; the result is not read.
            return true;
        }
    }

     /**
      * Writes the file bytes to shared storage through getOutputMediaFile and asks another app to
      * display them. Only the exact extension ".pdf" is treated as a PDF; every other extension is
      * opened with an image MIME type. Errors are printed, and a missing PDF viewer is silently
      * ignored.
      */
     private void OpenFile(NotificationFile file)
    {
        final String path = getOutputMediaFile(file);
        try
        {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // Case-sensitive and exact, so ".PDF" takes the image branch.
            if(file.getExtension().equals(".pdf"))
            {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.parse(path),"application/pdf");
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The chooser lets the user pick among installed PDF viewers.
                Intent intent = Intent.createChooser(target, "Open File");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
            }
            else
            {
                Intent i = new Intent();
                i.setAction(android.content.Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(path), "image/*");
                startActivity(i);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private static String getOutputMediaFile(NotificationFile _file){
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "GoPromoFiles");
        // The folder is created on first use; mkdirs also builds any missing parent folders.
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                Log.d("GoPromoFiles", "failed to create directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // For example notification 42 with extension ".pdf" gives
        // ".../Pictures/GoPromoFiles/42.pdf".
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + _file.getNotificationId()  + _file.getExtension());
        try {
            FileOutputStream fos = new FileOutputStream(mediaFile);
            fos.write(_file.getFile());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "file://" + mediaFile.toString();
    }


    /**
     * Opens the training screen from the help button; a failure is printed and passed to
     * LogManager with the error_help message.
     */
    public void clickHandler_help(View v) {
        try
        {
            if (v.getId() == R.id.btnHelp)
            {
                final Intent intent = new Intent().setClass(this, TrainingActivity.class);
                startActivity(intent);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, ex, false);
        }
    }

    /**
     * Starts the download when write access to external storage is granted, using the same
     * progress dialog setup as the pre-6.0 path in clickHandler. Otherwise it shows an indefinite
     * Snackbar whose action asks for the permission; the download is not started from this method
     * in that case.
     */
    public void askForPermissons() {
        // Writing to shared storage in getOutputMediaFile needs this permission.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
        {
            try {
                downloading = new ProgressDialog(NotificationDetailsActivity.this,R.style.MyDialogTheme);
                downloading.setMessage(getString(R.string.NotificationDetail_DownloadFile));
                downloading.setIndeterminate(true);
                downloading.setCancelable(false);
                downloading.show();
                downloading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                new DownloadFile().execute();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Built as a list so requestPermissions gets an array; here it holds at most the
            // single storage permission.
            final List<String> listPermissions= new ArrayList<String>();


            if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(!listPermissions.isEmpty())
            {
                try
                {
                    // LENGTH_INDEFINITE keeps the Snackbar on screen until its action is tapped or
                    // it is replaced; the action then shows the system permission dialog.
                    Snackbar.make(mLayout, getString(R.string.cameravideo_perm), Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.cameravideo_acept_per), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ActivityCompat.requestPermissions(NotificationDetailsActivity.this,listPermissions.toArray(new String[listPermissions.size()]),MY_PERMISSIONS_REQUEST_CAMERA);
                                }
                            })
                            .setActionTextColor(Color.WHITE)
                            .show();
                }
                catch(Exception e )
                {
                    e.printStackTrace();
                }

            }
        }
    }
}
