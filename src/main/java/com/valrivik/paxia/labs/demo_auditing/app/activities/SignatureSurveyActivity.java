/*
 * Collects a finger-drawn signature for one survey execution and finishes that execution with it.
 * onCreate reads the execution id, survey type and title from the intent and places a
 * SignatureView in the layout. Clear wipes the pad and Save runs SaveSignature. Saving refuses an
 * empty pad, marks the execution captured with the current date, stores the pad's bitmap as bytes
 * keyed by the execution id, and opens the survey list that matches the type.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyImageExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyImageExcecute;

import java.util.Date;

/**
 * Takes the signature of a survey that asks for one. EndSurveyActivity has already saved totals,
 * note and video of the execution; this screen stores the signature image and marks the execution
 * captured, then returns to the survey list the execution came from.
 */
public class SignatureSurveyActivity extends Activity {

    /**
     * 0 when the extra is absent. It is used both to load the execution and as the image's id.
     */
    private int executeId;
    /**
     * Only the value SurveyUser leads to CaptureUserSurveyActivity; anything else, null included,
     * goes to MenuSurveyActivity.
     */
    private String surveyType;
    private SignatureView signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_survey);
        new toolBars(this);

        Intent intent = getIntent();
        executeId = intent.getIntExtra("ExecuteId", 0);
        surveyType = intent.getStringExtra("SurveyType");
        ((TextView) findViewById(R.id.txtSignatureTitle)).setText(intent.getStringExtra("SurveyTitle"));

        // Created in code and added to the FrameLayout; its bitmap exists only after the layout
        // gives the view a size.
        signature = new SignatureView(this);
        ((FrameLayout) findViewById(R.id.signatureLayout)).addView(signature);

        ((Button) findViewById(R.id.btnClearSignature)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signature.clear();
            }
        });
        ((Button) findViewById(R.id.btnSaveSignature)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveSignature();
            }
        });
    }

    /**
     * Back is ignored like on EndSurveyActivity: the execution is saved but not captured until the
     * signature is stored.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    private void SaveSignature() {
        try {
            // A blank pad is refused, the signature is what finishes the record.
            if (signature.isEmpty()) {
                throw new IllegalArgumentException(getString(R.string.signature_required));
            }
            // The execution is updated before the image is stored. If the image step fails, the
            // execution is already captured, the generic save error is shown and the screen stays.
            SurveyExecute myExecute = Facade_SurveyExecute.GetByID(this, executeId);
            myExecute.setCaptured(1);
            // The creation date is overwritten with the time of signing.
            myExecute.setCreationDate(new Date());
            Facade_SurveyExecute.update(this, myExecute);

            // The image column of SurveyImageExecute is the signature; answerExecuteId links it to
            // the execution, which the upload reads back by execution id.
            SurveyImageExecute image = new SurveyImageExecute();
            // Using the execution id as the image id gives one signature row per execution.
            image.setId(executeId);
            image.setSurveyExecuteId(executeId);
            image.setImage(Tools.GetByteArray(signature.getBitmap()));
            image.setCreationDate(new Date());
            Facade_SurveyImageExcecute.addSurveyImageExecute(this, image);

            // Same destinations as the no-signature branch of EndSurveyActivity.
            Intent next;
            if (!"SurveyUser".equals(surveyType)) {
                next = new Intent(this, MenuSurveyActivity.class);
            } else {
                next = new Intent(this, CaptureUserSurveyActivity.class);
                next.putExtra("MenuType", "NewSurvey");
            }
            startActivity(next);
            finish();
        } catch (IllegalArgumentException ax) {
            // Caught before the general Exception, so the empty-pad refusal shows its own message.
            ShowAlert(ax.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ShowAlert(getString(R.string.EndSurvey_msg_savingSurvey));
        }
    }

    private void ShowAlert(String message) {
        AlertDialog mensaje = MessageCreator.MakeAlert(this, message, null, false).create();
        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mensaje.show();
    }

    /**
     * Drawing pad: the finger's strokes are drawn in black on a white bitmap of the view's size.
     */
    private static class SignatureView extends View {
        /**
         * Black anti-aliased stroke, 6 pixels wide.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        /**
         * Holds the finished strokes; path holds only the stroke still being drawn.
         */
        private Bitmap bitmap;
        private Canvas canvas;
        /**
         * Stays true until a move or a lift is recorded on the current bitmap.
         */
        private boolean empty = true;

        SignatureView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A size change starts a new white bitmap, so earlier strokes are dropped and the pad
            // counts as empty again.
            if (w > 0 && h > 0) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                empty = true;
            }
        }

        @Override
        protected void onDraw(Canvas c) {
            // The committed bitmap is drawn first, with the stroke in progress on top of it.
            if (bitmap != null) {
                c.drawBitmap(bitmap, 0, 0, null);
            }
            c.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                // Returning true for ACTION_DOWN is what makes Android deliver the following move
                // and up events to this view.
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    empty = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // On lift the stroke is drawn into the bitmap and the path is reset, so the
                    // path never grows across strokes. A tap with no move still counts as a mark.
                    path.lineTo(event.getX(), event.getY());
                    if (canvas != null) {
                        canvas.drawPath(path, paint);
                    }
                    path.reset();
                    empty = false;
                    break;
                default:
                    // Other actions, such as cancel, are not handled and the view is not redrawn.
                    return false;
            }
            invalidate();
            return true;
        }

        boolean isEmpty() {
            // A pad that has never been sized has no bitmap and counts as empty.
            return empty || bitmap == null;
        }

        Bitmap getBitmap() {
            // Returns the live bitmap itself, which SaveSignature turns into bytes straight away.
            return bitmap;
        }

        void clear() {
            path.reset();
            if (canvas != null) {
                // The bitmap is painted white rather than replaced, so its size stays the same.
                canvas.drawColor(Color.WHITE);
            }
            empty = true;
            invalidate();
        }
    }
}
