/*
 * Opens the app's single SQLite database and builds or migrates its schema. getDatabase creates
 * one helper and one writable handle on its first call and returns that same handle on every later
 * call, so only the Context passed first is used. Opening the handle lets SQLiteOpenHelper run
 * onCreate on a fresh install or onUpgrade when the stored version is lower. onCreate executes the
 * CREATE statements supplied by SQLiteGoAuditingDataBase. onUpgrade adds an index, adds any
 * Costumuser and SurveyExecute columns that isFieldExist reports missing, and rebuilds Permits and
 * Profile.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    /***********************************************************************************************
     * Atributos
     **********************************************************************************************/
    private Context mContext;
    /**
     * Process-wide helper, created lazily by getDatabase; nothing in this class resets it, so the
     * null check there succeeds only once.
     */
    private static SQLiteHelper mInstance;
    /**
     * Writable handle cached alongside mInstance and returned by every getDatabase call after the
     * first.
     */
    private static SQLiteDatabase mDatabase;

    /***********************************************************************************************
     * Métodos
     **********************************************************************************************/
    private SQLiteHelper(Context context) {
        // Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on devices holding an
        // older file; a fresh install runs onCreate only.
        super(context, SQLiteGoAuditingDataBase.DATABASE_NAME, null, SQLiteGoAuditingDataBase.DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Returns the shared writable handle, so all repositories write through one connection. The
     * first call creates the helper and opens the database, which runs onCreate or onUpgrade.
     * Later calls skip both steps and ignore their Context argument.
     */
    public static SQLiteDatabase getDatabase(Context mContext) {
        if (mInstance == null) {
            mInstance = new SQLiteHelper(mContext);
            // getWritableDatabase is where SQLiteOpenHelper runs onCreate or onUpgrade, so schema
            // work happens inside this first getDatabase call.
            mDatabase = mInstance.getWritableDatabase();
        }
        return mDatabase;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any statement throws, every
        // table created so far is rolled back and the whole list runs again on the next open. A
        // new table must be added here for fresh installs and also to onUpgrade for devices that
        // already hold the file.
        db.execSQL(SQLiteGoAuditingDataBase.getTableActivationConfig());
        db.execSQL(SQLiteGoAuditingDataBase.getTableActivationStores());
        db.execSQL(SQLiteGoAuditingDataBase.getTableActivationConfigProducts());
        db.execSQL(SQLiteGoAuditingDataBase.getTableActivationExecuteProducts());
        db.execSQL(SQLiteGoAuditingDataBase.getTableActivationFields());
        db.execSQL(SQLiteGoAuditingDataBase.getTableActivationTypes());
        db.execSQL(SQLiteGoAuditingDataBase.getTableActivationsExecute());
        db.execSQL(SQLiteGoAuditingDataBase.getTableActivitiesTypeCompetition());
        db.execSQL(SQLiteGoAuditingDataBase.getTableActivityCompetition());
        db.execSQL(SQLiteGoAuditingDataBase.getTableBrands());
        db.execSQL(SQLiteGoAuditingDataBase.getTableCategories());
        db.execSQL(SQLiteGoAuditingDataBase.getTableCategoryTypes());
        db.execSQL(SQLiteGoAuditingDataBase.getTableCategoriesVisit());
        db.execSQL(SQLiteGoAuditingDataBase.getTableChannels());
        db.execSQL(SQLiteGoAuditingDataBase.getTableCostumer());
        db.execSQL(SQLiteGoAuditingDataBase.getTableCompetitionBrands());
        db.execSQL(SQLiteGoAuditingDataBase.getTableCompetitionImages());
        db.execSQL(SQLiteGoAuditingDataBase.getTableCompetitionManufactures());
        db.execSQL(SQLiteGoAuditingDataBase.getTableDetailsTimesMotions());
        db.execSQL(SQLiteGoAuditingDataBase.getTableEvidencesActivation());
        db.execSQL(SQLiteGoAuditingDataBase.getTableExhibitionExecute());
        db.execSQL(SQLiteGoAuditingDataBase.getTableExhibitionImageExecute());
        db.execSQL(SQLiteGoAuditingDataBase.getTableExhibitionProducts());
        db.execSQL(SQLiteGoAuditingDataBase.getTableFieldValuesActivation());
        db.execSQL(SQLiteGoAuditingDataBase.getTableFormats());
        db.execSQL(SQLiteGoAuditingDataBase.getTableJourney());
        db.execSQL(SQLiteGoAuditingDataBase.getTableOptions());
        db.execSQL(SQLiteGoAuditingDataBase.getTableParticipationShelf());
        db.execSQL(SQLiteGoAuditingDataBase.getTableParticipationStructures());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePermits());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePlacementStatus());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePlacementActivationsType());
        db.execSQL(SQLiteGoAuditingDataBase.getTableProducts());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePromoters());
        db.execSQL(SQLiteGoAuditingDataBase.getTableProductIndicators());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePromotionIndicators());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePromotionImages());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePromotionProducts());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePromotionProductsExecute());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePromotionTypes());
        db.execSQL(SQLiteGoAuditingDataBase.getTableNote());
        db.execSQL(SQLiteGoAuditingDataBase.getTableNotification());
        db.execSQL(SQLiteGoAuditingDataBase.getTableNotificationFile());
        db.execSQL(SQLiteGoAuditingDataBase.getTableNotificationStores());
        db.execSQL(SQLiteGoAuditingDataBase.getTableQuestions());
        db.execSQL(SQLiteGoAuditingDataBase.getTableRetailers());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSellOutStores());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSellOutStoreProducts());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSpaceTypes());
        db.execSQL(SQLiteGoAuditingDataBase.getTableStores());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSupervisors());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSurveyAnswers());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSurveyExecute());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSurveyStores());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSurveyUsers());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSurveys());
        db.execSQL(SQLiteGoAuditingDataBase.getTableTimeMotionActivities());
        db.execSQL(SQLiteGoAuditingDataBase.getTableTimeMotionList());
        db.execSQL(SQLiteGoAuditingDataBase.getTableTimeMotions());
        db.execSQL(SQLiteGoAuditingDataBase.getTableTimeMovementsStores());
        db.execSQL(SQLiteGoAuditingDataBase.getTableUser());
        db.execSQL(SQLiteGoAuditingDataBase.getTableVisits());
        db.execSQL(SQLiteGoAuditingDataBase.getTableCostumuser());
        db.execSQL(SQLiteGoAuditingDataBase.getTableStoreProducts());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePromotion());
        db.execSQL(SQLiteGoAuditingDataBase.getTablePromotionStores());
        db.execSQL(SQLiteGoAuditingDataBase.getTableExhibition());
        db.execSQL(SQLiteGoAuditingDataBase.getTableExhibitionStores());
        db.execSQL(SQLiteGoAuditingDataBase.getTableExhibitionProductsConfig());
        db.execSQL(SQLiteGoAuditingDataBase.getTableMotiveNoVisit());
        db.execSQL(SQLiteGoAuditingDataBase.getTableMotiveNoVisitType());
        db.execSQL(SQLiteGoAuditingDataBase.getTableSurveyImageExcecute());
        db.execSQL(SQLiteGoAuditingDataBase.getTableAnswerImageExcecute());
        db.execSQL(SQLiteGoAuditingDataBase.getTableMotiveNoVisitExecute());
        db.execSQL(SQLiteGoAuditingDataBase.getTableMotiveNoVisitImageExecute());
        // These last five getters drop the "Table" prefix but play the same role, each supplying
        // one CREATE statement.
        db.execSQL(SQLiteGoAuditingDataBase.getBlackList());
        db.execSQL(SQLiteGoAuditingDataBase.getLogMobile());
        db.execSQL(SQLiteGoAuditingDataBase.getGeolocationExecute());
        db.execSQL(SQLiteGoAuditingDataBase.getTypesLocation());
        db.execSQL(SQLiteGoAuditingDataBase.getProfile());

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Runs on every upgrade, whatever the versions. On a later upgrade the index already
        // exists, so CREATE INDEX throws; the exception is printed and execution falls through to
        // the column steps.
        try {
            String sqlIndex = "CREATE INDEX index_indicator ON ProductIndicators (visitId,productId);";
            db.execSQL(sqlIndex);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                return;
            }
        }

        // All steps share one try block; each column step is skipped when the column already
        // exists, so a repeated upgrade still reaches the Permits and Profile rebuilds and the
        // SurveyExecute column. Any other failure silently skips every step after it.
        try {
            // Runs the column steps only for a rise in version, for example 3 to 4; equal or lower
            // versions skip the whole block.
            if(newVersion>oldVersion) {

                // ALTER TABLE ADD COLUMN with a DEFAULT fills existing rows with that value. For
                // example, rows already in Costumuser read passwordDays as 90 after its step runs.
                if(!isFieldExist(db,"Costumuser","lastupdate")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN lastupdate DATETIME DEFAULT '1900-01-01 00:00:00'");
                if(!isFieldExist(db,"Costumuser","securepassword")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN securepassword INTEGER DEFAULT 1");
                if(!isFieldExist(db,"Costumuser","passwordDays")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN passwordDays INTEGER DEFAULT 90");
                if(!isFieldExist(db,"Costumuser","passwordDaysToExpire")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN passwordDaysToExpire INTEGER DEFAULT 5");
                if(!isFieldExist(db,"Costumuser","street")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN street TEXT DEFAULT ''");
                if(!isFieldExist(db,"Costumuser","addressexternalnumber")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN addressexternalnumber TEXT DEFAULT ''");
                if(!isFieldExist(db,"Costumuser","addressinternalnumber")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN addressinternalnumber TEXT DEFAULT ''''");
                if(!isFieldExist(db,"Costumuser","postalcode")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN postalcode TEXT DEFAULT ''");
                if(!isFieldExist(db,"Costumuser","boroughid")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN boroughid TEXT DEFAULT ''");
                if(!isFieldExist(db,"Costumuser","personalemail")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN personalemail TEXT DEFAULT ''");
                if(!isFieldExist(db,"Costumuser","datebirth")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN datebirth TEXT DEFAULT ''");
                if(!isFieldExist(db,"Costumuser","emergencyname")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN emergencyname TEXT DEFAULT ''");
                if(!isFieldExist(db,"Costumuser","emergencyphone")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN emergencyphone TEXT DEFAULT ''");
                if(!isFieldExist(db,"Costumuser","userLastAcces")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN userLastAcces DATETIME DEFAULT ''");
                if(!isFieldExist(db,"Costumuser","termsConditions")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN termsConditions INTEGER DEFAULT 0");
                if(!isFieldExist(db,"Costumuser","auditingFree")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN auditingFree TEXT DEFAULT 'Prod'");
                if(!isFieldExist(db,"Costumuser","organizationalstructure")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN organizationalstructure TEXT DEFAULT ''");
                // The image column holds raw bytes and starts as NULL for rows that existed before
                // it was added.
                if(!isFieldExist(db,"Costumuser","image")) db.execSQL("ALTER TABLE Costumuser ADD COLUMN image BLOB DEFAULT NULL");


                // Permits and Profile are dropped and recreated on every upgrade, so their rows
                // are lost and must be loaded again. Both rebuilds reuse the getters called by
                // onCreate, so fresh and upgraded databases end up with the same layout for these
                // tables.
                db.execSQL("DROP TABLE IF EXISTS Permits");
                db.execSQL(SQLiteGoAuditingDataBase.getTablePermits());

                db.execSQL("DROP TABLE IF EXISTS Profile");
                db.execSQL(SQLiteGoAuditingDataBase.getProfile());

                // This column has no DEFAULT, so rows that already existed hold NULL in send.
                if(!isFieldExist(db,"SurveyExecute","send")){
                    db.execSQL("ALTER TABLE SurveyExecute ADD COLUMN send INTEGER;");
                }

            }
        } catch (Exception ex) {

        }
    }
    /**
     * Detects a column by reading the column list of a one-row query, which is known even when the
     * table is empty, because getColumnIndex returns -1 for an absent name. If the table does not
     * exist, rawQuery throws, the exception is swallowed, and the method returns false. In
     * onUpgrade, that false sends the code to an ALTER on the missing table.
     */
    public static boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
        boolean isExist = false;
        Cursor res = null;
        try {
            res = db.rawQuery("Select * from " + tableName + " limit 1", null);
            int colIndex = res.getColumnIndex(fieldName);
            if (colIndex != -1) {
                isExist = true;
            }
        } catch (Exception Exp) {

        } finally {
            // The cursor is closed on both the success and the failure path; a failure while
            // closing is ignored and does not change the result.
            if (res != null) {
                try {
                    res.close();
                } catch (Exception ex) {
                }
            }
        }
        return isExist;
    }


}
