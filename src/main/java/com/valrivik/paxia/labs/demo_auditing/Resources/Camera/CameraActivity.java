/*
 * Runs a single capture. onCreate checks the CAMERA permission and asks for it if needed.
 * TakePicture then creates a timestamped JPEG under files/evidence, hands the camera app a content
 * URI for it and waits. The chosen file is kept in photo, and onSaveInstanceState stores it under
 * "Address" so a recreated activity can still judge the camera's answer. onActivityResult decides
 * the outcome from the result code and the file's length, and every path ends in finish().
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes one evidence photo with the device's camera app into a file of this app, shared through
 * GenericFileProvider. The caller gets RESULT_OK with the file's path in "Address",
 * RESULT_CANCELED when no photo was taken, and RESULT_FIRST_USER when the camera could not be
 * used or left no picture.
 */
public class CameraActivity extends Activity {
    /**
     * Used as both the permission request code and the activity request code; they arrive through
     * separate callbacks, so the shared value does not clash.
     */
    private static final int REQUEST_CAMERA = 1;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recreated while the camera app is open: the photo file is already chosen.
        if (savedInstanceState != null && savedInstanceState.getString("Address") != null) {
            photo = new File(savedInstanceState.getString("Address"));
            // Returning here skips the permission check, so no second capture is launched while
            // the first one's result is still on its way to onActivityResult.
            return;
        }

        // An app that declares CAMERA may only call the capture intent once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            TakePicture();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photo is still null while the permission dialog is showing; nothing is saved then, and a
        // recreation starts again with the permission check.
        if (photo != null)
            outState.putString("Address", photo.getAbsolutePath());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as after an interrupted request, counts as a refusal, so the
        // caller gets RESULT_CANCELED.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            TakePicture();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void TakePicture() {
        try {
            File folder = new File(getFilesDir(), "evidence");
            folder.mkdirs();
            photo = new File(folder, "evidence_" + System.currentTimeMillis() + ".jpg");
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // covers the file's folder; the catch below turns that into RESULT_FIRST_USER.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The grants let the camera app write the picture into this app's private file through
            // the URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception ex) {
            ex.printStackTrace();
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK alone does not prove a picture was written; a missing or empty file has length
        // 0 and goes to the RESULT_FIRST_USER branch.
        if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("Address", photo.getAbsolutePath()));
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_FIRST_USER);
        } else {
            // On cancel the file, if it was created, is removed so no empty evidence file is left
            // behind.
            if (photo != null)
                photo.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
