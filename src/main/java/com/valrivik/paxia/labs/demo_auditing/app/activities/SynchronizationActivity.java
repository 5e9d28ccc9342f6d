/*
 * Drives the full synchronization. onCreate binds the views, reads the user id, fixes the sync
 * date and step size, then queues every step through StartSync. Each step is an AsyncTask that is
 * handed this activity, and it reports progress, errors and completion through the public fields.
 * An error from any step goes through sendMessageError, which raises errorOccurred and shows an
 * alert. The continue panel, hidden at start, is the only way this screen moves on to the route
 * apart from back.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.FileLogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ActivationConfig.ActivationConfigSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ActivationType.ActivationTypesSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.BlackList.BlackListSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Brand.BrandsSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Category.CategoriesSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.CompetitionActivityType.CompetitionActivityTypeSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.CompetitionBrand.CompetitionBrandSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.CompetitionManufacturer.CompetitionManufacturerSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Exhibitions.ExhibitionsSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Format.FormatsSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Journey.JourneysSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.LocationType.TypeLocationSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.LogMobile.LogMobileGet;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.MotiveNoVisit.MotiveNoVisitSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.MotiveNoVisit.MotiveNoVisitTypeSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Note.NoteSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Notification.NotificationSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.OptionsQuestion.OptionQuestionSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ParticipationShelf.ParticipationShelfSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.PlacementStatus.PlacementStatusSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Product.ProductsSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Promotion.PromotionSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.PromotionType.PromotionTypesSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Questions.QuestionSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Retailer.RetailersSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SaveJourney.JourneyGet;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SellOut.SellOutSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SpaceType.TypesSpaceSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Store.StoresSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.StoreProducts.StoreProductsSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Supervisor.SupervisorSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SurveyAssignments.SurveyAssignmentSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Surveys.SurveySync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.TimeMotionList.TimeMotionListSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.User.UserUpdate;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;

import java.util.Date;

/**
 * Synchronization screen: checks the user again, sends the pending logs and journeys, downloads
 * every catalogue and the journeys, and then lets the user continue to the route. The steps are
 * the AsyncTasks under Resources/Sync; each one reads and writes the public fields below and
 * starts its own save step, and the journey save starts EndSync.
 */
public class SynchronizationActivity extends Activity {

    /** Number of Sync/Save pairs started by StartSync; each pair moves the progress by mIncrease. */
    private static final int STEPS = 39;

    // Shared state of the steps; set on worker threads and read on the UI thread.
    public volatile boolean errorOccurred = false;
    /**
     * Message of the failing step, shown by sendMessageError.
     */
    public String error;
    /**
     * Optional exception behind error. When it is set, its message is appended to the alert and
     * the exception is written to the log file.
     */
    public Exception exGlobal;

    /**
     * Read once in onCreate from the same user-id key the visit screens use.
     */
    public int mUserID;
    /**
     * Set to true in onCreate before StartSync. This class never clears it.
     */
    public boolean isComplete;
    /**
     * Taken once before any step starts, so every step works with the same instant.
     */
    public Date mSynchronizationDate;

    // Progress on a 0..1000 scale; the label shows a tenth of it.
    public volatile int mValueNow = 0;
    /**
     * Integer step size: 1000 / 39 truncates to 25, so 39 increments reach 975 of the 1000 the bar
     * allows.
     */
    public int mIncrease;

    /**
     * The view fields are public so the steps can update the screen. They are valid only after
     * onCreate has bound them.
     */
    public ProgressBar mSynchro_bar;
    public ProgressBar loadingPanel;
    public TextView mTextViewProcess;
    public TextView mTextViewSubProcess;
    public TextView mTextViewCatalog;
    public TextView mTextViewPorcentage;
    public LinearLayout mSynchronization_LinearLayoutItems;
    /**
     * Hidden at start, and clickHandler reacts only to it, which makes it the way on to the route.
     */
    public LinearLayout mLinearLayoutContinue_Sincronizacion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchronization);

        try {
            // The toolbar is optional here: a failure is printed and the screen continues.
            toolBars tb = new toolBars(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSynchro_bar = (ProgressBar) findViewById(R.id.pbSynchronization);
        loadingPanel = (ProgressBar) findViewById(R.id.loadingPanel);
        mTextViewProcess = (TextView) findViewById(R.id.tvSyncProcess);
        mTextViewSubProcess = (TextView) findViewById(R.id.tvSyncSubProcess);
        mTextViewCatalog = (TextView) findViewById(R.id.tvSyncCatalog);
        mTextViewPorcentage = (TextView) findViewById(R.id.tvSyncPorcentage);
        mSynchronization_LinearLayoutItems = (LinearLayout) findViewById(R.id.llSyncItems);
        mLinearLayoutContinue_Sincronizacion = (LinearLayout) findViewById(R.id.llSyncContinue);

        // The whole catalogue is asked for; the date is also the day of the journeys to send and
        // to download.
        mUserID = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        mSynchronizationDate = new Date();
        isComplete = true;
        // Worked out before StartSync, so no step can read a zero increment.
        mIncrease = 1000 / STEPS;

        // Bar, label, spinner and continue panel are reset before any step is queued, so the steps
        // start from a known screen.
        mSynchro_bar.setMax(1000);
        mSynchro_bar.setProgress(0);
        mTextViewPorcentage.setText("0 %");
        loadingPanel.setVisibility(View.VISIBLE);
        mLinearLayoutContinue_Sincronizacion.setVisibility(View.GONE);

        // Called last, once every view and field the steps touch has been set.
        StartSync();
    }

    /**
     * Queues every first step on the serial executor. No save step starts the next download, so
     * all of them are queued here in order: the user check first (it also rewrites the address of
     * the operations service), the uploads before anything is deleted, and the journeys last,
     * because their save starts EndSync.
     */
    private void StartSync() {
        // Every task gets mActivity before execute, because it reports through this activity's
        // fields and methods.
        UserUpdate user = new UserUpdate(); user.mActivity = this; user.execute();

        LogMobileGet logMobile = new LogMobileGet(); logMobile.mActivity = this; logMobile.execute();
        JourneyGet journeySend = new JourneyGet(); journeySend.mActivity = this; journeySend.execute();

        // The partial steps download nothing and clear their tables; they run before the full
        // steps of the same catalogues, which fill them again.
        com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.ActivationConfig.ActivationConfigSync partialActivation =
                new com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.ActivationConfig.ActivationConfigSync();
        // Each partial task here has a full task of the same catalogue further down:
        // ActivationConfig, Promotion, Note, Notification and TimeMotionList.
        partialActivation.mActivity = this; partialActivation.execute();
        com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Promotion.PromotionSync partialPromotion =
                new com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Promotion.PromotionSync();
        partialPromotion.mActivity = this; partialPromotion.execute();
        com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Note.NoteSync partialNote =
                new com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Note.NoteSync();
        partialNote.mActivity = this; partialNote.execute();
        com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Notification.NotificationSync partialNotification =
                new com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Notification.NotificationSync();
        partialNotification.mActivity = this; partialNotification.execute();
        com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.TimeMotionList.TimeMotionListSync partialTimeMotion =
                new com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.TimeMotionList.TimeMotionListSync();
        partialTimeMotion.mActivity = this; partialTimeMotion.execute();

        // Full catalogue steps. Their order in this list is their order on the serial executor.
        RetailersSync retailers = new RetailersSync(); retailers.mActivity = this; retailers.execute();
        FormatsSync formats = new FormatsSync(); formats.mActivity = this; formats.execute();
        StoresSync stores = new StoresSync(); stores.mActivity = this; stores.execute();
        // Same class name as the step in StartVisitActivity, but taken from the Sync package
        // rather than Sync_Partial.
        StoreProductsSync storeProducts = new StoreProductsSync(); storeProducts.mActivity = this; storeProducts.execute();
        CategoriesSync categories = new CategoriesSync(); categories.mActivity = this; categories.execute();
        BrandsSync brands = new BrandsSync(); brands.mActivity = this; brands.execute();
        ProductsSync products = new ProductsSync(); products.mActivity = this; products.execute();
        SellOutSync sellOut = new SellOutSync(); sellOut.mActivity = this; sellOut.execute();
        SupervisorSync supervisors = new SupervisorSync(); supervisors.mActivity = this; supervisors.execute();
        BlackListSync blackList = new BlackListSync(); blackList.mActivity = this; blackList.execute();
        ActivationTypesSync activationTypes = new ActivationTypesSync(); activationTypes.mActivity = this; activationTypes.execute();
        ActivationConfigSync activationConfig = new ActivationConfigSync(); activationConfig.mActivity = this; activationConfig.execute();
        PlacementStatusSync placementStatus = new PlacementStatusSync(); placementStatus.mActivity = this; placementStatus.execute();
        ExhibitionsSync exhibitions = new ExhibitionsSync(); exhibitions.mActivity = this; exhibitions.execute();
        PromotionTypesSync promotionTypes = new PromotionTypesSync(); promotionTypes.mActivity = this; promotionTypes.execute();
        PromotionSync promotions = new PromotionSync(); promotions.mActivity = this; promotions.execute();
        TypesSpaceSync spaceTypes = new TypesSpaceSync(); spaceTypes.mActivity = this; spaceTypes.execute();
        ParticipationShelfSync shelf = new ParticipationShelfSync(); shelf.mActivity = this; shelf.execute();
        TypeLocationSync locationTypes = new TypeLocationSync(); locationTypes.mActivity = this; locationTypes.execute();
        CompetitionActivityTypeSync competitionTypes = new CompetitionActivityTypeSync(); competitionTypes.mActivity = this; competitionTypes.execute();
        CompetitionBrandSync competitionBrands = new CompetitionBrandSync(); competitionBrands.mActivity = this; competitionBrands.execute();
        CompetitionManufacturerSync manufacturers = new CompetitionManufacturerSync(); manufacturers.mActivity = this; manufacturers.execute();
        SurveySync surveys = new SurveySync(); surveys.mActivity = this; surveys.execute();
        QuestionSync questions = new QuestionSync(); questions.mActivity = this; questions.execute();
        OptionQuestionSync options = new OptionQuestionSync(); options.mActivity = this; options.execute();
        SurveyAssignmentSync assignments = new SurveyAssignmentSync(); assignments.mActivity = this; assignments.execute();
        MotiveNoVisitTypeSync motiveTypes = new MotiveNoVisitTypeSync(); motiveTypes.mActivity = this; motiveTypes.execute();
        MotiveNoVisitSync motives = new MotiveNoVisitSync(); motives.mActivity = this; motives.execute();
        NoteSync notes = new NoteSync(); notes.mActivity = this; notes.execute();
        NotificationSync notifications = new NotificationSync(); notifications.mActivity = this; notifications.execute();
        TimeMotionListSync timeMotions = new TimeMotionListSync(); timeMotions.mActivity = this; timeMotions.execute();

        // Must stay the last task queued. Its save starts EndSync, so any task queued after it
        // would run after the sync had ended.
        JourneysSync journeys = new JourneysSync(); journeys.mActivity = this; journeys.execute();
    }

    /**
     * Shows error, with the message of exGlobal when a step kept it, and stops the chain. Called
     * from worker threads, so the dialog is posted to the UI thread.
     */
    public void sendMessageError() {
        // Set on the calling worker thread before posting, so the chain sees the flag without
        // waiting for the dialog.
        errorOccurred = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: error "No connection" with an exception message "timeout" shows two
                    // lines, "No connection" then "timeout", and the exception also goes to the
                    // log file.
                    String message = error;
                    if (exGlobal != null) {
                        message = error + "\n" + exGlobal.getMessage();
                        new FileLogManager(SynchronizationActivity.this).writeErrorToFile(exGlobal);
                    }
                    // Only the spinner is hidden. This method does not show the continue panel.
                    loadingPanel.setVisibility(View.GONE);
                    // The alert is built and shown inside the try, so a failure while showing it
                    // is only printed.
                    MessageCreator.MakeAlert(SynchronizationActivity.this, message, null, false).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void clickHandler(View view) {
        // Only the continue panel is handled here, and the route screen replaces this one.
        if (view.getId() == R.id.llSyncContinue) {
            startActivity(new Intent().setClass(this, RouteActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The menus pass "Back" = 1 when they send the user here; back then returns to the route.
        if (getIntent().getIntExtra("Back", 0) == 1) {
            // Finishing after the start keeps this screen off the back stack behind the route.
            startActivity(new Intent().setClass(this, RouteActivity.class));
            finish();
        } else {
            // Otherwise the default handling finishes this screen and returns to whatever started
            // it.
            super.onBackPressed();
        }
    }
}
