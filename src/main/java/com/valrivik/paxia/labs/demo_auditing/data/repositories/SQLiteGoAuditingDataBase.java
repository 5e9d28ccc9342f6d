/*
 * Holds the schema of a local SQLite database as plain strings: a version number, a file name,
 * static getters that each build one CREATE TABLE statement, and nested constant holders that
 * supply the table and column names those statements splice in. Nothing here opens a database or
 * runs SQL. Callers take a getter's string and execute it themselves, and read and write rows
 * through the same constants, so queries and schema stay in step. Every column is declared with
 * only a type word, so no table gets a primary key, NOT NULL, default or foreign-key clause.
 * SQLite's hidden rowid is the only built-in row identity, and joins between tables hold only
 * because column values match.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories;

import android.provider.BaseColumns;

/**
 * Static-only holder whose constants and getters are public static and need no instance. Table and
 * column names are concatenated into the SQL unquoted, so any new constant must be a bare
 * identifier SQLite accepts as written. SQLite matches column names without regard to case, so two
 * constants of one table that differ only in letter case would make its CREATE TABLE fail with a
 * duplicate-column error.
 */
public class SQLiteGoAuditingDataBase {

    /**
     * Schema version kept as a plain int. If it is passed to Android's SQLiteOpenHelper, the
     * helper rejects values below 1. A value higher than the one recorded in an existing file
     * makes it run its upgrade callback, and a lower one runs its downgrade callback, which by
     * default throws. With such a helper the CREATE statements below run only for a new file, so
     * changing a getter without raising this number leaves installed databases on the old layout.
     */
    public static final int DATABASE_VERSION = 310; //Cambia por el numero de la version

    /**
     * File name of the database. With Android's SQLiteOpenHelper a bare name like this resolves
     * inside the app's private databases directory, and changing it makes the helper create a new,
     * empty file rather than rename the existing one.
     */
    public static final String DATABASE_NAME = "DBGoAuditing.db";

    /**
     * Builds the CREATE TABLE text for ActivationConfig by pairing each column constant with a
     * type word. The result starts with 'CREATE TABLE ActivationConfig ( activationId INTEGER,
     * activationTypeId INTEGER, ...' and ends with 'SingleCapture INTEGER  ); '. A new string is
     * built on every call. The statement has no IF NOT EXISTS clause, so running it on a database
     * that already holds the table raises an SQL error.
     */
    public static String getTableActivationConfig(){
        // DATETIME is not one of SQLite's storage classes. Under the affinity rules, a type word
        // containing none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB gets NUMERIC
        // affinity. So startDate and endDate keep text that does not look like a number as TEXT,
        // but an inserted '42' becomes the integer 42.
        return "CREATE TABLE " + ActivationConfig.TABLE_NAME + " ( " +
                ActivationConfig.COLUMN_NAME_ACTIVATIONID + " INTEGER, " +
                ActivationConfig.COLUMN_NAME_ACTIVATIONTYPEID + " INTEGER, " +
                ActivationConfig.COLUMN_NAME_ACTIVATIONTYPETITLE + " TEXT, " +
                ActivationConfig.COLUMN_NAME_ACTIVATIONQUANTITY + " INTEGER, " +
                ActivationConfig.COLUMN_NAME_ACTIVATIONDESCRIPTION + " TEXT, " +
                ActivationConfig.COLUMN_NAME_STARTDATE + " DATETIME, " +
                ActivationConfig.COLUMN_NAME_ENDDATE + " DATETIME, " +
                ActivationConfig.COLUMN_NAME_ENABLED + " INTEGER, " +
                ActivationConfig.COLUMN_NAME_ACTIVATIONIMAGE + " BLOB, " +
                ActivationConfig.COLUMN_NAME_BRANDID + " INTEGER, " +
                ActivationConfig.COLUMN_NAME_ACTIVATIONREQUIRED + " INTEGER, " +
                ActivationConfig.COLUMN_NAME_ACTIVATIONSINGLECAPTURE + " INTEGER " +
                " ); ";
    }

    /**
     * Two-column link table with no key or UNIQUE clause, so the same activation and product pair
     * can be inserted any number of times. A sync that wants one row per pair has to delete or
     * check before it inserts.
     */
    public static String getTableActivationConfigProducts(){
        return "CREATE TABLE " + ActivationConfigProducts.TABLE_NAME + " ( " +
                ActivationConfigProducts.COLUMN_NAME_FK_ACTIVATIONID + " INTEGER, " +
                ActivationConfigProducts.COLUMN_NAME_FK_PRODUCTID + " INTEGER " +
                " ); ";
    }

    /**
     * Links an executed activation to products through activationExecuteId, the same string
     * EvidencesActivation and FieldValuesActivation use, while ActivationsExecute keeps its own
     * key under 'id'. The third INTEGER column, like every column in this schema, stores NULL when
     * an insert leaves it out.
     */
    public static String getTableActivationExecuteProducts(){
        return "CREATE TABLE " + ActivationExecuteProducts.TABLE_NAME + " ( " +
                ActivationExecuteProducts.COLUMN_NAME_FK_ACTIVATIONEXECUTEID + " INTEGER, " +
                ActivationExecuteProducts.COLUMN_NAME_FK_PRODUCTID + " INTEGER, " +
                ActivationExecuteProducts.COLUMN_NAME_ACTIVATIONPRODUCTASSINGNED + " INTEGER " +
                " ); ";
    }

    /**
     * Field definitions keyed by 'id' and grouped by activationTypeId. 'fieldorder' is a plain
     * INTEGER, and SQLite promises no row order without ORDER BY, so a reader that shows fields in
     * sequence must sort on that column in its query.
     */
    public static String getTableActivationFields() {
        return "CREATE TABLE " + ActivationFields.TABLE_NAME + " ( " +
                ActivationFields.COLUMN_NAME_PK_ACTIVATIONFIELDID + " INTEGER, " +
                ActivationFields.COLUMN_NAME_FK_ACTIVATIONTYPEID + " INTEGER, " +
                ActivationFields.COLUMN_NAME_ACTIVATIONFIELDTITLE + " TEXT, " +
                ActivationFields.COLUMN_NAME_ACTIVATIONFIELDDESCRIPTION + " TEXT, " +
                ActivationFields.COLUMN_NAME_ACTIVATIONFIELDUNITMEASUREMENT + " TEXT, " +
                ActivationFields.COLUMN_NAME_ACTIVATIONFIELDORDER  + " INTEGER, " +
                ActivationFields.COLUMN_NAME_FK_FIELDTYPEID + " INTEGER, " +
                ActivationFields.COLUMN_NAME_FIELDTYPENAME  + " TEXT, " +
                ActivationFields.COLUMN_NAME_ACTIVATIONFIELDENABLED  + " INTEGER " +
                " ); ";
    }

    /**
     * Per-store assignment rows for activations, keyed by activationId and storeId. The strings
     * 'required', 'quantity' and 'SingleCapture' also name columns in PromotionStores, and
     * 'required' and 'quantity' also appear in ExhibitionStores, so a query joining any of these
     * tables must qualify those columns with the table name.
     */
    public static String getTableActivationStores()
    {
        return "CREATE TABLE " + ActivationStores.TABLE_NAME + " ( " +
                ActivationStores.COLUMN_NAME_FK_ACTIVATIONID + " INTEGER, " +
                ActivationStores.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                ActivationStores.COLUMN_NAME_REQUIRED + " INTEGER, " +
                ActivationStores.COLUMN_NAME_QUANTITY + " INTEGER, " +
                ActivationStores.COLUMN_NAME_SINGLECAPTURE + " INTEGER " +
                " ); ";
    }

    /**
     * Activation type lookup keyed by 'id'. Its 'enabled' column is declared TEXT, so an integer 1
     * written into it is stored as the text '1'. A WHERE enabled = 1 still matches, because SQLite
     * applies the column's TEXT affinity to the literal before comparing. A stored 'true',
     * however, would not match.
     */
    public static String getTableActivationTypes() {
        return "CREATE TABLE " + ActivationTypes.TABLE_NAME + " ( " +
                ActivationTypes.COLUMN_NAME_PK_ACTIVATIONTYPEID + " INTEGER, " +
                ActivationTypes.COLUMN_NAME_ACTIVATIONTYPETITLE + " TEXT, " +
                ActivationTypes.COLUMN_NAME_ACTIVATIONTYPEDESCRIPTION + " TEXT, " +
                ActivationTypes.COLUMN_NAME_ACTIVATIONTYPEIMAGE + " BLOB, " +
                ActivationTypes.COLUMN_NAME_ACTIVATIONTYPEENABLED + " TEXT " +
                " ); ";
    }

    /**
     * One row per captured activation, holding visit, journey, store and user ids next to the
     * activation type, placement status, location type and configured activationId. The same
     * context strings ('visitId', 'journeyId', 'storeId', 'userId', 'creationDate') recur in
     * ActivityCompetition, ExhibitionExecute, Note, ParticipationShelf, ProductIndicators,
     * PromotionIndicators, SurveyExecute and TimeMotions. This lets one WHERE clause shape select
     * a visit's rows in each of them.
     */
    public static String getTableActivationsExecute() {
        // No column here, 'id' included, is declared PRIMARY KEY. Uniqueness of 'id' therefore
        // rests on the code that inserts rows, and SQLite's own rowid stays a separate hidden
        // value that can differ from it.
        return "CREATE TABLE " + ActivationsExecute.TABLE_NAME + " ( " +
                ActivationsExecute.COLUMN_NAME_PK_ACTIVATIONEXECUTEID + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_FK_USERID + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_FK_ACTIVATIONTYPEID + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_FK_PLACEMENTSTATUSID + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_FK_TYPELOCATIONID + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_ACTIVATIONEXECUTECREATIONDATE + " DATETIME, " +
                ActivationsExecute.COLUMN_NAME_PK_ACTIVATIONEXECUTECAPTURED + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_PK_ACTIVATIONEXECUTEENABLED + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_FK_ACTIVATIONID + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_QUANTITY + " INTEGER, " +
                ActivationsExecute.COLUMN_NAME_DESCRIPTION + " TEXT " +
                " ); ";
    }

    /**
     * Small lookup whose key column is 'activitiesTypeCompetitionId' rather than 'id'.
     * ActivityCompetition uses the identical string for its reference, so the two tables can be
     * joined with USING (activitiesTypeCompetitionId) instead of an ON clause.
     */
    public static String getTableActivitiesTypeCompetition() {
        return "CREATE TABLE " + ActivitiesTypeCompetition.TABLE_NAME + " ( " +
                ActivitiesTypeCompetition.COLUMN_NAME_PK_ACTIVITIESTYPECOMPETITIONID + " INTEGER, " +
                ActivitiesTypeCompetition.COLUMN_NAME_ACTIVITIESTYPECOMPETITIONNAME + " TEXT, " +
                ActivitiesTypeCompetition.COLUMN_NAME_ACTIVITIESTYPECOMPETITIONENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Competition captures per visit, each holding the activity type, competitor brand and
     * competitor manufacturer ids, a quantity, a free-text comment, a creation date and an enabled
     * flag. CompetitionImages rows point back to this table's 'id' through activityCompetitionId.
     */
    public static String getTableActivityCompetition() {
        // Column order in the finished statement follows this concatenation, not the order the
        // constants are declared in. SELECT * and index-based Cursor reads see the columns in
        // exactly this sequence.
        return "CREATE TABLE " + ActivityCompetition.TABLE_NAME + " ( " +
                ActivityCompetition.COLUMN_NAME_PK_ACTIVITYCOMPETITIONID + " INTEGER, " +
                ActivityCompetition.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                ActivityCompetition.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                ActivityCompetition.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                ActivityCompetition.COLUMN_NAME_FK_USERID + " INTEGER, " +
                ActivityCompetition.COLUMN_NAME_FK_ACTIVITIESTYPECOMPETITIONID + " INTEGER, " +
                ActivityCompetition.COLUMN_NAME_FK_COMPETITIONBRANDID + " INTEGER, " +
                ActivityCompetition.COLUMN_NAME_FK_COMPETITIONMANUFACTURERID + " INTEGER, " +
                ActivityCompetition.COLUMN_NAME_ACTIVITYCOMPETITIONQUANTITY + " INTEGER, " +
                ActivityCompetition.COLUMN_NAME_ACTIVITYCOMPETITIONCOMMENT + " TEXT, " +
                ActivityCompetition.COLUMN_NAME_ACTIVITYCOMPETITIONCREATIONDATE + " DATETIME, " +
                ActivityCompetition.COLUMN_NAME_ACTIVITYCOMPETITIONENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Image rows for survey answers: a BLOB next to a question id and a creation date. An Android
     * Cursor copies result rows into a window of limited size, so reading large images through a
     * query can exceed that window. Such rows are better fetched one at a time.
     */
    public static String getTableAnswerImageExcecute() {
        return "CREATE TABLE " + AnswerImageExecute.TABLE_NAME + " ( " +
                AnswerImageExecute.COLUMN_NAME_PK_ANSWERIMAGEEXECUTEID + " INTEGER, " +
                AnswerImageExecute.COLUMN_NAME_FK_SURVEYEXECUTEID + " INTEGER, " +
                AnswerImageExecute.COLUMN_NAME_FK_QUESTIONID + " INTEGER, " +
                AnswerImageExecute.COLUMN_NAME_ANSWERIMAGE + " BLOB, " +
                AnswerImageExecute.COLUMN_NAME_ANSWERIMAGEEXECUTECREATIONDATE + " DATETIME " +
                " ); ";
    }

    /**
     * Brand lookup keyed by 'id', with the owning manufacturer in 'manufacturerId'. Products refer
     * to it through their 'brandId' column, and ActivationConfig also carries a 'brandId'.
     */
    public static String getTableBrands() {
        return "CREATE TABLE " + Brands.TABLE_NAME + " ( " +
                Brands.COLUMN_NAME_PK_BRANDID + " INTEGER, " +
                Brands.COLUMN_NAME_FK_MANUFACTURERID + " INTEGER, " +
                Brands.COLUMN_NAME_BRANDNAME + " TEXT, " +
                Brands.COLUMN_NAME_BRANDENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Categories form a tree through 'fatherId', which holds another row's 'id' in this same
     * table. With no constraint, a root is marked by whatever value the writer leaves there (NULL
     * if the column is omitted), and nothing stops a row from naming itself or forming a cycle.
     * Code that walks the tree needs its own depth or visited-set guard.
     */
    public static String getTableCategories() {
        return "CREATE TABLE " + Categories.TABLE_NAME + " ( " +
                Categories.COLUMN_NAME_PK_CATEGORYID + " INTEGER, " +
                Categories.COLUMN_NAME_FK_CATEGORYFATHERID + " INTEGER, " +
                Categories.COLUMN_NAME_FK_MANUFACTURERID + " INTEGER, " +
                Categories.COLUMN_NAME_FK_CATEGORYTYPEID + " INTEGER, " +
                Categories.COLUMN_NAME_CATEGORYNAME + " TEXT, " +
                Categories.COLUMN_NAME_CATEGORYENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Link table between visits and categories. The returned text is exactly 'CREATE TABLE
     * CategoriesVisit ( visitId INTEGER, categoryId INTEGER  ); '. The double space before the
     * parenthesis comes from the trailing space of the last type word plus the leading space of '
     * ); ', which SQLite ignores.
     */
    public static String getTableCategoriesVisit() {
        return "CREATE TABLE " + CategoriesVisit.TABLE_NAME + " ( " +
                CategoriesVisit.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                CategoriesVisit.COLUMN_NAME_FK_CATEGORYTYPEID + " INTEGER " +
                " ); ";
    }

    /**
     * Category type lookup keyed by 'id'. Categories refer to it through 'categoryTypeId', and
     * SQLite does not check that a referenced id exists here.
     */
    public static String getTableCategoryTypes() {
        return "CREATE TABLE " + CategoryTypes.TABLE_NAME + " ( " +
                CategoryTypes.COLUMN_NAME_PK_CATEGORYTYPEID + " INTEGER, " +
                CategoryTypes.COLUMN_NAME_PK_CATEGORYTYPEFATHERID + " INTEGER, " +
                CategoryTypes.COLUMN_NAME_CATEGORYTYPENAME + " TEXT, " +
                CategoryTypes.COLUMN_NAME_CATEGORYTYPEENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Channel lookup of 'id', 'name' and a TEXT 'enabled' column. Retailers refer to it through
     * 'channelId'.
     */
    public static String getTableChannels() {
        return "CREATE TABLE " + Channels.TABLE_NAME + " ( " +
                Channels.COLUMN_NAME_CHANNELID + " INTEGER, " +
                Channels.COLUMN_NAME_CHANNELNAME + " TEXT, " +
                Channels.COLUMN_NAME_CHANNELENABLED + " TEXT " +
                " ); ";
    }

    /**
     * Competitor brand lookup keyed by 'id', which ActivityCompetition stores as
     * competitionBrandId. Its 'enabled' column is TEXT, so integer flags written to it come back
     * from a Cursor as strings unless read with getInt.
     */
    public static String getTableCompetitionBrands() {
        return "CREATE TABLE " + CompetitionBrands.TABLE_NAME + " ( " +
                CompetitionBrands.COLUMN_NAME_PK_COMPETITIONBRANDID + " INTEGER, " +
                CompetitionBrands.COLUMN_NAME_FK_COMPETITIONMANOFACTUREID + " TEXT, " +
                CompetitionBrands.COLUMN_NAME_COMPETITIONBRANDNAME + " TEXT, " +
                CompetitionBrands.COLUMN_NAME_COMPETITIONBRANDENABLED + " TEXT " +
                " ); ";
    }

    /**
     * Image evidence for a competition capture, one BLOB per row, linked back through
     * activityCompetitionId. Nothing limits how many rows share one capture.
     */
    public static String getTableCompetitionImages() {
        return "CREATE TABLE " + CompetitionImages.TABLE_NAME + " ( " +
                CompetitionImages.COLUMN_NAME_PK_COMPETITIONIMAGEID + " INTEGER, " +
                CompetitionImages.COLUMN_NAME_FK_ACTIVITYCOMPETITIONID + " INTEGER, " +
                CompetitionImages.COLUMN_NAME_COMPETITIONIMAGE + " BLOB " +
                " ); ";
    }

    /**
     * Builds the statement from the CompetitionManufacturer constants. The table is therefore
     * named by TABLE_NAME, 'CompetitionManufacturer', however this getter is spelled.
     */
    public static String getTableCompetitionManufactures() {
        return "CREATE TABLE " + CompetitionManufacturer.TABLE_NAME + " ( " +
                CompetitionManufacturer.COLUMN_NAME_PK_COMPETITIONMANUFACTURERID + " INTEGER, " +
                CompetitionManufacturer.COLUMN_NAME_COMPETITIONMANUFACTURERNAME + " TEXT, " +
                CompetitionManufacturer.COLUMN_NAME_COMPETITIONMANUFACTURERENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Customer record with an id, a name, a DATETIME 'date', an INTEGER 'enabled' flag and a BLOB
     * logo. Costumuser repeats these customer fields on each of its rows as 'costumerId',
     * 'costumerName', 'date', 'costumerEnabled' and 'logo'. A change to a customer here is not
     * reflected there unless the user rows are rewritten too.
     */
    public static String getTableCostumer() {
        return "CREATE TABLE " + Costumer.TABLE_NAME + " ( " +
                Costumer.COLUMN_NAME_COSTUMERID + " INTEGER, " +
                Costumer.COLUMN_NAME_COSTUMERNAME + " TEXT, " +
                Costumer.COLUMN_NAME_COSTUMERDATE + " DATETIME, " +
                Costumer.COLUMN_NAME_COSTUMERENABLED + " INTEGER, "+
                Costumer.COLUMN_NAME_COSTUMERLOGO + " BLOB " +
                " ); ";
    }

    /**
     * Flattens account, password policy, person, address, contact, terms, customer, validity and
     * app-version columns into a single row per user. Customer data is copied into every user row
     * rather than only referenced, so an update to a customer value such as its logo must be
     * written to each user row that carries it, or the copies drift apart.
     */
    public static String getTableCostumuser() {
        // 'datebirth' is declared TEXT, while 'lastupdate', 'userLastAcces', 'date',
        // 'startValidity' and 'endValidity' are DATETIME, which means NUMERIC affinity. A value
        // such as '20' therefore turns into the integer 20 in the DATETIME columns but stays the
        // text '20' in 'datebirth'.
        return "CREATE TABLE " + Costumuser.TABLE_NAME + " ( " +
                Costumuser.COLUMN_NAME_USERID + " INTEGER, " +
                Costumuser.COLUMN_NAME_USERNAME + " TEXT, " +
                Costumuser.COLUMN_NAME_USERPASSWORD + " TEXT, " +
                Costumuser.COLUMN_NAME_LAST_UPDATE + " DATETIME, " +
                Costumuser.COLUMN_NAME_SECURE_PASSWORD + " INTEGER, " +
                Costumuser.COLUMN_NAME_PASSWORDDAYS + " INTEGER, " +
                Costumuser.COLUMN_NAME_PASSWORDDAYSTOEXPIRE + " INTEGER, " +
                Costumuser.COLUMN_NAME_USERENABLED + " INTEGER, " +
                Costumuser.COLUMN_NAME_USERSTATUS + " INTEGER, " +
                Costumuser.COLUMN_NAME_FK_PERSONID + " INTEGER, " +
                Costumuser.COLUMN_NAME_GORETAILID + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONNAME + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONPARENTALLASTNAME + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONMATERNALLASTNAME + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONADDRESS + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONADDRESSSTREET+ " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONADDRESSSEXTERNAL + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONADDRESSSINTERNAL + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONADDRESSSPOSTALCODE + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONAADRRESSBOROUGHID + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONPHONE + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONEMAIL + " TEXT, " +
                Costumuser.COLUMN_NAME_PERSONALEMAIL + " TEXT, " +
                Costumuser.COLUMN_NAME_DATEBIRTH + " TEXT, " +
                Costumuser.COLUMN_NAME_EMERGENCYNAME + " TEXT, " +
                Costumuser.COLUMN_NAME_EMERGENCYPHONE + " TEXT, " +
                Costumuser.COLUMN_NAME_USERLASTACCES + " DATETIME, " +
                Costumuser.COLUMN_NAME_TERMS + " INTEGER, " +
                Costumuser.COLUMN_NAME_AUDITINGFREE + " TEXT, " +
                Costumuser.COLUMN_NAME_ORGANIZATIONALSTRUCTURE + " TEXT, " +
                Costumuser.COLUMN_NAME_IMAGE + " BLOB, " +
                Costumuser.COLUMN_NAME_PERSONENABLED + " INTEGER, " +
                Costumuser.COLUMN_NAME_PASSCHANGE + " INTEGER, " +
                Costumuser.COLUMN_NAME_COSTUMERID + " INTEGER, " +
                Costumuser.COLUMN_NAME_COSTUMERNAME + " TEXT, " +
                Costumuser.COLUMN_NAME_COSTUMERDATE + " DATETIME, " +
                Costumuser.COLUMN_NAME_COSTUMERENABLED + " INTEGER, "+
                Costumuser.COLUMN_NAME_COSTUMERLOGO + " BLOB, " +
                Costumuser.COLUMN_NAME_COSTUMERURL + " TEXT, " +
                Costumuser.COLUMN_NAME_ENABLEDAUDITING + " INTEGER, " +
                Costumuser.COLUMN_NAME_STARTVALIDITY + " DATETIME, " +
                Costumuser.COLUMN_NAME_ENDVALIDITY + " DATETIME, " +
                Costumuser.COLUMN_NAME_PROFILETYPE + " TEXT, " +
                Costumuser.COLUMN_NAME_EMPLOYER + " TEXT, " +
                Costumuser.COLUMN_NAME_SHOWTICKET + " INTEGER, " +
                Costumuser.COLUMN_NAME_KEY + " TEXT, " +
                Costumuser.COLUMN_NAME_VERSIONAPP + " TEXT " +
                " ); ";
    }

    /**
     * Timing detail rows for a TimeMotions header, matched by timeMotionId, and for an activity,
     * matched by timeMotionActivityId. 'start' and 'end' are DATETIME, 'duration' is TEXT and
     * 'fullDuration' is INTEGER. The schema derives neither duration from start and end, so
     * whatever writes a row must fill all of them consistently.
     */
    public static String getTableDetailsTimesMotions() {
        return "CREATE TABLE " + DetailsTimesMotions.TABLE_NAME + " ( " +
                DetailsTimesMotions.COLUMN_NAME_PK_DETAILTIMEMOTIONID + " INTEGER, " +
                DetailsTimesMotions.COLUMN_NAME_FK_TIMEMOTIONID + " INTEGER, " +
                DetailsTimesMotions.COLUMN_NAME_FK_TIMEMOTIONACTIVITYID + " INTEGER, " +
                DetailsTimesMotions.COLUMN_NAME_DETAILTIMEMOTIONSTART + " DATETIME, " +
                DetailsTimesMotions.COLUMN_NAME_DETAILTIMEMOTIONEND + " DATETIME, " +
                DetailsTimesMotions.COLUMN_NAME_DETAILTIMEMOTIONDURATION + " TEXT, " +
                DetailsTimesMotions.COLUMN_NAME_DETAILTIMEMOTIONFULLDURATION + " INTEGER, " +
                DetailsTimesMotions.COLUMN_NAME_DETAILTIMEMOTIONCAPTURED + " INTEGER " +
                " ); ";
    }

    /**
     * Image evidence for executed activations, one BLOB per row, keyed back by
     * activationExecuteId. There is no ON DELETE rule, so deleting an ActivationsExecute row
     * leaves its evidence rows behind unless they are deleted explicitly.
     */
    public static String getTableEvidencesActivation() {
        return "CREATE TABLE " + EvidencesActivation.TABLE_NAME + " ( " +
                EvidencesActivation.COLUMN_NAME_PK_EVIDENCESACTIVATIONID + " INTEGER, " +
                EvidencesActivation.COLUMN_NAME_FK_ACTIVATIONEXECUTEID + " INTEGER, " +
                EvidencesActivation.COLUMN_NAME_EVIDENCESACTIVATIONIMAGE + " BLOB " +
                " ); ";
    }

    /**
     * Exhibition configuration stored as one flattened row that combines contract columns (id,
     * agreement code, description, start and end dates, enabled) with exhibition columns (id,
     * space type, description, quantity, image, flags, placement status and location type). A
     * contract with several exhibitions repeats its contract values on each row. The SQL table
     * name is 'Exhibitions', taken from TABLE_NAME.
     */
    public static String getTableExhibition() {
        // The 'Type' column here and the 'type' column of ExhibitionExecute are the same
        // identifier to SQLite, which ignores case in column names. A join between the two tables
        // must therefore qualify it.
        return "CREATE TABLE " + Exhibition.TABLE_NAME + " ( " +
                Exhibition.COLUMN_NAME_CONTRACTID + " INTEGER, " +
                Exhibition.COLUMN_NAME_AGREEMENTCODE + " TEXT, " +
                Exhibition.COLUMN_NAME_CONTRACTDESCRIPTION + " TEXT, " +
                Exhibition.COLUMN_NAME_STARTDATE + " DATETIME, " +
                Exhibition.COLUMN_NAME_ENDDATE + " DATETIME, " +
                Exhibition.COLUMN_NAME_CONTRACTENABLED + " INTEGER, " +
                Exhibition.COLUMN_NAME_EXHIBITIONID + " INTEGER, " +
                Exhibition.COLUMN_NAME_SPACETYPEID + " INTEGER, " +
                Exhibition.COLUMN_NAME_EXHIBITIONDESCRIPTION + " TEXT, " +
                Exhibition.COLUMN_NAME_QUANTITY + " INTEGER, " +
                Exhibition.COLUMN_NAME_IMAGE + " BLOB, " +
                Exhibition.COLUMN_NAME_EXHIBITIONENABLED + " INTEGER, " +
                Exhibition.COLUMN_NAME_EXHIBITIONREQUIRED + " INTEGER, " +
                Exhibition.COLUMN_NAME_TYPE + " TEXT, " +
                Exhibition.COLUMN_NAME_FK_PLACEMENTSTATUSID + " INTEGER, " +
                Exhibition.COLUMN_NAME_FK_LOCATIONTYPEID + " INTEGER " +
                " ); ";
    }

    /**
     * Exhibition captures per visit, carrying space type, placement status, location type, a TEXT
     * type and description, a captured flag and the configured 'exhibitionID'.
     * ExhibitionImageExecute and ExhibitionProducts refer to this table's 'id' as
     * exhibitionExecuteId.
     */
    public static String getTableExhibitionExecute() {
        return "CREATE TABLE " + ExhibitionExecute.TABLE_NAME + " ( " +
                ExhibitionExecute.COLUMN_NAME_PK_EXHIBITIONEXECUTEID + " INTEGER, " +
                ExhibitionExecute.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                ExhibitionExecute.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                ExhibitionExecute.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                ExhibitionExecute.COLUMN_NAME_FK_USERID + " INTEGER, " +
                ExhibitionExecute.COLUMN_NAME_FK_SPACETYPEID + " INTEGER, " +
                ExhibitionExecute.COLUMN_NAME_FK_PLACEMENTSTATUSID + " INTEGER, " +
                ExhibitionExecute.COLUMN_NAME_FK_TYPELOCATIONID + " INTEGER, " +
                ExhibitionExecute.COLUMN_NAME_EXHIBITIONEXECUTETYPE + " TEXT, " +
                ExhibitionExecute.COLUMN_NAME_EXHIBITIONEXECUTECREATIONDATE + " DATETIME, " +
                ExhibitionExecute.COLUMN_NAME_EXHIBITIONEXECUTECAPTURED + " INTEGER, " +
                ExhibitionExecute.COLUMN_NAME_EXHIBITIONEXECUTEDESCRIPTION + " TEXT, " +
                ExhibitionExecute.COLUMN_NAME_FK_EXHIBITIONID  + " INTEGER " +
                " ); ";
    }

    /**
     * Images for an exhibition capture, each with its own creation date. SQLite returns rows in no
     * promised order, so listing a capture's photos in sequence needs ORDER BY creationDate.
     */
    public static String getTableExhibitionImageExecute() {
        return "CREATE TABLE " + ExhibitionImageExecute.TABLE_NAME + " ( " +
                ExhibitionImageExecute.COLUMN_NAME_PK_EXHIBITIONIMAGEEXECUTEID + " INTEGER, " +
                ExhibitionImageExecute.COLUMN_NAME_FK_EXHIBITIONEXECUTEID + " INTEGER, " +
                ExhibitionImageExecute.COLUMN_NAME_EXHIBITIONIMAGE + " BLOB, " +
                ExhibitionImageExecute.COLUMN_NAME_EXHIBITIONIMAGEEXECUTECREATIONDATE + " DATETIME " +
                " ); ";
    }

    /**
     * Per-product results of an exhibition capture, with INTEGER productFront, productAssigned and
     * captured next to the exhibitionExecuteId and productId pair. Nothing makes that pair unique,
     * so an update-or-insert must look for an existing row first or it will add a duplicate.
     */
    public static String getTableExhibitionProducts() {
        return "CREATE TABLE " + ExhibitionProducts.TABLE_NAME + " ( " +
                ExhibitionProducts.COLUMN_NAME_FK_EXHIBITIONEXECUTEID + " INTEGER, " +
                ExhibitionProducts.COLUMN_NAME_FK_PRODUCTID + " INTEGER, " +
                ExhibitionProducts.COLUMN_NAME_EXHIBITIONPRODUCTFRONT + " INTEGER, " +
                ExhibitionProducts.COLUMN_NAME_EXHIBITIONPRODUCTASSINGNED + " INTEGER, " +
                ExhibitionProducts.COLUMN_NAME_EXHIBITIONPRODUCTCAPTURED + " INTEGER " +
                " ); ";
    }

    /**
     * Configured products per exhibition. One concatenation lacks a space after its comma,
     * producing '... productID INTEGER,productFront INTEGER  ); '. SQLite tokenizes this the same
     * as text with the space.
     */
    public static String getTableExhibitionProductsConfig() {
        return "CREATE TABLE " + ExhibitionProductsConfig.TABLE_NAME + " ( " +
                ExhibitionProductsConfig.COLUMN_NAME_EXHIBITIONID + " INTEGER, " +
                ExhibitionProductsConfig.COLUMN_NAME_PRODUCTID + " INTEGER," +
                ExhibitionProductsConfig.COLUMN_NAME_EXHIBITIONPRODUCTFRONT + " INTEGER " +
                " ); ";
    }

    /**
     * Store assignments for exhibitions. The inner commas carry no trailing space and the closing
     * piece is '); ', giving '... storeId INTEGER,required INTEGER,quantity INTEGER ); '. SQLite
     * treats this whitespace difference as insignificant.
     */
    public static String getTableExhibitionStores() {
        return "CREATE TABLE " + ExhibitionStore.TABLE_NAME + " ( " +
                ExhibitionStore.COLUMN_NAME_EXHIBITIONID + " INTEGER, " +
                ExhibitionStore.COLUMN_NAME_STOREID + " INTEGER," +
                ExhibitionStore.COLUMN_NAME_REQUIRED + " INTEGER," +
                ExhibitionStore.COLUMN_NAME_QUANTITY + " INTEGER " +
                "); ";
    }

    /**
     * Each row ties activationFieldId and fieldTypeId to an executed activation and keeps the
     * entered value in the TEXT column 'fieldValue'. An inserted 10 is stored as '10', so ORDER BY
     * fieldValue places '10' before '9' unless the query uses CAST(fieldValue AS INTEGER).
     */
    public static String getTableFieldValuesActivation() {
        return "CREATE TABLE " + FieldValuesActivation.TABLE_NAME + " ( " +
                FieldValuesActivation.COLUMN_NAME_PK_FIELDVALUESACTIVATIONID + " INTEGER, " +
                FieldValuesActivation.COLUMN_NAME_FK_ACTIVATIONFIELDID + " INTEGER, " +
                FieldValuesActivation.COLUMN_NAME_FK_FIELDTYPEID + " INTEGER, " +
                FieldValuesActivation.COLUMN_NAME_FK_ACTIVATIONEXECUTEID + " INTEGER, " +
                FieldValuesActivation.COLUMN_NAME_FIELDVALUEACTIVATIONVALUE + " TEXT " +
                " ); ";
    }

    /**
     * Store format lookup keyed by 'id', with a retailerId reference, a BLOB logo and a TEXT
     * 'enabled'. Stores refer to it through 'formatId'.
     */
    public static String getTableFormats() {
        return "CREATE TABLE " + Formats.TABLE_NAME + " ( " +
                Formats.COLUMN_NAME_FORMATID + " INTEGER, " +
                Formats.COLUMN_NAME_FK_RETAILID + " INTEGER, " +
                Formats.COLUMN_NAME_FORMATNAME + " TEXT, " +
                Formats.COLUMN_NAME_FORMATLOGO + " BLOB, " +
                Formats.COLUMN_NAME_FORMATENABLED + " TEXT " +
                " ); ";
    }

    /**
     * Journeys with route, user, date, sync status id and enabled flag. 'realId' is a second
     * INTEGER id column beside 'id', and the schema does not say which one the journeyId values of
     * other tables match. A query must use the same one the writers used.
     */
    public static String getTableJourney() {
        return "CREATE TABLE " + Journey.TABLE_NAME + " ( " +
                Journey.COLUMN_NAME_PK_JOURNEYID + " INTEGER, " +
                Journey.COLUMN_NAME_FK_ROUTEID + " INTEGER, " +
                Journey.COLUMN_NAME_FK_USERID + " INTEGER, " +
                Journey.COLUMN_NAME_JOURNEYDATE + " DATETIME, " +
                Journey.COLUMN_NAME_FK_STATUSSYNCID + " INTEGER, " +
                Journey.COLUMN_NAME_JOURNEYENABLED + " INTEGER, " +
                Journey.COLUMN_NAME_REALID + " INTEGER " +
                " ); ";
    }

    /**
     * Motive catalogue keyed by 'id' and grouped by 'motiveTypeID'. SQLite compares column names
     * without regard to case, so this column and 'motiveTypeId' in MotiveNoVisitExecute count as
     * one name, and USING (motiveTypeId) joins the two tables.
     */
    public static String getTableMotiveNoVisit() {
        return "CREATE TABLE " + MotiveNoVisit.TABLE_NAME + " ( " +
                MotiveNoVisit.COLUMN_NAME_PK_MOTIVEID + " INTEGER, " +
                MotiveNoVisit.COLUMN_NAME_MOTIVENAME + " TEXT, " +
                MotiveNoVisit.COLUMN_NAME_FK_MOTIVETYPEID + " INTEGER " +
                " ); ";
    }

    /**
     * No-visit captures per visit, holding the motive and motive type ids, a captured flag, a
     * creation date, a TEXT note and one inline BLOB image. MotiveNoVisitImageExecute refers to
     * this table's 'id' through motiveNoVisitExecuteId and can hold additional images.
     */
    public static String getTableMotiveNoVisitExecute() {
        return "CREATE TABLE " + MotiveNoVisitExecute.TABLE_NAME + " ( " +
                MotiveNoVisitExecute.COLUMN_NAME_PK_MOTIVENOVISITEXECUTEID + " INTEGER, " +
                MotiveNoVisitExecute.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                MotiveNoVisitExecute.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                MotiveNoVisitExecute.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                MotiveNoVisitExecute.COLUMN_NAME_FK_USERID + " INTEGER, " +
                MotiveNoVisitExecute.COLUMN_NAME_FK_MOTIVEID + " INTEGER, " +
                MotiveNoVisitExecute.COLUMN_NAME_FK_MOTIVETYPEID + " INTEGER, " +
                MotiveNoVisitExecute.COLUMN_NAME_CAPTURED + " INTEGER, " +
                MotiveNoVisitExecute.COLUMN_NAME_CREATIONDATE + " DATETIME, " +
                MotiveNoVisitExecute.COLUMN_NAME_MOTIVENOTE + " TEXT, " +
                MotiveNoVisitExecute.COLUMN_NAME_MOTIVENOVISITIMAGE + " BLOB " +
                " ); ";
    }

    /**
     * Image rows for a no-visit capture, each timestamped by 'creationDate'. Nothing limits how
     * many rows share one motiveNoVisitExecuteId.
     */
    public static String getTableMotiveNoVisitImageExecute() {
        return "CREATE TABLE " + MotiveNoVisitImageExecute.TABLE_NAME + " ( " +
                MotiveNoVisitImageExecute.COLUMN_NAME_PK_MOTIVENOVISITIMAGEEXECUTEID + " INTEGER, " +
                MotiveNoVisitImageExecute.COLUMN_NAME_FK_MOTIVENOVISITEXECUTEID + " INTEGER, " +
                MotiveNoVisitImageExecute.COLUMN_NAME_MOTIVENOVISITIMAGE + " BLOB, " +
                MotiveNoVisitImageExecute.COLUMN_NAME_MOTIVENOVISITIMAGEEXECUTECREATIONDATE + " DATETIME " +
                " ); ";
    }

    /**
     * Two-column lookup of motive types: 'id' and 'name'.
     */
    public static String getTableMotiveNoVisitType() {
        return "CREATE TABLE " + MotiveNoVisitType.TABLE_NAME + " ( " +
                MotiveNoVisitType.COLUMN_NAME_PK_MOTIVETYPEID + " INTEGER, " +
                MotiveNoVisitType.COLUMN_NAME_MOTIVETYPENAME + " TEXT " +
                " ); ";
    }

    /**
     * Notes scoped to a visit, with creator and last-modifier user ids, a title, body text, and
     * creation and modification dates. 'enabled' and 'deleteNote' are two separate INTEGER status
     * columns that the schema does not tie together, so readers must filter on whichever one the
     * writers maintain.
     */
    public static String getTableNote() {
        return "CREATE TABLE " + Note.TABLE_NAME + " ( " +
                Note.COLUMN_NAME_PK_NOTEID + " INTEGER, " +
                Note.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                Note.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                Note.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                Note.COLUMN_NAME_FK_USERID + " INTEGER, " +
                Note.COLUMN_NAME_USERCREATORID + " INTEGER, " +
                Note.COLUMN_NAME_LASTMODIFIERUSERID + " INTEGER, " +
                Note.COLUMN_NAME_NOTETITLE + " TEXT, " +
                Note.COLUMN_NAME_NOTETEXT + " TEXT, " +
                Note.COLUMN_NAME_NOTECAPTURED + " INTEGER, " +
                Note.COLUMN_NAME_NOTECREATIONDATE + " DATETIME, " +
                Note.COLUMN_NAME_NOTEMODIFICATIONDATE + " DATETIME, " +
                Note.COLUMN_NAME_NOTEENABLED + " INTEGER, " +
                Note.COLUMN_NAME_NOTEDELETE + " INTEGER " +
                " ); ";
    }

    /**
     * Notification rows with title, description, start and end dates, a TEXT url, an INTEGER
     * 'users' value, an enabled flag, a creation date and an INTEGER 'seen'. NotificationFile and
     * NotificationStores refer to its 'id' through notificationId.
     */
    public static String getTableNotification() {
        return "CREATE TABLE " + Notification.TABLE_NAME + " ( " +
                Notification.COLUMN_NAME_PK_NOTIFICATIONID + " INTEGER, " +
                Notification.COLUMN_NAME_NOTIFICATIONTITLE + " TEXT, " +
                Notification.COLUMN_NAME_NOTIFICATIONDESCRIPTION + " TEXT, " +
                Notification.COLUMN_NAME_NOTIFICATIONSTARTDATE + " DATETIME, " +
                Notification.COLUMN_NAME_NOTIFICATIONENDDATE + " DATETIME, " +
                Notification.COLUMN_NAME_NOTIFICATIONURL + " TEXT, " +
                Notification.COLUMN_NAME_NOTIFICATIONUSERS + " INTEGER, " +
                Notification.COLUMN_NAME_NOTIFICATIONENABLED + " INTEGER, " +
                Notification.COLUMN_NAME_NOTIFICATIONCREATIONDATE + " DATETIME, " +
                Notification.COLUMN_NAME_NOTIFICATIONSEEN  + " INTEGER " +
                " ); ";
    }

    /**
     * File attachments stored as BLOBs with a TEXT extension, any number per notificationId. The
     * table has no id column of its own, so one attachment can be addressed only by rowid or by
     * matching its other columns.
     */
    public static String getTableNotificationFile() {
        return "CREATE TABLE " + NotificationFile.TABLE_NAME + " ( " +
                NotificationFile.COLUMN_NAME_FK_NOTIFICATIONID + " INTEGER, " +
                NotificationFile.COLUMN_NAME_FILE + " BLOB, " +
                NotificationFile.COLUMN_NAME_EXTENSION + " TEXT " +
                " ); ";
    }

    /**
     * Link rows from notifications to stores. Their storeId values match Stores 'id' by value
     * only, with no constraint behind them.
     */
    public static String getTableNotificationStores() {
        return "CREATE TABLE " + NotificationStores.TABLE_NAME + " ( " +
                NotificationStores.COLUMN_NAME_FK_NOTIFICATIONID + " INTEGER, " +
                NotificationStores.COLUMN_NAME_FK_STOREID + " INTEGER " +
                " ); ";
    }

    /**
     * Answer options keyed by 'optionId' rather than 'id', with questionId, surveyId, name,
     * correct and discard flags, and a level description and value. SurveyAnswers stores the
     * chosen option under the same 'optionId' string, so USING (optionId) joins the two tables.
     */
    public static String getTableOptions() {
        return "CREATE TABLE " + Options.TABLE_NAME + " ( " +
                Options.COLUMN_NAME_PK_OPTIONID + " INTEGER, " +
                Options.COLUMN_NAME_FK_QUESTIONID + " INTEGER, " +
                Options.COLUMN_NAME_FK_SURVEYID + " INTEGER, " +
                Options.COLUMN_NAME_OPTIONNAME + " TEXT, " +
                Options.COLUMN_NAME_OPTIONIMAGEURL + " BLOB, " +
                Options.COLUMN_NAME_OPTIONENABLED + " INTEGER, " +
                Options.COLUMN_NAME_OPTIONCORRECT + " INTEGER, " +
                Options.COLUMN_NAME_QUESTIONDISCARD + " INTEGER, " +
                Options.COLUMN_NAME_OPTIONLEVELDESCRIPTION + " TEXT, " +
                Options.COLUMN_NAME_OPTIONLEVELVALUE + " INTEGER " +
                " ); ";
    }

    /**
     * Shelf participation values captured per visit for a structure matched through
     * participationstructureId. 'value' has INTEGER affinity, which converts a real only when
     * nothing is lost: 12.0 is stored as the integer 12, while 12.5 keeps REAL storage.
     */
    public static String getTableParticipationShelf() {
        return "CREATE TABLE " + ParticipationShelf.TABLE_NAME + " ( " +
                ParticipationShelf.COLUMN_NAME_PK_PARTICIPATIONSHELFID + " INTEGER, " +
                ParticipationShelf.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                ParticipationShelf.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                ParticipationShelf.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                ParticipationShelf.COLUMN_NAME_FK_USERID + " INTEGER, " +
                ParticipationShelf.COLUMN_NAME_FK_PARTICIPATIONSTRUCTUREID + " INTEGER, " +
                ParticipationShelf.COLUMN_NAME_PARTICIPATIONSHELFVALUE + " INTEGER, " +
                ParticipationShelf.COLUMN_NAME_PARTICIPATIONSHELFCAPTURED + " INTEGER, " +
                ParticipationShelf.COLUMN_NAME_PARTICIPATIONSHELFCREATIONDATE + " DATETIME " +
                " ); ";
    }

    /**
     * Participation structures form a tree through 'fatherId', with an ordering column and an
     * INTEGER 'objetive'. The statement lists 'id' before 'fatherId' even though the constants are
     * declared the other way round. Column position comes from this concatenation, and that is
     * what SELECT * and index-based Cursor reads see.
     */
    public static String getTableParticipationStructures() {
        return "CREATE TABLE " + ParticipationStructures.TABLE_NAME + " ( " +
                ParticipationStructures.COLUMN_NAME_PK_PARTICIPATIONSTRUCTUREID + " INTEGER, " +
                ParticipationStructures.COLUMN_NAME_PK_PARTICIPATIONSTRUCTUREFATHERID + " INTEGER, " +
                ParticipationStructures.COLUMN_NAME_PARTICIPATIONSTRUCTUREORDER + " INTEGER, " +
                ParticipationStructures.COLUMN_NAME_PARTICIPATIONSTRUCTURENAME + " TEXT, " +
                ParticipationStructures.COLUMN_NAME_PARTICIPATIONSTRUCTUREOBJETIVE + " INTEGER, " +
                ParticipationStructures.COLUMN_NAME_PARTICIPATIONSTRUCTUREENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Per-user module permission rows: a TEXT 'modul', an INTEGER user id under 'UsuarioID' and an
     * INTEGER 'Free'. With no key, one user and module pair can appear more than once, and a
     * reader that takes the first match gets whichever row SQLite returns first.
     */
    public static String getTablePermits() {
        return "CREATE TABLE " + Permits.TABLE_NAME + " ( " +
                Permits.COLUMN_NAME_MODULE + " TEXT, " +
                Permits.COLUMN_NAME_USERID + " INTEGER, " +
                Permits.COLUMN_NAME_FREE + " INTEGER " +
                " ); ";
    }

    /**
     * Pairs of placement status id and activation type id. Which statuses apply to which
     * activation types is expressed only by the presence of these rows.
     */
    public static String getTablePlacementActivationsType() {
        return "CREATE TABLE " + PlacementActivationsType.TABLE_NAME + " ( " +
                PlacementActivationsType.COLUMN_NAME_PK_PLACEMENTSTATUSID + " INTEGER, " +
                PlacementActivationsType.COLUMN_NAME_ACTIVATIONSTYPEID + " INTEGER " +
                " ); ";
    }

    /**
     * Placement status lookup keyed by 'id', with name, description, an enabled flag, a TEXT
     * 'type' and a TEXT 'PvD'. ActivationsExecute, Exhibition and ExhibitionExecute refer to it
     * through 'placementStatusId'.
     */
    public static String getTablePlacementStatus() {
        return "CREATE TABLE " + PlacementStatus.TABLE_NAME + " ( " +
                PlacementStatus.COLUMN_NAME_PK_PLACEMENTSTATUSID + " INTEGER, " +
                PlacementStatus.COLUMN_NAME_PLACEMENTSTATUSNAME + " TEXT, " +
                PlacementStatus.COLUMN_NAME_PLACEMENTSTATUSDESCRIPTION + " TEXT, " +
                PlacementStatus.COLUMN_NAME_PLACEMENTSTATUSENABLED + " INTEGER, " +
                PlacementStatus.COLUMN_NAME_PLACEMENTSTATUSTYPE + " TEXT, " +
                PlacementStatus.COLUMN_NAME_PLACEMENTSTATUSPDV + " TEXT " +
                " ); ";
    }

    /**
     * Per-product readings captured in a visit: shelf and cellar existence flags, price and
     * discount price, a suggested order quantity, discontinued and unavailable flags, a promotion
     * type id, and optional event text. The key column is 'productIndicatorsid', not 'id'. The
     * event start and end are TEXT, so they keep exactly what was written and sort character by
     * character.
     */
    public static String getTableProductIndicators() {
        // price and discountPrice use REAL affinity. An inserted integer 25 is read back as 25.0,
        // and text that looks numeric, such as '25.50', is converted to 25.5.
        return "CREATE TABLE " + ProductIndicators.TABLE_NAME + " ( " +
                ProductIndicators.COLUMN_NAME_PK_PRODUCTINDICATORID + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_FK_USERID + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_FK_PRICEID + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_FK_PRODUCTID + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATOREXISTSHELF + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATOREXISTCELLAR + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATORPRICE + " REAL, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATORDISCOUNTPRICE + " REAL, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATORSUGGESTEDORDER + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATORDISCONTINUED + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATORUNAVAILABLE + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATORCAPTURED + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATORCREATIONDATE + " DATETIME, " +
                ProductIndicators.COLUMN_NAME_PRODUCTINDICATORENABLED + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_FK_PROMOTIONTYPEID + " INTEGER, " +
                ProductIndicators.COLUMN_NAME_PRODUCTDESCRIPTIONEVENT + " TEXT, " +
                ProductIndicators.COLUMN_NAME_PRODUCTDATESTARTEVENT + " TEXT, " +
                ProductIndicators.COLUMN_NAME_PRODUCTDATEENDEVENT + " TEXT " +
                " ); ";
    }

    /**
     * Product catalogue keyed by 'productId', the same string the link tables use, so USING
     * (productId) works against ExhibitionProducts, PromotionProducts, ProductIndicators,
     * StoreProducts and others. The gtin is kept as TEXT, which preserves leading zeros that
     * INTEGER affinity would drop: '0123' would become 123.
     */
    public static String getTableProducts() {
        // No CHECK clause relates the minimum, suggested and maximum REAL prices to each other, so
        // any ordering among them is up to the code that writes and reads them.
        return "CREATE TABLE " + Products.TABLE_NAME + " ( " +
                Products.COLUMN_NAME_PK_PRODUCTID + " INTEGER, " +
                Products.COLUMN_NAME_FK_CATEGORYID + " INTEGER, " +
                Products.COLUMN_NAME_FK_BRANDID + " INTEGER, " +
                Products.COLUMN_NAME_PRODUCTGTIN + " TEXT, " +
                Products.COLUMN_NAME_PRODUCTNAME + " TEXT, " +
                Products.COLUMN_NAME_PRODUCTDESCRIPTION + " TEXT, " +
                Products.COLUMN_NAME_PRODUCTIMAGE + " BLOB, " +
                Products.COLUMN_NAME_PRODUCTINTERNALKEY + " TEXT, " +
                Products.COLUMN_NAME_PRODUCTPRINCIPAL + " INTEGER, " +
                Products.COLUMN_NAME_PRODUCTCOMPETITION + " INTEGER, " +
                Products.COLUMN_NAME_PRODUCTMINIMUMPRICE + " REAL, " +
                Products.COLUMN_NAME_PRODUCTSUGGESTEDPRICE + " REAL, " +
                Products.COLUMN_NAME_PRODUCTMAXIMUMPRICE + " REAL, " +
                Products.COLUMN_NAME_PRODUCTENABLED + " INTEGER, " +
                Products.COLUMN_NAME_FK_PRICEID + " INTEGER " +
                " ); ";
    }

    /**
     * Promoter lookup keyed by 'Id', which SQLite treats as the same name as 'id'. Its
     * supervisorId matches Supervisors 'Id' by value.
     */
    public static String getTablePromoters() {
        return "CREATE TABLE " + Promoters.TABLE_NAME + " ( " +
                Promoters.COLUMN_NAME_PK_PROMOTERID + " INTEGER, " +
                Promoters.COLUMN_NAME_FK_SUPERVISORID + " INTEGER, " +
                Promoters.COLUMN_NAME_PROMOTERNAME + " TEXT, " +
                Promoters.COLUMN_NAME_PROMOTERENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Promotion configuration: a type id with a TEXT type beside it, description, code, end and
     * start dates, a BLOB image, and enabled and required flags. endDate comes before startDate in
     * column order, so positional reads must follow that sequence.
     */
    public static String getTablePromotion () {
        return "CREATE TABLE " + Promotions.TABLE_NAME + " ( " +
                Promotions.COLUMN_NAME_PK_PROMOTIONID + " INTEGER, " +
                Promotions.COLUMN_NAME_FK_TYPEID + " INTEGER, " +
                Promotions.COLUMN_NAME_TYPE + " TEXT, " +
                Promotions.COLUMN_NAME_DESCRIPTION + " TEXT, " +
                Promotions.COLUMN_NAME_CODE + " TEXT, " +
                Promotions.COLUMN_NAME_ENDDATE + " DATETIME, " +
                Promotions.COLUMN_NAME_STARTDATE + " DATETIME, " +
                Promotions.COLUMN_NAME_IMAGE + " BLOB, " +
                Promotions.COLUMN_NAME_ENABLED + " INTEGER, " +
                Promotions.COLUMN_NAME_REQUIRED + " INTEGER " +
                " ); ";
    }

    /**
     * Images for a promotion capture, tied back to PromotionIndicators 'id' through
     * promotionIndicatorId.
     */
    public static String getTablePromotionImages() {
        return "CREATE TABLE " + PromotionImages.TABLE_NAME + " ( " +
                PromotionImages.COLUMN_NAME_PK_PROMOTIONIMAGEEXECUTEID + " INTEGER, " +
                PromotionImages.COLUMN_NAME_FK_PROMOTIONINDICATORID + " INTEGER, " +
                PromotionImages.COLUMN_NAME_FK_SPACETYPEID + " BLOB, " +
                PromotionImages.COLUMN_NAME_PROMOTIONIMAGE + " INTEGER " +
                " ); ";
    }

    /**
     * Promotion captures per visit, holding promotion and promotion type ids and INTEGER 'front'
     * and 'stock' counts. PromotionImages and PromotionProductsExecute refer to this table's 'id'
     * as promotionIndicatorId.
     */
    public static String getTablePromotionIndicators() {
        return "CREATE TABLE " + PromotionIndicators.TABLE_NAME + " ( " +
                PromotionIndicators.COLUMN_NAME_PK_PROMOTIONINDICATORID + " INTEGER, " +
                PromotionIndicators.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                PromotionIndicators.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                PromotionIndicators.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                PromotionIndicators.COLUMN_NAME_FK_USERID + " INTEGER, " +
                PromotionIndicators.COLUMN_NAME_FK_PROMOTIONID + " INTEGER, " +
                PromotionIndicators.COLUMN_NAME_FK_PROMOTIONTYPEID + " INTEGER, " +
                PromotionIndicators.COLUMN_NAME_PROMOTIONEXECUTEFRONT + " INTEGER, " +
                PromotionIndicators.COLUMN_NAME_PROMOTIONEXECUTESTOCK + " INTEGER, " +
                PromotionIndicators.COLUMN_NAME_PROMOTIONEXECUTECREATIONDATE + " DATETIME, " +
                PromotionIndicators.COLUMN_NAME_PROMOTIONEXECUTECAPTURED  + " INTEGER " +
                " ); ";
    }

    /**
     * Configured products per promotion, each with an INTEGER 'main' flag. Nothing limits how many
     * rows of one promotionId carry a nonzero 'main', so code expecting a single main product has
     * to choose among them.
     */
    public static String getTablePromotionProducts() {
        return "CREATE TABLE " + PromotionProducts.TABLE_NAME + " ( " +
                PromotionProducts.COLUMN_NAME_FK_PROMOTIONID + " INTEGER, " +
                PromotionProducts.COLUMN_NAME_FK_PRODUCTID + " INTEGER, " +
                PromotionProducts.COLUMN_NAME_PROMOTIONPRODUCTMAIN + " INTEGER " +
                " ); ";
    }

    /**
     * Products recorded against a captured promotion, with their own 'id' plus
     * promotionIndicatorId, productId and the same 'main' flag as the configuration table. The
     * schema copies nothing from PromotionProducts; the writer supplies every row.
     */
    public static String getTablePromotionProductsExecute() {
        return "CREATE TABLE " + PromotionProductsExecute.TABLE_NAME + " ( " +
                PromotionProductsExecute.COLUMN_NAME_PK_PROMOTIONPRODUCTID + " INTEGER, " +
                PromotionProductsExecute.COLUMN_NAME_FK_PROMOTIONINDICATORID + " INTEGER, " +
                PromotionProductsExecute.COLUMN_NAME_FK_PRODUCTID + " INTEGER, " +
                PromotionProductsExecute.COLUMN_NAME_PROMOTIONPRODUCTMAIN + " INTEGER " +
                " ); ";
    }

    /**
     * Store assignments for promotions, laid out like ActivationStores with required, quantity and
     * SingleCapture. Code handling both tables can share these column strings, but must qualify
     * them when the tables are joined.
     */
    public static String getTablePromotionStores() {
        return "CREATE TABLE " + PromotionStores.TABLE_NAME + " ( " +
                PromotionStores.COLUMN_NAME_FK_PROMOTIONID + " INTEGER, " +
                PromotionStores.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                PromotionStores.COLUMN_NAME_REQUIRED + " INTEGER, " +
                PromotionStores.COLUMN_NAME_QUANTITY + " INTEGER, " +
                PromotionStores.COLUMN_NAME_SINGLECAPTURE + " INTEGER " +
                " ); ";
    }

    /**
     * Promotion type lookup keyed by 'id'. ProductIndicators and PromotionIndicators refer to it
     * through promotionTypeId.
     */
    public static String getTablePromotionTypes() {
        return "CREATE TABLE " + PromotionTypes.TABLE_NAME + " ( " +
                PromotionTypes.COLUMN_NAME_PK_PROMOTIONTYPEID + " INTEGER, " +
                PromotionTypes.COLUMN_NAME_PROMOTIONTYPENAME + " TEXT, " +
                PromotionTypes.COLUMN_NAME_PROMOTIONTYPEENABLE + " INTEGER " +
                " ); ";
    }

    /**
     * Survey questions keyed by 'id' within a surveyId. Each has an INTEGER type and a TEXT
     * typeName side by side, a questionOrder, multiple-choice, notes and evidence flags, and a
     * questionValue. Options and SurveyAnswers point back via questionId. Showing questions in
     * sequence needs ORDER BY questionOrder.
     */
    public static String getTableQuestions() {
        return "CREATE TABLE " + Questions.TABLE_NAME + " ( " +
                Questions.COLUMN_NAME_PK_QUESTIONID + " INTEGER, " +
                Questions.COLUMN_NAME_FK_SURVEYID + " INTEGER, " +
                Questions.COLUMN_NAME_FK_TYPE + " INTEGER, " +
                Questions.COLUMN_NAME_QUESTIONDESCRIPTION + " TEXT, " +
                Questions.COLUMN_NAME_QUESTIONORDER + " INTEGER, " +
                Questions.COLUMN_NAME_QUESTIONMULTIPLECHOICE + " INTEGER, " +
                Questions.COLUMN_NAME_QUESTIONENABLED + " INTEGER, " +
                Questions.COLUMN_NAME_QUESTIONTYPENAME + " TEXT, "  +
                Questions.COLUMN_NAME_QUESTIONNOTES + " INTEGER, "  +
                Questions.COLUMN_NAME_QUESTIONEVIDENCE + " INTEGER, "  +
                Questions.COLUMN_NAME_QUESTIONVALUE + " INTEGER " +
                " ); ";
    }

    /**
     * Retailer lookup. The statement writes 'id' first although the channel constant is declared
     * first. Formats refer to these rows through 'retailerId', while SellOutStores uses
     * 'retailID', so each join needs its own column string.
     */
    public static String getTableRetailers() {
        return "CREATE TABLE " + Retailers.TABLE_NAME + " ( " +
                Retailers.COLUMN_NAME_RETAILID + " INTEGER, " +
                Retailers.COLUMN_NAME_FK_CHANNELID + " INTEGER, " +
                Retailers.COLUMN_NAME_RETAILNAME + " TEXT, " +
                Retailers.COLUMN_NAME_RETAILENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Product lists per store and month, with productId, storeId, monthNumber and year all
     * INTEGER. Because the month is split across two columns, a range that crosses a year boundary
     * has to compare both together. For example, year*100 + monthNumber maps month 12 of year y to
     * 100y+12 and month 1 of year y+1 to 100y+101, which keeps them in order.
     */
    public static String getTableSellOutStoreProducts() {
        return "CREATE TABLE " + SellOutStoreProducts.TABLE_NAME + " ( " +
                SellOutStoreProducts.COLUMN_NAME_PRODUCTID + " INTEGER, " +
                SellOutStoreProducts.COLUMN_NAME_STOREID + " INTEGER, " +
                SellOutStoreProducts.COLUMN_NAME_MONTHNUMBER + " INTEGER, " +
                SellOutStoreProducts.COLUMN_NAME_YEAR + " INTEGER " +
                " ); ";
    }

    /**
     * Monthly sell-out figures per store: visit effectiveness and minutes, pieces objective and
     * sold, projections, DDI and inventory, auditing and sell-out update timestamps, month number,
     * name and year, journey start and end as TEXT, and several REAL ratios. storeId matches
     * Stores 'id' and retailID matches Retailers 'id' by value.
     */
    public static String getTableSellOutStores() {
        // Counts such as piecesObjective and piecesSold are INTEGER. SQLite divides two integers
        // as integers, so piecesSold / piecesObjective with 30 and 40 yields 0, while
        // CAST(piecesSold AS REAL) / piecesObjective yields 0.75.
        return "CREATE TABLE " + SellOutStores.TABLE_NAME + " ( " +
                SellOutStores.COLUMN_NAME_STOREID + " INTEGER, " +
                SellOutStores.COLUMN_NAME_FK_RETAILID + " INTEGER, " +
                SellOutStores.COLUMN_NAME_VISITEFFECTIVENESS + " INTEGER, " +
                SellOutStores.COLUMN_NAME_VISITMINUTES + " INTEGER, " +
                SellOutStores.COLUMN_NAME_PIECESOBJECTIVE + " INTEGER, " +
                SellOutStores.COLUMN_NAME_PIECESSOLD + " INTEGER, " +
                SellOutStores.COLUMN_NAME_CLOSINGPROJECTION + " INTEGER, " +
                SellOutStores.COLUMN_NAME_SCOPEPROJECTION + " INTEGER, " +
                SellOutStores.COLUMN_NAME_DDI + " INTEGER, " +
                SellOutStores.COLUMN_NAME_INV + " INTEGER, " +
                SellOutStores.COLUMN_NAME_AUDITINGUPDATE + " DATETIME, " +
                SellOutStores.COLUMN_NAME_SELLOUTUPDATE + " DATETIME, " +
                SellOutStores.COLUMN_NAME_MONTHNUMBER + " INTEGER, " +
                SellOutStores.COLUMN_NAME_MONTH + " TEXT, " +
                SellOutStores.COLUMN_NAME_YEAR + " INTEGER, " +
                SellOutStores.COLUMN_NAME_STARTJOURNEY + " TEXT, " +
                SellOutStores.COLUMN_NAME_ENDJOURNEY + " TEXT, " +
                SellOutStores.COLUMN_NAME_AVERAGEDAY + " REAL, " +
                SellOutStores.COLUMN_NAME_VOLUMENGOAL + " INTEGER, " +
                SellOutStores.COLUMN_NAME_PARTICIPATIONSTORE + " REAL, " +
                SellOutStores.COLUMN_NAME_CMVSOBJETIVEPZ + " REAL, " +
                SellOutStores.COLUMN_NAME_ASSISTANCE + " REAL, " +
                SellOutStores.COLUMN_NAME_PROMTRANSFER + " INTEGER, " +
                SellOutStores.COLUMN_NAME_FOCUSSHOP + " INTEGER "   +
                " ); ";
    }

    /**
     * Space type lookup keyed by 'id'. Exhibition refers to it as 'spaceTypeID' and
     * ExhibitionExecute as 'spaceTypeId', which SQLite treats as one name.
     */
    public static String getTableSpaceTypes() {
        return "CREATE TABLE " + SpaceTypes.TABLE_NAME + " ( " +
                SpaceTypes.COLUMN_NAME_PK_SPACETYPEID + " INTEGER, " +
                SpaceTypes.COLUMN_NAME_SPACETYPENAME + " TEXT, " +
                SpaceTypes.COLUMN_NAME_SPACETYPEIMAGEURL + " BLOB, " +
                SpaceTypes.COLUMN_NAME_SPACETYPEENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Products listed per store, with discontinued and enabled flags, REAL DDI and CurrentSale,
     * INTEGER INVStore and INVTub, and a TEXT LastDate. The SQL table is 'StoreProducts', from
     * TABLE_NAME, even though the class is named StoreProduct.
     */
    public static String getTableStoreProducts() {
        return "CREATE TABLE " + StoreProduct.TABLE_NAME + " ( " +
                StoreProduct.COLUMN_NAME_STOREID + " INTEGER, " +
                StoreProduct.COLUMN_NAME_PRODUCTID + " INTEGER, " +
                StoreProduct.COLUMN_NAME_DISCONTINUED + " INTEGER, " +
                StoreProduct.COLUMN_NAME_ENABLED + " INTEGER, " +
                StoreProduct.COLUMN_NAME_DDI + " REAL, " +
                StoreProduct.COLUMN_CURRENT_SALE + " REAL, " +
                StoreProduct.COLUMN_INV_STORE + " INTEGER, " +
                StoreProduct.COLUMN_INV_TUB + " INTEGER, " +
                StoreProduct.COLUMN_LAST_DATE + " TEXT " +
                " ); ";
    }

    /**
     * Store master rows keyed by 'id', the value the store-scoped tables hold as 'storeId'. Each
     * row carries address parts, region ids with their names, schedule start and end as TEXT, an
     * INTEGER 'frecuency', and MaxRange and pulse values.
     */
    public static String getTableStores() {
        // latitude and longitude are declared INTEGER, but INTEGER affinity converts a real only
        // when it is exact. A coordinate of 12.5 keeps REAL storage, while 12.0 is stored as the
        // integer 12. Reading either with getDouble returns the value, whereas getInt would drop
        // the fraction.
        return "CREATE TABLE " + Stores.TABLE_NAME + " ( " +
                Stores.COLUMN_NAME_STOREID + " INTEGER, " +
                Stores.COLUMN_NAME_FK_FORMATID + " INTEGER, " +
                Stores.COLUMN_NAME_STOREINTERNALKEY + " TEXT, " +
                Stores.COLUMN_NAME_STORENAME + " TEXT, " +
                Stores.COLUMN_NAME_STORENUMBER + " INTEGER, " +
                Stores.COLUMN_NAME_STORESTREET + " TEXT, " +
                Stores.COLUMN_NAME_STOREADDRESEXTERNALNUMBER + " INTEGER, " +
                Stores.COLUMN_NAME_STOREADDRESSINTERNALNUMBER + " INTEGER, " +
                Stores.COLUMN_NAME_STOREADDRESSLATITUDE + " INTEGER, " +
                Stores.COLUMN_NAME_STOREADDRESSLONGITUDE + " INTEGER, " +
                Stores.COLUMN_NAME_FK_BOROUGHID + " INTEGER, " +
                Stores.COLUMN_NAME_STOREBOROUDHNAME + " TEXT, " +
                Stores.COLUMN_NAME_FK_MUNICIPALITYID + " INTEGER, " +
                Stores.COLUMN_NAME_STOREMUNICIPALITYNAME + " TEXT, " +
                Stores.COLUMN_NAME_FK_CITYID + " INTEGER, " +
                Stores.COLUMN_NAME_STORECITYNAME + " TEXT, " +
                Stores.COLUMN_NAME_FK_STATEID + " INTEGER, " +
                Stores.COLUMN_NAME_STORESTATENAME + " TEXT, " +
                Stores.COLUMN_NAME_FK_NIELSENAREAID + " INTEGER, " +
                Stores.COLUMN_NAME_STORENIELSENAREANAME + " TEXT, " +
                Stores.COLUMN_NAME_STOREENABLED + " INTEGER, " +
                Stores.COLUMN_NAME_MAXRANGE + " INTEGER, " +
                Stores.COLUMN_NAME_PULSE + " INTEGER, " +
                Stores.COLUMN_NAME_STARTSHEDULE + " TEXT, " +
                Stores.COLUMN_NAME_ENDSHEDULE + " TEXT, "+
                Stores.COLUMN_NAME_FRECUENCY + " INTEGER " +
                " ); ";
    }

    /**
     * Supervisor lookup of 'Id', name and enabled flag. Promoters point to it through
     * supervisorId.
     */
    public static String getTableSupervisors() {
        return "CREATE TABLE " + Supervisors.TABLE_NAME + " ( " +
                Supervisors.COLUMN_NAME_PK_SUPERVISORID + " INTEGER, " +
                Supervisors.COLUMN_NAME_SUPERVISORNAME + " TEXT, " +
                Supervisors.COLUMN_NAME_SUPERVISORENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Answers tied to a surveyExecuteId together with surveyId, questionId and optionId, plus a
     * TEXT note and INTEGER value, correct and discard. No key stops several rows from sharing one
     * surveyExecuteId and questionId, which is how more than one optionId per question can be
     * stored.
     */
    public static String getTableSurveyAnswers() {
        return "CREATE TABLE " + SurveyAnswers.TABLE_NAME + " ( " +
                SurveyAnswers.COLUMN_NAME_FK_SURVEYEXECUTEID + " INTEGER, " +
                SurveyAnswers.COLUMN_NAME_FK_SURVEYID + " INTEGER, " +
                SurveyAnswers.COLUMN_NAME_FK_QUESTIONID + " INTEGER, " +
                SurveyAnswers.COLUMN_NAME_FK_OPTIONID + " INTEGER, " +
                SurveyAnswers.COLUMN_NAME_ANSWERNOTE + " TEXT, " +
                SurveyAnswers.COLUMN_NAME_ANSWERVALUE + " INTEGER, " +
                SurveyAnswers.COLUMN_NAME_ANSWERCORRECT + " INTEGER, " +
                SurveyAnswers.COLUMN_NAME_ANSWERDISCARD + " INTEGER " +
                " ); ";
    }

    /**
     * Survey capture header keyed by 'surveyExecuteId', the same string SurveyAnswers uses, so
     * USING (surveyExecuteId) joins them. It holds the visit context, surveyedId, a REAL average,
     * an INTEGER total, TEXT note and video, numberid and an INTEGER 'send'. average and total are
     * stored values; nothing recalculates them when answer rows change.
     */
    public static String getTableSurveyExecute() {
        return "CREATE TABLE " + SurveyExecute.TABLE_NAME + " ( " +
                SurveyExecute.COLUMN_NAME_FK_SURVEYEXECUTEID + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_FK_USERID + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_FK_SURVEYID + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_CAPTURED + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_CREATIONDATE + " DATETIME, " +
                SurveyExecute.COLUMN_NAME_USERSURVEYEDID + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_SURVEYAVERAGE + " REAL, " +
                SurveyExecute.COLUMN_NAME_SURVEYTOTAL + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_SURVEYNOTE + " TEXT, " +
                SurveyExecute.COLUMN_NAME_SURVEYVIDEO + " TEXT, " +
                SurveyExecute.COLUMN_NAME_NUMBERID + " INTEGER, " +
                SurveyExecute.COLUMN_NAME_SEND + " INTEGER " +
                " ); ";
    }

    /**
     * Image rows for survey captures: a BLOB with a creation date, linked to its capture by an id
     * column.
     */
    public static String getTableSurveyImageExcecute() {
        return "CREATE TABLE " + SurveyImageExecute.TABLE_NAME + " ( " +
                SurveyImageExecute.COLUMN_NAME_PK_SURVEYIMAGEEXECUTEID + " INTEGER, " +
                SurveyImageExecute.COLUMN_NAME_FK_SURVEYEXECUTEID + " INTEGER, " +
                SurveyImageExecute.COLUMN_NAME_SURVEYIMAGE + " BLOB, " +
                SurveyImageExecute.COLUMN_NAME_SURVEYIMAGEEXECUTECREATIONDATE + " DATETIME " +
                " ); ";
    }

    /**
     * Survey assignments per store, with DATETIME start and end and INTEGER notify, required,
     * quantity, captured and enabled. The assignment column strings are identical to those in
     * SurveyUsers, so a query joining the two tables must qualify every one of them.
     */
    public static String getTableSurveyStores() {
        return "CREATE TABLE " + SurveyStores.TABLE_NAME + " ( " +
                SurveyStores.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                SurveyStores.COLUMN_NAME_FK_SURVEYID + " INTEGER, " +
                SurveyStores.COLUMN_NAME_ASSIGNMENTSURVEYSTARTDATE + " DATETIME, " +
                SurveyStores.COLUMN_NAME_ASSIGNMENTSURVEYENDDATE + " DATETIME, " +
                SurveyStores.COLUMN_NAME_ASSIGNMENTSURVEYNOTIFY + " INTEGER, " +
                SurveyStores.COLUMN_NAME_ASSIGNMENTSURVEYREQUIRED + " INTEGER, " +
                SurveyStores.COLUMN_NAME_ASSIGNMENTSURVEYQUANTITY + " INTEGER, " +
                SurveyStores.COLUMN_NAME_CAPTURED + " INTEGER, "  +
                SurveyStores.COLUMN_NAME_ASSIGNMENTSURVEYENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Survey assignments per user, extended with a surveyed record's 'id' and name, a REAL
     * surveyAverage and a TEXT ApplicationDate. 'id' here is separate from userId, so one row ties
     * together a user, a survey and one surveyed record.
     */
    public static String getTableSurveyUsers() {
        return "CREATE TABLE " + SurveyUsers.TABLE_NAME + " ( " +
                SurveyUsers.COLUMN_NAME_FK_USERID + " INTEGER, " +
                SurveyUsers.COLUMN_NAME_FK_SURVEYID + " INTEGER, " +
                SurveyUsers.COLUMN_NAME_ASSIGNMENTSURVEYSTARTDATE + " DATETIME, " +
                SurveyUsers.COLUMN_NAME_ASSIGNMENTSURVEYENDDATE + " DATETIME, " +
                SurveyUsers.COLUMN_NAME_ASSIGNMENTSURVEYNOTIFY + " INTEGER, " +
                SurveyUsers.COLUMN_NAME_ASSIGNMENTSURVEYREQUIRED + " INTEGER, " +
                SurveyUsers.COLUMN_NAME_ASSIGNMENTSURVEYQUANTITY  + " INTEGER, "  +
                SurveyUsers.COLUMN_NAME_CAPTURED  + " INTEGER, "  +
                SurveyUsers.COLUMN_NAME_ASSIGNMENTSURVEYENABLED + " INTEGER, "+
                SurveyUsers.COLUMN_NAME_PK_USERSURVEYEDID + " INTEGER, " +
                SurveyUsers.COLUMN_NAME_USERSURVEYEDNAME + " TEXT, " +
                SurveyUsers.COLUMN_NAME_SURVEYAVERAGE + " REAL, " +
                SurveyUsers.COLUMN_NAME_APPLICATIONDATE + " TEXT " +
                " ); ";
    }

    /**
     * Survey definitions keyed by 'id', with name, description, enabled flag, an INTEGER
     * surveyType, and INTEGER switches for notes, signature and video.
     */
    public static String getTableSurveys() {
        return "CREATE TABLE " + Surveys.TABLE_NAME + " ( " +
                Surveys.COLUMN_NAME_PK_SURVEYID + " INTEGER, " +
                Surveys.COLUMN_NAME_SURVEYNAME + " TEXT, " +
                Surveys.COLUMN_NAME_SURVEYDESCRIPTION + " TEXT, " +
                Surveys.COLUMN_NAME_SURVEYENABLED + " INTEGER, " +
                Surveys.COLUMN_NAME_SURVEYTYPE + " INTEGER, " +
                Surveys.COLUMN_NAME_SURVEYNOTES + " INTEGER, " +
                Surveys.COLUMN_NAME_SURVEYSIGNATURE + " INTEGER, " +
                Surveys.COLUMN_NAME_SURVEYVIDEO + " INTEGER " +
                " ); ";
    }

    /**
     * Activities within a time-motion list, linked by timeMotionListId to TimeMotionList 'id'.
     * DetailsTimesMotions refers to them through timeMotionActivityId.
     */
    public static String getTableTimeMotionActivities() {
        return "CREATE TABLE " + TimeMotionActivities.TABLE_NAME + " ( " +
                TimeMotionActivities.COLUMN_NAME_PK_TIMEMOTIONACTIVITYID + " INTEGER, " +
                TimeMotionActivities.COLUMN_NAME_FK_TIMEMOTIONLISTID + " INTEGER, " +
                TimeMotionActivities.COLUMN_NAME_TIMEMOTIONACTIVITYTITLE + " TEXT, " +
                TimeMotionActivities.COLUMN_NAME_TIMEMOTIONACTIVITYDESCRIPTION + " TEXT, " +
                TimeMotionActivities.COLUMN_NAME_TIMEMOTIONACTIVITYENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Time-motion list definitions with a description, DATETIME start and end dates, and an
     * enabled flag.
     */
    public static String getTableTimeMotionList() {
        return "CREATE TABLE " + TimeMotionList.TABLE_NAME + " ( " +
                TimeMotionList.COLUMN_NAME_PK_TIMEMOTIONLISTID + " INTEGER, " +
                TimeMotionList.COLUMN_NAME_TIMEMOTIONLISTDESCRIPTION + " TEXT, " +
                TimeMotionList.COLUMN_NAME_TIMEMOTIONLISTSTARTDATE + " DATETIME, " +
                TimeMotionList.COLUMN_NAME_TIMEMOTIONLISTENDDATE + " DATETIME, " +
                TimeMotionList.COLUMN_NAME_TIMEMOTIONLISTDENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Timed measurement header per visit: start and end of measuring, creation date, an INTEGER
     * duration, the timed promoter id and a captured flag. The schema does not derive duration
     * from start and end, so a writer that changes either value must update it as well.
     */
    public static String getTableTimeMotions() {
        return "CREATE TABLE " + TimeMotions.TABLE_NAME + " ( " +
                TimeMotions.COLUMN_NAME_PK_TIMEMOTIONSID + " INTEGER, " +
                TimeMotions.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                TimeMotions.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                TimeMotions.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                TimeMotions.COLUMN_NAME_FK_USERID + " INTEGER, " +
                TimeMotions.COLUMN_NAME_TIMEMOTIONSTARTMEASURING + " DATETIME, " +
                TimeMotions.COLUMN_NAME_TIMEMOTIONSENDMEASURING + " DATETIME, " +
                TimeMotions.COLUMN_NAME_TIMEMOTIONSCREATIONDATE + " DATETIME, " +
                TimeMotions.COLUMN_NAME_TIMEMOTIONSDURATION + " INTEGER, " +
                TimeMotions.COLUMN_NAME_TIMEMOTIONSTIMEDPROMOTERID + " INTEGER, " +
                TimeMotions.COLUMN_NAME_TIMEMOTIONSCAPTURED + " INTEGER " +
                " ); ";
    }

    /**
     * Link rows that pair a store with a time-motion header through timeMotionsId.
     */
    public static String getTableTimeMovementsStores() {
        return "CREATE TABLE " + TimeMovementsStores.TABLE_NAME + " ( " +
                TimeMovementsStores.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                TimeMovementsStores.COLUMN_NAME_FK_TIMEMOTIONSID + " INTEGER " +
                " ); ";
    }

    /**
     * Reduced user table repeating Costumuser's account and person columns under the same strings
     * ('id', 'name', 'userPassword', 'personname', 'PassChange' and the rest) but none of its
     * address, customer or validity columns. A row copied between the two tables therefore keeps
     * only the shared names.
     */
    public static String getTableUser() {
        return "CREATE TABLE " + User.TABLE_NAME + " ( " +
                User.COLUMN_NAME_USERID + " INTEGER, " +
                User.COLUMN_NAME_USERNAME + " TEXT, " +
                User.COLUMN_NAME_USERPASSWORD + " TEXT, " +
                User.COLUMN_NAME_USERENABLED + " INTEGER, " +
                User.COLUMN_NAME_USERSTATUS + " INTEGER, " +
                User.COLUMN_NAME_FK_PERSONID + " INTEGER, " +
                User.COLUMN_NAME_GORETAILID + " TEXT, " +
                User.COLUMN_NAME_PERSONNAME + " TEXT, " +
                User.COLUMN_NAME_PERSONPARENTALLASTNAME + " TEXT, " +
                User.COLUMN_NAME_PERSONMATERNALLASTNAME + " TEXT, " +
                User.COLUMN_NAME_PERSONADDRESS + " TEXT, " +
                User.COLUMN_NAME_PERSONPHONE + " TEXT, " +
                User.COLUMN_NAME_PERSONEMAIL + " TEXT, " +
                User.COLUMN_NAME_PERSONENABLED + " INTEGER, " +
                User.COLUMN_NAME_PASSCHANGE + " INTEGER " +
                " ); ";
    }

    /**
     * Visit rows for a journey and store: planned and real order, planned start and end split into
     * hour and minute INTEGERs, actual start and end DATETIMEs, duration and transport time split
     * the same way, start and end coordinates, enabled and planned flags, statusSync and a second
     * id 'realId'. The split columns need recombining; for example, hour 9 and minute 45 give
     * 9*60+45 = 585 minutes.
     */
    public static String getTableVisits() {
        // The schema keeps no total for the split times and checks no 0-59 minute range. A span of
        // 135 minutes is stored as durationHour 2 and durationMinute 15 only if the writer splits
        // it that way. The coordinate columns behave like those in Stores: an inexact real keeps
        // REAL storage.
        return "CREATE TABLE " + Visits.TABLE_NAME + " ( " +
                Visits.COLUMN_NAME_PK_VISITID + " INTEGER, " +
                Visits.COLUMN_NAME_FK_JOURNEYID + " INTEGER, " +
                Visits.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                Visits.COLUMN_NAME_FK_USERID + " INTEGER, " +
                Visits.COLUMN_NAME_FK_STATUSVISITID + " INTEGER, " +
                Visits.COLUMN_NAME_VISITORDERPLANNED + " INTEGER, " +
                Visits.COLUMN_NAME_VISITORDERREAL + " INTEGER, " +
                Visits.COLUMN_NAME_VISITPLANNEDSTARTTIMEHOUR + " INTEGER, " +
                Visits.COLUMN_NAME_VISITPLANNEDSTARTTIMEMINUTE + " INTEGER, " +
                Visits.COLUMN_NAME_VISITPLANNEDENDTIMEHOUR + " INTEGER, " +
                Visits.COLUMN_NAME_VISITPLANNEDENDTIMEMINUTE + " INTEGER, " +
                Visits.COLUMN_NAME_VISITSTART + " DATETIME, " +
                Visits.COLUMN_NAME_VISITEND + " DATETIME, " +
                Visits.COLUMN_NAME_DURATIONHOUR + " INTEGER, " +
                Visits.COLUMN_NAME_DURATIONMINUTE + " INTEGER, " +
                Visits.COLUMN_NAME_TRANSPORTTIMEHOUR + " INTEGER, " +
                Visits.COLUMN_NAME_TRANSPORTTIMEMINUTE + " INTEGER, " +
                Visits.COLUMN_NAME_VISITLATITUDESTART + " INTEGER, " +
                Visits.COLUMN_NAME_VISITLONGITUDESTART + " INTEGER, " +
                Visits.COLUMN_NAME_VISITLATITUDEEND + " INTEGER, " +
                Visits.COLUMN_NAME_VISITLONGITUDEEND + " INTEGER, " +
                Visits.COLUMN_NAME_VISITENABLED + " INTEGER, " +
                Visits.COLUMN_NAME_VISITPLANNED + " INTEGER, "+
                Visits.COLUMN_NAME_STATUSSYNC + " INTEGER, " +
                Visits.COLUMN_NAME_REALID + " INTEGER " +
                " ); ";
    }

    /**
     * Location check rows for a visit: the store's coordinates, the current coordinates, an
     * outRange flag, the maxRange used, a 'type', the visit's real id and a 'Sent' flag. outRange
     * is stored as given; the schema does not compare the coordinates against maxRange. Despite
     * lacking 'Table' in its name, this getter returns a CREATE TABLE string like the others.
     */
    public static String getGeolocationExecute() {
        return "CREATE TABLE " + GeolocationExecute.TABLE_NAME + " ( " +
                GeolocationExecute.COLUMN_NAME_PK_GEOLOCATIONEXECUTEID + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_FK_VISITID + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_FK_STOREID + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_FK_USERID + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_STORELATITUDE + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_STORELONGITUDE + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_ACTUALLATITUDE + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_ACTUALLONGITUD + " INTEGER, "+
                GeolocationExecute.COLUMN_NAME_OUTRANGE + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_MAXRANGE + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_TYPE + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_VISITREALID + " INTEGER, " +
                GeolocationExecute.COLUMN_NAME_SENT + " INTEGER " +
                " ); ";
    }

    /**
     * Name list with 'id', 'Name', a TEXT status, and TEXT create and modify dates. Dates kept as
     * TEXT sort as strings, which matches time order only if every writer uses one fixed-width
     * format.
     */
    public static String getBlackList (){
        return "CREATE TABLE " + BlackList.TABLE_NAME + " ( " +
                BlackList.COLUMN_NAME_BLACKLISTID + " INTEGER, " +
                BlackList.COLUMN_NAME_BLACKLISTNAME + " TEXT, " +
                BlackList.COLUMN_NAME_STATUS + " TEXT, " +
                BlackList.COLUMN_NAME_CREATEDATE  + " TEXT, " +
                BlackList.COLUMN_NAME_MODIFYDATE  + " TEXT " +
                " ); ";
    }

    /**
     * Location type lookup keyed by 'id', with a TEXT activityType and an INTEGER enabled flag.
     * ActivationsExecute and ExhibitionExecute refer to it as typeLocationId, and Exhibition as
     * locationTypeId.
     */
    public static String getTypesLocation (){
        return "CREATE TABLE " + TypesLocation.TABLE_NAME + " ( " +
                TypesLocation.COLUMN_NAME_PK_LOCATIONTYPEID + " INTEGER, " +
                TypesLocation.COLUMN_NAME_LOCATIONTYPENAME + " TEXT, " +
                TypesLocation.COLUMN_NAME_ACTIVITYTYPE + " TEXT, " +
                TypesLocation.COLUMN_NAME_LOCATIONTYPEENABLED + " INTEGER " +
                " ); ";
    }

    /**
     * Profile rows keyed by person and user id, with username, an INTEGER avatar, emails, phones,
     * emergency contact, birth date, street, external and internal numbers, TEXT coordinates and a
     * borough id. The external and internal numbers have INTEGER affinity, so '07' is stored as 7,
     * while 'B2' stays text.
     */
    public static String getProfile (){
        return "CREATE TABLE " + Profile.TABLE_NAME + " ( " +
                Profile.COLUMN_NAME_PERSONID + " INTEGER, " +
                Profile.COLUMN_NAME_USERID + " INTEGER, " +
                Profile.COLUMN_NAME_USERNAME + " TEXT, " +
                Profile.COLUMN_NAME_AVATAR + " INTEGER, " +
                Profile.COLUMN_NAME_MAILCONTACTPRINCIPAL + " TEXT, " +
                Profile.COLUMN_NAME_MAILCONTACTPERSONAL + " TEXT, " +
                Profile.COLUMN_NAME_PHONE_PRINCIPAL + " TEXT, " +
                Profile.COLUMN_NAME_PHONE_EMERGENCY + " TEXT, " +
                Profile.COLUMN_NAME_EMERGENCY_NAME + " TEXT, " +
                Profile.COLUMN_NAME_DATEBIRTH + " TEXT, " +
                Profile.COLUMN_NAME_ADDREESS_STREET + " TEXT, " +
                Profile.COLUMN_NAME_ADDRESS_EXTERNAL + " INTEGER, " +
                Profile.COLUMN_NAME_ADREES_INTERNAL + " INTEGER, " +
                Profile.COLUMN_NAME_LONGITUD + " TEXT, " +
                Profile.COLUMN_NAME_LATITUD + " TEXT, " +
                Profile.COLUMN_NAME_BOROUGH + " INTEGER " +
                " ); ";
    }

    /**
     * Device log rows tied to a visit, store and user. Each holds user and display names, a
     * message with its type and singType, and battery, model, storage, API and platform version
     * strings, plus a DATETIME createDate and the visit's real id. These descriptive fields are
     * TEXT, so a battery level written as 85 is stored as '85'.
     */
    public static String getLogMobile (){
        return "CREATE TABLE " + LogMobile.TABLE_NAME + " ( "+
                LogMobile.COLUMN_NAME_PK_LOGMOBILEID +     " INTEGER, " +
                LogMobile.COLUMN_NAME_FK_VISITID +     " INTEGER, " +
                LogMobile.COLUMN_NAME_FK_STOREID +     " INTEGER, " +
                LogMobile.COLUMN_NAME_FK_USERID +      " INTEGER, " +
                LogMobile.COLUMN_NAME_USERNAME +       " TEXT, " +
                LogMobile.COLUMN_NAME_NAME +           " TEXT, " +
                LogMobile.COLUMN_NAME_MESSAGE +        " TEXT, " +
                LogMobile.COLUMN_NAME_TYPE +           " TEXT, " +
                LogMobile.COLUMN_NAME_SINGTYPE +       " TEXT, " +
                LogMobile.COLUMN_NAME_BATTERY +        " TEXT, " +
                LogMobile.COLUMN_NAME_MOBILEMODEL +    " TEXT, " +
                LogMobile.COLUMN_NAME_MOBILESTORAGE +  " TEXT, " +
                LogMobile.COLUMN_NAME_VERSIONAPI +     " TEXT, " +
                LogMobile.COLUMN_NAME_VERSIONANDROID + " TEXT, " +
                LogMobile.COLUMN_NAME_CREATEDATE +     " DATETIME, " +
                LogMobile.COLUMN_NAME_VISITREALID +    " INTEGER " +
                " ); ";

    }

    /**
     * Names for ActivationConfig. Like the other holders it is abstract, and it inherits _ID
     * ('_id') and _COUNT ('_count') from BaseColumns. Its CREATE statement declares no '_id', so
     * _ID is not a column of this table.
     */
    public abstract static class ActivationConfig implements BaseColumns {
        public static final String TABLE_NAME = "ActivationConfig";
        /**
         * ActivationStores and ActivationsExecute hold the same 'activationId' string, so USING
         * (activationId) joins either of them to this table.
         */
        public static final String COLUMN_NAME_ACTIVATIONID = "activationId";
        public static final String COLUMN_NAME_ACTIVATIONTYPEID = "activationTypeId";
        public static final String COLUMN_NAME_ACTIVATIONTYPETITLE = "activationTypeTitle";
        public static final String COLUMN_NAME_ACTIVATIONQUANTITY = "activationQuantity";
        public static final String COLUMN_NAME_ACTIVATIONDESCRIPTION = "description";
        public static final String COLUMN_NAME_STARTDATE = "startDate";
        public static final String COLUMN_NAME_ENDDATE = "endDate";
        public static final String COLUMN_NAME_ENABLED = "enabled";
        public static final String COLUMN_NAME_ACTIVATIONIMAGE = "image";
        public static final String COLUMN_NAME_BRANDID = "brandId";
        public static final String COLUMN_NAME_ACTIVATIONREQUIRED = "required";
        public static final String COLUMN_NAME_ACTIVATIONSINGLECAPTURE = "SingleCapture";

    }

    /**
     * Names for the activation-to-product link. Its 'productId' string matches the Products key,
     * which allows USING (productId).
     */
    public abstract static class ActivationConfigProducts implements BaseColumns {
        public static final String TABLE_NAME = "ActivationConfigProducts";
        public static final String COLUMN_NAME_FK_ACTIVATIONID = "ActivationConfigProducts";
        public static final String COLUMN_NAME_FK_PRODUCTID = "productId";

    }

    /**
     * Names for products tied to an executed activation. 'activationExecuteId' is shared with
     * EvidencesActivation and FieldValuesActivation.
     */
    public abstract static class ActivationExecuteProducts implements BaseColumns {
        public static final String TABLE_NAME = "ActivationExecuteProducts";
        public static final String COLUMN_NAME_FK_ACTIVATIONEXECUTEID = "activationExecuteId";
        public static final String COLUMN_NAME_FK_PRODUCTID = "productId";
        public static final String COLUMN_NAME_ACTIVATIONPRODUCTASSINGNED = "activationAssigned";

    }

    /**
     * Names for activation field definitions. Their 'id' is what FieldValuesActivation stores as
     * activationFieldId, and 'fieldTypeId' is shared with that table.
     */
    public abstract static class ActivationFields implements BaseColumns {
        public static final String TABLE_NAME = "ActivationFields";
        public static final String COLUMN_NAME_PK_ACTIVATIONFIELDID = "id";
        public static final String COLUMN_NAME_FK_ACTIVATIONTYPEID = "activationTypeId";
        public static final String COLUMN_NAME_ACTIVATIONFIELDTITLE = "title";
        public static final String COLUMN_NAME_ACTIVATIONFIELDDESCRIPTION = "description";
        public static final String COLUMN_NAME_ACTIVATIONFIELDUNITMEASUREMENT = "unitMeasurement";
        public static final String COLUMN_NAME_ACTIVATIONFIELDORDER = "fieldorder";
        public static final String COLUMN_NAME_FK_FIELDTYPEID = "fieldTypeId";
        public static final String COLUMN_NAME_FIELDTYPENAME = "fieldTypeName";
        public static final String COLUMN_NAME_ACTIVATIONFIELDENABLED = "enabled";
    }

    /**
     * Names for activation-per-store rows. 'required', 'quantity' and 'SingleCapture' recur in
     * PromotionStores, so the same reading code can address both tables.
     */
    public abstract static class ActivationStores implements BaseColumns {
        public static final String TABLE_NAME = "ActivationStores";
        public static final String COLUMN_NAME_FK_ACTIVATIONID = "activationId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_REQUIRED = "required";
        public static final String COLUMN_NAME_QUANTITY = "quantity";
        public static final String COLUMN_NAME_SINGLECAPTURE = "SingleCapture";
    }

    /**
     * Names for activation types. Their 'id' appears elsewhere as 'activationTypeId' in
     * ActivationConfig, ActivationFields, ActivationsExecute and PlacementActivationsType.
     */
    public abstract static class ActivationTypes implements BaseColumns {
        public static final String TABLE_NAME = "ActivationTypes";
        public static final String COLUMN_NAME_PK_ACTIVATIONTYPEID = "id";
        public static final String COLUMN_NAME_ACTIVATIONTYPETITLE = "title";
        public static final String COLUMN_NAME_ACTIVATIONTYPEDESCRIPTION = "description";
        public static final String COLUMN_NAME_ACTIVATIONTYPEIMAGE = "image";
        public static final String COLUMN_NAME_ACTIVATIONTYPEENABLED = "enabled";


    }

    /**
     * Names for executed activations. 'captures' and 'enabled' back the two INTEGER status
     * constants, 'quantity' holds a count and 'description' holds free text.
     */
    public abstract static class ActivationsExecute implements BaseColumns {
        public static final String TABLE_NAME = "ActivationsExecute";
        public static final String COLUMN_NAME_PK_ACTIVATIONEXECUTEID = "id";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_FK_ACTIVATIONTYPEID = "activationTypeId";
        public static final String COLUMN_NAME_FK_PLACEMENTSTATUSID = "placementStatusId";
        public static final String COLUMN_NAME_FK_TYPELOCATIONID = "typeLocationId";
        public static final String COLUMN_NAME_ACTIVATIONEXECUTECREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_PK_ACTIVATIONEXECUTECAPTURED = "captures";
        public static final String COLUMN_NAME_PK_ACTIVATIONEXECUTEENABLED = "enabled";
        public static final String COLUMN_NAME_FK_ACTIVATIONID = "activationId";
        public static final String COLUMN_NAME_QUANTITY = "quantity";
        public static final String COLUMN_NAME_DESCRIPTION = "description";

    }

    /**
     * Names for competition activity types, whose key string is identical to the reference column
     * in ActivityCompetition.
     */
    public abstract static class ActivitiesTypeCompetition implements BaseColumns {
        public static final String TABLE_NAME = "ActivitiesTypeCompetition";
        public static final String COLUMN_NAME_PK_ACTIVITIESTYPECOMPETITIONID = "activitiesTypeCompetitionId";
        public static final String COLUMN_NAME_ACTIVITIESTYPECOMPETITIONNAME = "name";
        public static final String COLUMN_NAME_ACTIVITIESTYPECOMPETITIONENABLED = "enabled";

    }

    /**
     * Names for competition captures. Their 'id' is what CompetitionImages stores as
     * activityCompetitionId.
     */
    public abstract static class ActivityCompetition implements BaseColumns {
        public static final String TABLE_NAME = "ActivityCompetition";
        public static final String COLUMN_NAME_PK_ACTIVITYCOMPETITIONID = "id";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_FK_ACTIVITIESTYPECOMPETITIONID = "activitiesTypeCompetitionId";
        public static final String COLUMN_NAME_FK_COMPETITIONBRANDID = "competitionBrandId";
        public static final String COLUMN_NAME_FK_COMPETITIONMANUFACTURERID = "competitionManufacturerId";
        public static final String COLUMN_NAME_ACTIVITYCOMPETITIONQUANTITY = "quantity";
        public static final String COLUMN_NAME_ACTIVITYCOMPETITIONCOMMENT = "comment";
        public static final String COLUMN_NAME_ACTIVITYCOMPETITIONCREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_ACTIVITYCOMPETITIONENABLED = "enabled";

    }

    /**
     * Names for answer image rows. 'image' holds the bytes and 'questionId' names the question
     * they belong to.
     */
    public abstract static class AnswerImageExecute implements BaseColumns {
        public static final String TABLE_NAME = "AnswerImageExecute";
        public static final String COLUMN_NAME_PK_ANSWERIMAGEEXECUTEID = "id";
        public static final String COLUMN_NAME_FK_SURVEYEXECUTEID = "answerExecuteId";
        public static final String COLUMN_NAME_FK_QUESTIONID = "questionId";
        public static final String COLUMN_NAME_ANSWERIMAGE = "image";
        public static final String COLUMN_NAME_ANSWERIMAGEEXECUTECREATIONDATE = "creationDate";

    }

    /**
     * Names for brands. 'manufacturerId' is also the string Categories uses for its manufacturer
     * reference.
     */
    public abstract static class Brands implements BaseColumns {
        public static final String TABLE_NAME = "Brands";
        public static final String COLUMN_NAME_PK_BRANDID = "id";
        public static final String COLUMN_NAME_FK_MANUFACTURERID = "manufacturerId";
        public static final String COLUMN_NAME_BRANDNAME = "name";
        public static final String COLUMN_NAME_BRANDENABLED = "enabled";

    }

    /**
     * Names for categories. 'fatherId' holds another category's 'id', the same self-reference
     * pattern ParticipationStructures uses.
     */
    public abstract static class Categories implements BaseColumns {
        public static final String TABLE_NAME = "Categories";
        public static final String COLUMN_NAME_PK_CATEGORYID = "id";
        public static final String COLUMN_NAME_FK_CATEGORYFATHERID = "fatherId";
        public static final String COLUMN_NAME_FK_MANUFACTURERID = "manufacturerId";
        public static final String COLUMN_NAME_FK_CATEGORYTYPEID = "categoryTypeId";
        public static final String COLUMN_NAME_CATEGORYNAME = "name";
        public static final String COLUMN_NAME_CATEGORYENABLED = "enabled";

    }

    /**
     * Names for the visit-category link. 'visitId' is the string the other visit-scoped tables use
     * too.
     */
    public abstract static class CategoriesVisit implements BaseColumns {
        public static final String TABLE_NAME = "CategoriesVisit";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_CATEGORYTYPEID = "categoryId";

    }

    /**
     * Names for category types. Categories store this table's 'id' as categoryTypeId.
     */
    public abstract static class CategoryTypes implements BaseColumns {
        public static final String TABLE_NAME = "CategoryTypes";
        public static final String COLUMN_NAME_PK_CATEGORYTYPEID = "id";
        public static final String COLUMN_NAME_PK_CATEGORYTYPEFATHERID = "manufacturerId";
        public static final String COLUMN_NAME_CATEGORYTYPENAME = "name";
        public static final String COLUMN_NAME_CATEGORYTYPEENABLED = "enabled";

    }

    /**
     * Names for channels. Retailers store 'id' from here as channelId.
     */
    public abstract static class Channels implements BaseColumns {
        public static final String TABLE_NAME = "Channels";
        public static final String COLUMN_NAME_CHANNELID = "id";
        public static final String COLUMN_NAME_CHANNELNAME = "name";
        public static final String COLUMN_NAME_CHANNELENABLED = "enabled";

    }

    /**
     * Names for competitor brands. ActivityCompetition stores 'id' from here as
     * competitionBrandId.
     */
    public abstract static class CompetitionBrands implements BaseColumns {
        public static final String TABLE_NAME = "CompetitionBrands";
        public static final String COLUMN_NAME_PK_COMPETITIONBRANDID = "id";
        public static final String COLUMN_NAME_FK_COMPETITIONMANOFACTUREID = "competitionManofacturerId";
        public static final String COLUMN_NAME_COMPETITIONBRANDNAME = "name";
        public static final String COLUMN_NAME_COMPETITIONBRANDENABLED = "enabled";

    }

    /**
     * Names for competition images. One capture can own many rows under a single
     * activityCompetitionId.
     */
    public abstract static class CompetitionImages implements BaseColumns {
        public static final String TABLE_NAME = "CompetitionImages";
        public static final String COLUMN_NAME_PK_COMPETITIONIMAGEID = "id";
        public static final String COLUMN_NAME_FK_ACTIVITYCOMPETITIONID = "activityCompetitionId";
        public static final String COLUMN_NAME_COMPETITIONIMAGE = "image";

    }

    /**
     * Names for competitor manufacturers. ActivityCompetition stores 'id' from here as
     * competitionManufacturerId.
     */
    public abstract static class CompetitionManufacturer implements BaseColumns {
        public static final String TABLE_NAME = "CompetitionManufacturer";
        public static final String COLUMN_NAME_PK_COMPETITIONMANUFACTURERID = "id";
        public static final String COLUMN_NAME_COMPETITIONMANUFACTURERNAME = "name";
        public static final String COLUMN_NAME_COMPETITIONMANUFACTURERENABLED = "enabled";

    }

    /**
     * Names for customers. Costumuser reuses 'date' and 'logo' for its customer copy but must use
     * costumerId, costumerName and costumerEnabled there, since 'id', 'name' and 'enabled' already
     * name user columns in that table and duplicates would make its CREATE statement fail.
     */
    public abstract static class Costumer implements BaseColumns {
        public static final String TABLE_NAME = "Costumer";
        public static final String COLUMN_NAME_COSTUMERID = "id";
        public static final String COLUMN_NAME_COSTUMERNAME = "name";
        public static final String COLUMN_NAME_COSTUMERDATE = "date";
        public static final String COLUMN_NAME_COSTUMERENABLED = "enabled";
        public static final String COLUMN_NAME_COSTUMERLOGO = "logo";

    }

    /**
     * Names for the combined user row. 'date' and 'logo' are shared with Costumer, so a query
     * touching both tables must qualify them. 'wsUrl' and 'userKey' are TEXT columns and
     * 'showTicket' is INTEGER.
     */
    public abstract static class Costumuser implements BaseColumns {
        public static final String TABLE_NAME = "Costumuser";
        public static final String COLUMN_NAME_USERID = "id";
        public static final String COLUMN_NAME_USERNAME = "name";
        public static final String COLUMN_NAME_USERPASSWORD = "userPassword";
        public static final String COLUMN_NAME_LAST_UPDATE = "lastupdate";
        public static final String COLUMN_NAME_SECURE_PASSWORD = "securepassword";
        public static final String COLUMN_NAME_PASSWORDDAYS = "passwordDays";
        public static final String COLUMN_NAME_PASSWORDDAYSTOEXPIRE = "passwordDaysToExpire";
        public static final String COLUMN_NAME_USERENABLED = "enabled";
        public static final String COLUMN_NAME_USERSTATUS = "status";
        public static final String COLUMN_NAME_FK_PERSONID = "personId";
        public static final String COLUMN_NAME_GORETAILID = "goRetailId";
        public static final String COLUMN_NAME_PERSONNAME = "personname";
        public static final String COLUMN_NAME_PERSONPARENTALLASTNAME = "parentalLastName";
        public static final String COLUMN_NAME_PERSONMATERNALLASTNAME = "maternalLastName";
        public static final String COLUMN_NAME_PERSONADDRESS = "address";
        public static final String COLUMN_NAME_PERSONADDRESSSTREET= "street";
        public static final String COLUMN_NAME_PERSONADDRESSSEXTERNAL = "addressexternalnumber";
        public static final String COLUMN_NAME_PERSONADDRESSSINTERNAL = "addressinternalnumber";
        public static final String COLUMN_NAME_PERSONADDRESSSPOSTALCODE = "postalcode";
        public static final String COLUMN_NAME_PERSONAADRRESSBOROUGHID = "boroughid";
        public static final String COLUMN_NAME_PERSONPHONE = "phone";
        public static final String COLUMN_NAME_PERSONEMAIL = "email";
        public static final String COLUMN_NAME_PERSONALEMAIL = "personalemail";
        public static final String COLUMN_NAME_DATEBIRTH = "datebirth";
        public static final String COLUMN_NAME_EMERGENCYNAME = "emergencyname";
        public static final String COLUMN_NAME_EMERGENCYPHONE = "emergencyphone";
        public static final String COLUMN_NAME_USERLASTACCES = "userLastAcces";
        public static final String COLUMN_NAME_TERMS = "termsConditions";
        public static final String COLUMN_NAME_AUDITINGFREE = "auditingFree";
        public static final String COLUMN_NAME_ORGANIZATIONALSTRUCTURE = "organizationalstructure";
        public static final String COLUMN_NAME_IMAGE = "image";
        public static final String COLUMN_NAME_PERSONENABLED = "personEnabled";
        public static final String COLUMN_NAME_PASSCHANGE = "PassChange";
        public static final String COLUMN_NAME_COSTUMERID = "costumerId";
        public static final String COLUMN_NAME_COSTUMERNAME = "costumerName";
        public static final String COLUMN_NAME_COSTUMERDATE = "date";
        public static final String COLUMN_NAME_COSTUMERENABLED = "costumerEnabled";
        public static final String COLUMN_NAME_COSTUMERLOGO = "logo";
        public static final String COLUMN_NAME_COSTUMERURL = "wsUrl";
        public static final String COLUMN_NAME_ENABLEDAUDITING  = "enabledAuditing";
        public static final String COLUMN_NAME_STARTVALIDITY  = "startValidity";
        public static final String COLUMN_NAME_ENDVALIDITY = "endValidity";
        public static final String COLUMN_NAME_PROFILETYPE ="profileType";
        public static final String COLUMN_NAME_EMPLOYER = "employer";
        public static final String COLUMN_NAME_SHOWTICKET = "showTicket";
        public static final String COLUMN_NAME_KEY = "userKey";
        public static final String COLUMN_NAME_VERSIONAPP  = "versionapp";


    }

    /**
     * Names for timing details. Both 'duration' (TEXT) and 'fullDuration' (INTEGER) exist, so
     * readers pick the column whose storage class they need.
     */
    public abstract static class DetailsTimesMotions implements BaseColumns {
        public static final String TABLE_NAME = "DetailsTimesMotions";
        public static final String COLUMN_NAME_PK_DETAILTIMEMOTIONID = "id";
        public static final String COLUMN_NAME_FK_TIMEMOTIONID = "timeMotionId";
        public static final String COLUMN_NAME_FK_TIMEMOTIONACTIVITYID = "timeMotionActivityId";
        public static final String COLUMN_NAME_DETAILTIMEMOTIONSTART = "start";
        public static final String COLUMN_NAME_DETAILTIMEMOTIONEND = "end";
        public static final String COLUMN_NAME_DETAILTIMEMOTIONDURATION = "duration";
        public static final String COLUMN_NAME_DETAILTIMEMOTIONFULLDURATION = "fullDuration";
        public static final String COLUMN_NAME_DETAILTIMEMOTIONCAPTURED = "captured";

    }

    /**
     * Names for activation evidence. 'image' is also the BLOB column name in Products,
     * ActivationTypes and other tables, so joins must qualify it.
     */
    public abstract static class EvidencesActivation implements BaseColumns {
        public static final String TABLE_NAME = "EvidencesActivation";
        public static final String COLUMN_NAME_PK_EVIDENCESACTIVATIONID = "id";
        public static final String COLUMN_NAME_FK_ACTIVATIONEXECUTEID = "activationExecuteId";
        public static final String COLUMN_NAME_EVIDENCESACTIVATIONIMAGE = "image";

    }

    /**
     * Names for the 'Exhibitions' table. Contract columns carry a 'contract' prefix and most
     * exhibition columns an 'exhibition' prefix, which keeps the two groups distinct within one
     * flattened row.
     */
    public abstract static class Exhibition implements BaseColumns {
        public static final String TABLE_NAME = "Exhibitions";
        public static final String COLUMN_NAME_CONTRACTID = "contractID";
        public static final String COLUMN_NAME_AGREEMENTCODE = "contractAgreementCode";
        public static final String COLUMN_NAME_CONTRACTDESCRIPTION = "contractDescription";
        public static final String COLUMN_NAME_STARTDATE = "contractStartDate";
        public static final String COLUMN_NAME_ENDDATE = "contractEndDate";
        public static final String COLUMN_NAME_CONTRACTENABLED = "contractEnabled";
        public static final String COLUMN_NAME_EXHIBITIONID = "exhibitionID";
        public static final String COLUMN_NAME_SPACETYPEID = "spaceTypeID";
        public static final String COLUMN_NAME_EXHIBITIONDESCRIPTION = "exhibitionDescription";
        public static final String COLUMN_NAME_QUANTITY = "exhibitionQuantity";
        public static final String COLUMN_NAME_IMAGE = "image";
        public static final String COLUMN_NAME_EXHIBITIONENABLED = "exhibitionEnabled";
        public static final String COLUMN_NAME_EXHIBITIONREQUIRED = "required";
        public static final String COLUMN_NAME_TYPE = "Type";
        public static final String COLUMN_NAME_FK_PLACEMENTSTATUSID = "placementStatusId";
        public static final String COLUMN_NAME_FK_LOCATIONTYPEID = "locationTypeId";

    }

    /**
     * Names for exhibition captures. 'exhibitionID' repeats the Exhibition string, so USING
     * (exhibitionID) joins a capture to its configuration rows.
     */
    public abstract static class ExhibitionExecute implements BaseColumns {
        public static final String TABLE_NAME = "ExhibitionExecute";
        public static final String COLUMN_NAME_PK_EXHIBITIONEXECUTEID = "id";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_FK_SPACETYPEID = "spaceTypeId";
        public static final String COLUMN_NAME_FK_PLACEMENTSTATUSID = "placementStatusId";
        public static final String COLUMN_NAME_FK_TYPELOCATIONID = "typeLocationId";
        public static final String COLUMN_NAME_EXHIBITIONEXECUTETYPE = "type";
        public static final String COLUMN_NAME_EXHIBITIONEXECUTECREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_EXHIBITIONEXECUTECAPTURED = "captured";
        public static final String COLUMN_NAME_EXHIBITIONEXECUTEDESCRIPTION = "description";
        public static final String COLUMN_NAME_FK_EXHIBITIONID = "exhibitionID";

    }

    /**
     * Names for exhibition capture images, keyed back by exhibitionExecuteId.
     */
    public abstract static class ExhibitionImageExecute implements BaseColumns {
        public static final String TABLE_NAME = "ExhibitionImageExecute";
        public static final String COLUMN_NAME_PK_EXHIBITIONIMAGEEXECUTEID = "id";
        public static final String COLUMN_NAME_FK_EXHIBITIONEXECUTEID = "exhibitionExecuteId";
        public static final String COLUMN_NAME_EXHIBITIONIMAGE = "image";
        public static final String COLUMN_NAME_EXHIBITIONIMAGEEXECUTECREATIONDATE = "creationDate";

    }

    /**
     * Names for per-product exhibition results. 'productFront' is shared with
     * ExhibitionProductsConfig, so configured and captured fronts can be compared on a product
     * match.
     */
    public abstract static class ExhibitionProducts implements BaseColumns {
        public static final String TABLE_NAME = "ExhibitionProducts";
        public static final String COLUMN_NAME_FK_EXHIBITIONEXECUTEID = "exhibitionExecuteId";
        public static final String COLUMN_NAME_FK_PRODUCTID = "productId";
        public static final String COLUMN_NAME_EXHIBITIONPRODUCTFRONT = "productFront";
        public static final String COLUMN_NAME_EXHIBITIONPRODUCTASSINGNED = "productAssigned";
        public static final String COLUMN_NAME_EXHIBITIONPRODUCTCAPTURED = "captured";

    }

    /**
     * Names for configured exhibition products. 'productID' here and 'productId' elsewhere are one
     * name to SQLite, because column names ignore case.
     */
    public abstract static class ExhibitionProductsConfig implements BaseColumns {
        public static final String TABLE_NAME = "ExhibitionProductsConfig";
        public static final String COLUMN_NAME_EXHIBITIONID = "exhibitionID";
        public static final String COLUMN_NAME_PRODUCTID = "productID";
        public static final String COLUMN_NAME_EXHIBITIONPRODUCTFRONT = "productFront";

    }

    /**
     * Names for the 'ExhibitionStores' table. The SQL name comes from TABLE_NAME, not from the
     * singular class name.
     */
    public abstract static class ExhibitionStore implements BaseColumns {
        public static final String TABLE_NAME = "ExhibitionStores";
        public static final String COLUMN_NAME_EXHIBITIONID = "exhibitionID";
        public static final String COLUMN_NAME_STOREID = "storeId";
        public static final String COLUMN_NAME_REQUIRED = "required";
        public static final String COLUMN_NAME_QUANTITY = "quantity";

    }

    /**
     * Names for entered activation field values. 'fieldTypeId' is shared with ActivationFields.
     */
    public abstract static class FieldValuesActivation implements BaseColumns {
        public static final String TABLE_NAME = "FieldValuesActivation";
        public static final String COLUMN_NAME_PK_FIELDVALUESACTIVATIONID = "id";
        public static final String COLUMN_NAME_FK_ACTIVATIONFIELDID = "activationFieldId";
        public static final String COLUMN_NAME_FK_FIELDTYPEID = "fieldTypeId";
        public static final String COLUMN_NAME_FK_ACTIVATIONEXECUTEID = "activationExecuteId";
        public static final String COLUMN_NAME_FIELDVALUEACTIVATIONVALUE = "fieldValue";

    }

    /**
     * Names for store formats. Stores refer here through 'formatId'.
     */
    public abstract static class Formats implements BaseColumns {
        public static final String TABLE_NAME = "Formats";
        public static final String COLUMN_NAME_FORMATID = "id";
        public static final String COLUMN_NAME_FK_RETAILID = "retailerId";
        public static final String COLUMN_NAME_FORMATNAME = "name";
        public static final String COLUMN_NAME_FORMATLOGO = "logo";
        public static final String COLUMN_NAME_FORMATENABLED = "enabled";

    }

    /**
     * Names for journeys. The sync column is 'StatusSyncId' while Visits uses 'statusSync', so
     * queries need the right string for each table.
     */
    public abstract static class Journey implements BaseColumns {
        public static final String TABLE_NAME = "Journey";
        public static final String COLUMN_NAME_PK_JOURNEYID = "id";
        public static final String COLUMN_NAME_FK_ROUTEID = "routeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_JOURNEYDATE = "date";
        public static final String COLUMN_NAME_FK_STATUSSYNCID = "StatusSyncId";
        public static final String COLUMN_NAME_JOURNEYENABLED = "enabled";
        public static final String COLUMN_NAME_REALID = "realId";

    }

    /**
     * Names for motive catalogue rows: an id, a name and a motive type reference.
     */
    public abstract static class MotiveNoVisit implements BaseColumns {
        public static final String TABLE_NAME = "MotiveNoVisit";
        public static final String COLUMN_NAME_PK_MOTIVEID = "id";
        public static final String COLUMN_NAME_MOTIVENAME = "name";
        public static final String COLUMN_NAME_FK_MOTIVETYPEID = "motiveTypeID";

    }

    /**
     * Names for no-visit captures. 'image' is an inline BLOB, while MotiveNoVisitImageExecute can
     * hold additional image rows.
     */
    public abstract static class MotiveNoVisitExecute implements BaseColumns {
        public static final String TABLE_NAME = "MotiveNoVisitExecute";
        public static final String COLUMN_NAME_PK_MOTIVENOVISITEXECUTEID = "id";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_FK_MOTIVEID = "motiveId";
        public static final String COLUMN_NAME_FK_MOTIVETYPEID = "motiveTypeId";
        public static final String COLUMN_NAME_CAPTURED = "captured";
        public static final String COLUMN_NAME_CREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_MOTIVENOTE = "note";
        public static final String COLUMN_NAME_MOTIVENOVISITIMAGE = "image";

    }

    /**
     * Names for no-visit image rows, keyed by motiveNoVisitExecuteId.
     */
    public abstract static class MotiveNoVisitImageExecute implements BaseColumns {
        public static final String TABLE_NAME = "MotiveNoVisitImageExecute";
        public static final String COLUMN_NAME_PK_MOTIVENOVISITIMAGEEXECUTEID = "id";
        public static final String COLUMN_NAME_FK_MOTIVENOVISITEXECUTEID = "motiveNoVisitExecuteId";
        public static final String COLUMN_NAME_MOTIVENOVISITIMAGE = "image";
        public static final String COLUMN_NAME_MOTIVENOVISITIMAGEEXECUTECREATIONDATE = "creationDate";

    }

    /**
     * Names for motive types, referenced as 'motiveTypeID' in MotiveNoVisit and 'motiveTypeId' in
     * MotiveNoVisitExecute.
     */
    public abstract static class MotiveNoVisitType implements BaseColumns {
        public static final String TABLE_NAME = "MotiveNoVisitType";
        public static final String COLUMN_NAME_PK_MOTIVETYPEID = "id";
        public static final String COLUMN_NAME_MOTIVETYPENAME = "name";

    }

    /**
     * Names for notes. 'creatorId' and 'lastModifierId' are user ids kept apart from the visit's
     * 'userId'.
     */
    public abstract static class Note implements BaseColumns {
        public static final String TABLE_NAME = "Note";
        public static final String COLUMN_NAME_PK_NOTEID = "id";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_USERCREATORID = "creatorId";
        public static final String COLUMN_NAME_LASTMODIFIERUSERID = "lastModifierId";
        public static final String COLUMN_NAME_NOTETITLE = "title";
        public static final String COLUMN_NAME_NOTETEXT = "noteText";
        public static final String COLUMN_NAME_NOTECAPTURED = "captured";
        public static final String COLUMN_NAME_NOTECREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_NOTEMODIFICATIONDATE = "modificationDate";
        public static final String COLUMN_NAME_NOTEENABLED = "enabled";
        public static final String COLUMN_NAME_NOTEDELETE = "deleteNote";

    }

    /**
     * Names for notifications. 'seen' and 'enabled' are INTEGER flags, and 'url' is TEXT.
     */
    public abstract static class Notification implements BaseColumns {
        public static final String TABLE_NAME = "Notification";
        public static final String COLUMN_NAME_PK_NOTIFICATIONID = "id";
        public static final String COLUMN_NAME_NOTIFICATIONTITLE = "title";
        public static final String COLUMN_NAME_NOTIFICATIONDESCRIPTION = "description";
        public static final String COLUMN_NAME_NOTIFICATIONSTARTDATE = "startDate";
        public static final String COLUMN_NAME_NOTIFICATIONENDDATE = "endDate";
        public static final String COLUMN_NAME_NOTIFICATIONURL = "url";
        public static final String COLUMN_NAME_NOTIFICATIONUSERS = "users";
        public static final String COLUMN_NAME_NOTIFICATIONENABLED = "enabled";
        public static final String COLUMN_NAME_NOTIFICATIONCREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_NOTIFICATIONSEEN = "seen";

    }

    /**
     * Names for notification attachments. 'extension' is stored separately from the BLOB, so the
     * file type is whatever the writer recorded.
     */
    public abstract static class NotificationFile implements BaseColumns {
        public static final String TABLE_NAME = "NotificationFile";
        public static final String COLUMN_NAME_FK_NOTIFICATIONID = "notificationId";
        public static final String COLUMN_NAME_FILE = "file";
        public static final String COLUMN_NAME_EXTENSION = "extension";

    }

    /**
     * Names for the notification-store link, whose strings match Notification and Stores reference
     * columns elsewhere.
     */
    public abstract static class NotificationStores implements BaseColumns {
        public static final String TABLE_NAME = "NotificationStores";
        public static final String COLUMN_NAME_FK_NOTIFICATIONID = "notificationId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";

    }

    /**
     * Names for question options. 'description' and 'value' are generic strings; SurveyAnswers has
     * its own 'value', so a join must qualify it.
     */
    public abstract static class Options implements BaseColumns {
        public static final String TABLE_NAME = "Options";
        public static final String COLUMN_NAME_PK_OPTIONID = "optionId";
        public static final String COLUMN_NAME_FK_QUESTIONID = "questionId";
        public static final String COLUMN_NAME_FK_SURVEYID = "surveyId";
        public static final String COLUMN_NAME_OPTIONNAME = "name";
        public static final String COLUMN_NAME_OPTIONIMAGEURL = "imageUrl";
        public static final String COLUMN_NAME_OPTIONENABLED = "enabled";
        public static final String COLUMN_NAME_OPTIONCORRECT = "correct";
        public static final String COLUMN_NAME_QUESTIONDISCARD = "questionDiscard";
        public static final String COLUMN_NAME_OPTIONLEVELDESCRIPTION = "description";
        public static final String COLUMN_NAME_OPTIONLEVELVALUE = "value";

    }

    /**
     * Names for shelf participation values. 'participationstructureId' matches
     * 'participationStructureId' in queries, since SQLite ignores case in column names.
     */
    public abstract static class ParticipationShelf implements BaseColumns {
        public static final String TABLE_NAME = "ParticipationShelf";
        public static final String COLUMN_NAME_PK_PARTICIPATIONSHELFID = "id";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_FK_PARTICIPATIONSTRUCTUREID = "participationstructureId";
        public static final String COLUMN_NAME_PARTICIPATIONSHELFVALUE = "value";
        public static final String COLUMN_NAME_PARTICIPATIONSHELFCAPTURED = "captured";
        public static final String COLUMN_NAME_PARTICIPATIONSHELFCREATIONDATE = "creationDate";

    }

    /**
     * Names for participation structures. 'objetive' and 'structureOrder' are INTEGER columns
     * alongside the 'fatherId' self-reference.
     */
    public abstract static class ParticipationStructures implements BaseColumns {
        public static final String TABLE_NAME = "ParticipationStructures";
        public static final String COLUMN_NAME_PK_PARTICIPATIONSTRUCTUREFATHERID = "fatherId";
        public static final String COLUMN_NAME_PK_PARTICIPATIONSTRUCTUREID = "id";
        public static final String COLUMN_NAME_PARTICIPATIONSTRUCTUREORDER = "structureOrder";
        public static final String COLUMN_NAME_PARTICIPATIONSTRUCTURENAME = "name";
        public static final String COLUMN_NAME_PARTICIPATIONSTRUCTUREOBJETIVE = "objetive";
        public static final String COLUMN_NAME_PARTICIPATIONSTRUCTUREENABLED = "enabled";

    }

    /**
     * Names for module permissions per user, stored under the strings 'modul', 'UsuarioID' and
     * 'Free'.
     */
    public abstract static class Permits implements BaseColumns {
        public static final String TABLE_NAME = "Permits";
        public static final String COLUMN_NAME_MODULE = "modul";
        public static final String COLUMN_NAME_USERID = "UsuarioID";
        public static final String COLUMN_NAME_FREE = "Free";

    }

    /**
     * Names for placement status and activation type pairs.
     */
    public abstract static class PlacementActivationsType implements BaseColumns {
        public static final String TABLE_NAME = "PlacementActivationsType";
        public static final String COLUMN_NAME_PK_PLACEMENTSTATUSID = "id";
        public static final String COLUMN_NAME_ACTIVATIONSTYPEID = "activationTypeId";
    }

    /**
     * Names for placement statuses. 'type' and 'PvD' are TEXT attributes next to name and
     * description.
     */
    public abstract static class PlacementStatus implements BaseColumns {
        public static final String TABLE_NAME = "PlacementStatus";
        public static final String COLUMN_NAME_PK_PLACEMENTSTATUSID = "id";
        public static final String COLUMN_NAME_PLACEMENTSTATUSNAME = "name";
        public static final String COLUMN_NAME_PLACEMENTSTATUSDESCRIPTION = "description";
        public static final String COLUMN_NAME_PLACEMENTSTATUSENABLED = "enabled";
        public static final String COLUMN_NAME_PLACEMENTSTATUSTYPE = "type";
        public static final String COLUMN_NAME_PLACEMENTSTATUSPDV = "PvD";

    }

    /**
     * Names for product indicator readings. The key string is 'productIndicatorsid' rather than
     * 'id'.
     */
    public abstract static class ProductIndicators implements BaseColumns {
        public static final String TABLE_NAME = "ProductIndicators";
        public static final String COLUMN_NAME_PK_PRODUCTINDICATORID = "productIndicatorsid";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_FK_PRICEID = "priceId";
        public static final String COLUMN_NAME_FK_PRODUCTID = "productId";
        public static final String COLUMN_NAME_PRODUCTINDICATOREXISTSHELF = "existShelf";
        public static final String COLUMN_NAME_PRODUCTINDICATOREXISTCELLAR = "existCellar";
        public static final String COLUMN_NAME_PRODUCTINDICATORPRICE = "price";
        public static final String COLUMN_NAME_PRODUCTINDICATORDISCOUNTPRICE = "discountPrice";
        public static final String COLUMN_NAME_PRODUCTINDICATORSUGGESTEDORDER = "suggestedOrder";
        public static final String COLUMN_NAME_PRODUCTINDICATORDISCONTINUED = "discontinued";
        public static final String COLUMN_NAME_PRODUCTINDICATORUNAVAILABLE = "unavailable";
        public static final String COLUMN_NAME_PRODUCTINDICATORCAPTURED = "captured";
        public static final String COLUMN_NAME_PRODUCTINDICATORCREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_PRODUCTINDICATORENABLED = "enabled";
        public static final String COLUMN_NAME_FK_PROMOTIONTYPEID = "promotionTypeId";
        public static final String COLUMN_NAME_PRODUCTDESCRIPTIONEVENT = "descriptionEvent";
        public static final String COLUMN_NAME_PRODUCTDATESTARTEVENT = "dateStartEvent";
        public static final String COLUMN_NAME_PRODUCTDATEENDEVENT = "dateEndEvent";
    }

    /**
     * Names for location types. 'locationType' is the name column and 'locationTypeEnabled' the
     * flag.
     */
    public abstract static class TypesLocation implements BaseColumns {
        public static final String TABLE_NAME = "TypesLocation";
        public static final String COLUMN_NAME_PK_LOCATIONTYPEID = "id";
        public static final String COLUMN_NAME_LOCATIONTYPENAME = "locationType";
        public static final String COLUMN_NAME_ACTIVITYTYPE = "activityType";
        public static final String COLUMN_NAME_LOCATIONTYPEENABLED = "locationTypeEnabled";
    }

    /**
     * Names for the product catalogue. 'productId' serves both as its key and as the reference
     * string in the link tables.
     */
    public abstract static class Products implements BaseColumns {
        public static final String TABLE_NAME = "Products";
        public static final String COLUMN_NAME_PK_PRODUCTID = "productId";
        public static final String COLUMN_NAME_FK_CATEGORYID = "categoryId";
        public static final String COLUMN_NAME_FK_BRANDID = "brandId";
        public static final String COLUMN_NAME_PRODUCTGTIN = "gtin";
        public static final String COLUMN_NAME_PRODUCTNAME = "name";
        public static final String COLUMN_NAME_PRODUCTDESCRIPTION = "description";
        public static final String COLUMN_NAME_PRODUCTIMAGE = "image";
        public static final String COLUMN_NAME_PRODUCTINTERNALKEY = "internalKey";
        public static final String COLUMN_NAME_PRODUCTPRINCIPAL = "principal";
        public static final String COLUMN_NAME_PRODUCTCOMPETITION = "competition";
        public static final String COLUMN_NAME_PRODUCTMINIMUMPRICE = "minimumPrice";
        public static final String COLUMN_NAME_PRODUCTSUGGESTEDPRICE = "suggedtedPrice";
        public static final String COLUMN_NAME_PRODUCTMAXIMUMPRICE = "maximumPrice";
        public static final String COLUMN_NAME_PRODUCTENABLED = "enabled";
        public static final String COLUMN_NAME_FK_PRICEID = "priceId";
    }

    public abstract static class Promoters implements BaseColumns {
        public static final String TABLE_NAME = "Promoters";
        public static final String COLUMN_NAME_PK_PROMOTERID = "Id";
        public static final String COLUMN_NAME_FK_SUPERVISORID = "supervisorId";
        public static final String COLUMN_NAME_PROMOTERNAME = "name";
        public static final String COLUMN_NAME_PROMOTERENABLED = "enabled";
    }

    /**
     * Names for promotion captures. 'front' and 'stock' are per-capture INTEGER counts.
     */
    public abstract static class PromotionIndicators implements BaseColumns {
        public static final String TABLE_NAME = "PromotionIndicators";
        public static final String COLUMN_NAME_PK_PROMOTIONINDICATORID = "id";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_FK_PROMOTIONID = "promotionId";
        public static final String COLUMN_NAME_FK_PROMOTIONTYPEID = "promotionTypeId";
        public static final String COLUMN_NAME_PROMOTIONEXECUTEFRONT = "front";
        public static final String COLUMN_NAME_PROMOTIONEXECUTESTOCK ="stock";
        public static final String COLUMN_NAME_PROMOTIONEXECUTECREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_PROMOTIONEXECUTECAPTURED = "excecuteDate";
    }

    /**
     * Names for promotion configuration. 'typeID' matches PromotionTypes 'id' by value, with a
     * TEXT 'type' alongside it.
     */
    public abstract static class Promotions implements BaseColumns {
        public static final String TABLE_NAME = "Promotions";
        public static final String COLUMN_NAME_PK_PROMOTIONID = "id";
        public static final String COLUMN_NAME_FK_TYPEID = "typeID";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        public static final String COLUMN_NAME_CODE = "code";
        public static final String COLUMN_NAME_ENDDATE = "endDate";
        public static final String COLUMN_NAME_STARTDATE = "startDate";
        public static final String COLUMN_NAME_IMAGE = "image";
        public static final String COLUMN_NAME_ENABLED = "enabled";
        public static final String COLUMN_NAME_REQUIRED = "required";
    }

    /**
     * Names for configured promotion products and their 'main' flag.
     */
    public abstract static class PromotionProducts implements BaseColumns {
        public static final String TABLE_NAME = "PromotionProducts";
        public static final String COLUMN_NAME_FK_PROMOTIONID = "promotionId";
        public static final String COLUMN_NAME_FK_PRODUCTID = "productId";
        public static final String COLUMN_NAME_PROMOTIONPRODUCTMAIN = "main";
    }

    /**
     * Names for captured promotion products, reusing 'productId' and 'main' from
     * PromotionProducts.
     */
    public abstract static class PromotionProductsExecute implements BaseColumns {
        public static final String TABLE_NAME = "PromotionProductsExecute";
        public static final String COLUMN_NAME_PK_PROMOTIONPRODUCTID = "id";
        public static final String COLUMN_NAME_FK_PROMOTIONINDICATORID = "promotionIndicatorId";
        public static final String COLUMN_NAME_FK_PRODUCTID = "productId";
        public static final String COLUMN_NAME_PROMOTIONPRODUCTMAIN = "main";
    }

    /**
     * Names for promotion-per-store rows, sharing their flag strings with ActivationStores.
     */
    public abstract static class PromotionStores implements BaseColumns {
        public static final String TABLE_NAME = "PromotionStores";
        public static final String COLUMN_NAME_FK_PROMOTIONID = "promotionId";

        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_REQUIRED = "required";
        public static final String COLUMN_NAME_QUANTITY = "quantity";
        public static final String COLUMN_NAME_SINGLECAPTURE = "SingleCapture";
    }

    /**
     * Names for promotion types, referenced as promotionTypeId elsewhere.
     */
    public abstract static class PromotionTypes implements BaseColumns {
        public static final String TABLE_NAME = "PromotionTypes";
        public static final String COLUMN_NAME_PK_PROMOTIONTYPEID = "id";
        public static final String COLUMN_NAME_PROMOTIONTYPENAME = "name";
        public static final String COLUMN_NAME_PROMOTIONTYPEENABLE = "enabled";
    }

    /**
     * Names for promotion capture images, keyed by promotionIndicatorId.
     */
    public abstract static class PromotionImages implements BaseColumns {
        public static final String TABLE_NAME = "PromotionImages";
        public static final String COLUMN_NAME_PK_PROMOTIONIMAGEEXECUTEID = "id";
        public static final String COLUMN_NAME_FK_PROMOTIONINDICATORID = "promotionIndicatorId";
        public static final String COLUMN_NAME_FK_SPACETYPEID = "spaceTypeId";
        public static final String COLUMN_NAME_PROMOTIONIMAGE = "image";
    }

    /**
     * Names for survey questions. 'type' is INTEGER and 'typeName' is TEXT; both are filled by the
     * writer, and nothing ties one to the other.
     */
    public abstract static class Questions implements BaseColumns {
        public static final String TABLE_NAME = "Questions";
        public static final String COLUMN_NAME_PK_QUESTIONID = "id";
        public static final String COLUMN_NAME_FK_SURVEYID = "surveyId";
        public static final String COLUMN_NAME_FK_TYPE = "type";
        public static final String COLUMN_NAME_QUESTIONDESCRIPTION = "description";
        public static final String COLUMN_NAME_QUESTIONORDER = "questionOrder";
        public static final String COLUMN_NAME_QUESTIONMULTIPLECHOICE = "multipleChoice";
        public static final String COLUMN_NAME_QUESTIONENABLED = "enabled";
        public static final String COLUMN_NAME_QUESTIONTYPENAME = "typeName";
        public static final String COLUMN_NAME_QUESTIONNOTES = "notes";
        public static final String COLUMN_NAME_QUESTIONEVIDENCE = "evidence";
        public static final String COLUMN_NAME_QUESTIONVALUE = "questionValue";

    }

    /**
     * Names for retailers, whose 'id' matches Formats 'retailerId' and SellOutStores 'retailID' by
     * value.
     */
    public abstract static class Retailers implements BaseColumns {
        public static final String TABLE_NAME = "Retailers";
        public static final String COLUMN_NAME_FK_CHANNELID = "channelId";
        public static final String COLUMN_NAME_RETAILID = "id";
        public static final String COLUMN_NAME_RETAILNAME = "name";
        public static final String COLUMN_NAME_RETAILENABLED = "enabled";
    }

    /**
     * Names for per-month product lists per store, all INTEGER.
     */
    public abstract static class SellOutStoreProducts implements BaseColumns {
        public static final String TABLE_NAME = "SellOutStoreProducts";
        public static final String COLUMN_NAME_PRODUCTID = "productId";
        public static final String COLUMN_NAME_STOREID = "storeId";
        public static final String COLUMN_NAME_MONTHNUMBER = "monthNumber";
        public static final String COLUMN_NAME_YEAR = "year";
    }

    /**
     * Names for monthly store figures. 'month' (TEXT) and 'monthNumber' (INTEGER) both exist; TEXT
     * sorts character by character, so ordering by month should use monthNumber.
     */
    public abstract static class SellOutStores implements BaseColumns {
        public static final String TABLE_NAME = "SellOutStores";
        public static final String COLUMN_NAME_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_RETAILID = "retailID";
        public static final String COLUMN_NAME_VISITEFFECTIVENESS = "visitEffectiveness";
        public static final String COLUMN_NAME_VISITMINUTES = "visitMinutes";
        public static final String COLUMN_NAME_PIECESOBJECTIVE = "piecesObjective";
        public static final String COLUMN_NAME_PIECESSOLD = "piecesSold";
        public static final String COLUMN_NAME_CLOSINGPROJECTION = "closingProjection";
        public static final String COLUMN_NAME_SCOPEPROJECTION = "scopeProjection";
        public static final String COLUMN_NAME_DDI = "ddi";
        public static final String COLUMN_NAME_INV = "inv";
        public static final String COLUMN_NAME_AUDITINGUPDATE = "auditingUpdate";
        public static final String COLUMN_NAME_SELLOUTUPDATE = "sellOutUpdate";
        public static final String COLUMN_NAME_MONTHNUMBER = "monthNumber";
        public static final String COLUMN_NAME_MONTH = "month";
        public static final String COLUMN_NAME_YEAR = "year";
        public static final String COLUMN_NAME_STARTJOURNEY = "startJourney";
        public static final String COLUMN_NAME_ENDJOURNEY = "endJourney";
        public static final String COLUMN_NAME_AVERAGEDAY = "averageDay";
        public static final String COLUMN_NAME_VOLUMENGOAL = "volumenGoal";
        public static final String COLUMN_NAME_PARTICIPATIONSTORE = "participationStore";
        public static final String COLUMN_NAME_CMVSOBJETIVEPZ = "CMvsObjetivePz";
        public static final String COLUMN_NAME_ASSISTANCE = "assistance";
        public static final String COLUMN_NAME_PROMTRANSFER = "promTransfer";
        public static final String COLUMN_NAME_FOCUSSHOP = "focusShop";

    }

    /**
     * Names for space types, keyed by 'id'.
     */
    public abstract static class SpaceTypes implements BaseColumns {
        public static final String TABLE_NAME = "SpaceTypes";
        public static final String COLUMN_NAME_PK_SPACETYPEID = "id";
        public static final String COLUMN_NAME_SPACETYPENAME = "channelId";
        public static final String COLUMN_NAME_SPACETYPEIMAGEURL = "name";
        public static final String COLUMN_NAME_SPACETYPEENABLED = "enabled";
    }

    /**
     * Names for the 'StoreProducts' table, whose DDI and CurrentSale are REAL while the inventory
     * columns are INTEGER.
     */
    public abstract static class StoreProduct implements BaseColumns {
        public static final String TABLE_NAME = "StoreProducts";
        public static final String COLUMN_NAME_STOREID = "storeId";
        public static final String COLUMN_NAME_PRODUCTID = "productId";
        public static final String COLUMN_NAME_DISCONTINUED = "discontinued";
        public static final String COLUMN_NAME_ENABLED = "enabled";
        public static final String COLUMN_NAME_DDI = "DDI";
        public static final String COLUMN_CURRENT_SALE = "CurrentSale";
        public static final String COLUMN_INV_STORE = "INVStore";
        public static final String COLUMN_INV_TUB = "INVTub";
        public static final String COLUMN_LAST_DATE = "LastDate";
    }

    /**
     * Names for stores. The tables that reference a store use 'storeId', which matches this 'id'
     * by value.
     */
    public abstract static class Stores implements BaseColumns {
        public static final String TABLE_NAME = "Stores";
        public static final String COLUMN_NAME_STOREID = "id";
        public static final String COLUMN_NAME_FK_FORMATID = "formatId";
        public static final String COLUMN_NAME_STOREINTERNALKEY = "internalKey";
        public static final String COLUMN_NAME_STORENAME = "name";
        public static final String COLUMN_NAME_STORENUMBER = "number";
        public static final String COLUMN_NAME_STORESTREET = "street";
        public static final String COLUMN_NAME_STOREADDRESEXTERNALNUMBER = "externalNumber";
        public static final String COLUMN_NAME_STOREADDRESSINTERNALNUMBER = "internalNumber";
        public static final String COLUMN_NAME_STOREADDRESSLATITUDE = "latitude";
        public static final String COLUMN_NAME_STOREADDRESSLONGITUDE = "longitude";
        public static final String COLUMN_NAME_FK_BOROUGHID = "boroughId";
        public static final String COLUMN_NAME_STOREBOROUDHNAME = "boroughName";
        public static final String COLUMN_NAME_FK_MUNICIPALITYID = "municipalityId";
        public static final String COLUMN_NAME_STOREMUNICIPALITYNAME = "municipalityName";
        public static final String COLUMN_NAME_FK_CITYID = "cityId";
        public static final String COLUMN_NAME_STORECITYNAME = "cityName";
        public static final String COLUMN_NAME_FK_STATEID = "stateId";
        public static final String COLUMN_NAME_STORESTATENAME = "stateName";
        public static final String COLUMN_NAME_FK_NIELSENAREAID = "nielsenAreaId";
        public static final String COLUMN_NAME_STORENIELSENAREANAME = "nielsenAreaName";
        public static final String COLUMN_NAME_STOREENABLED = "enabled";
        public static final String COLUMN_NAME_MAXRANGE = "MaxRange";
        public static final String COLUMN_NAME_PULSE = "pulse";
        public static final String COLUMN_NAME_STARTSHEDULE = "startSchedule";
        public static final String COLUMN_NAME_ENDSHEDULE = "endSchedule";
        public static final String COLUMN_NAME_FRECUENCY = "frecuency";
    }

    /**
     * Names for supervisors, keyed by 'Id'.
     */
    public abstract static class Supervisors implements BaseColumns {
        public static final String TABLE_NAME = "Supervisors";
        public static final String COLUMN_NAME_PK_SUPERVISORID = "Id";
        public static final String COLUMN_NAME_SUPERVISORNAME = "name";
        public static final String COLUMN_NAME_SUPERVISORENABLED = "enabled";
    }

    /**
     * Names for answers. 'note', 'value', 'correct' and 'discard' carry the answer content next to
     * the four reference columns.
     */
    public abstract static class SurveyAnswers implements BaseColumns {
        public static final String TABLE_NAME = "SurveyAnswers";
        public static final String COLUMN_NAME_FK_SURVEYEXECUTEID = "surveyExecuteId";
        public static final String COLUMN_NAME_FK_SURVEYID = "surveyId";
        public static final String COLUMN_NAME_FK_QUESTIONID = "questionId";
        public static final String COLUMN_NAME_FK_OPTIONID = "optionId";
        public static final String COLUMN_NAME_ANSWERNOTE = "note";
        public static final String COLUMN_NAME_ANSWERVALUE = "value";
        public static final String COLUMN_NAME_ANSWERCORRECT = "correct";
        public static final String COLUMN_NAME_ANSWERDISCARD = "discard";
    }

    /**
     * Names for survey capture headers. 'send' is an INTEGER kept on each header row.
     */
    public abstract static class SurveyExecute implements BaseColumns {
        public static final String TABLE_NAME = "SurveyExecute";
        public static final String COLUMN_NAME_FK_SURVEYEXECUTEID = "surveyExecuteId";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_SURVEYID = "surveyId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_CAPTURED = "captured";
        public static final String COLUMN_NAME_CREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_USERSURVEYEDID = "surveyedId";
        public static final String COLUMN_NAME_SURVEYAVERAGE = "average";
        public static final String COLUMN_NAME_SURVEYTOTAL = "total";
        public static final String COLUMN_NAME_SURVEYNOTE = "note";
        public static final String COLUMN_NAME_SURVEYVIDEO = "video";
        public static final String COLUMN_NAME_NUMBERID = "numberid";
        public static final String COLUMN_NAME_SEND = "send";
    }

    /**
     * Names for survey capture images with their creation date.
     */
    public abstract static class SurveyImageExecute implements BaseColumns {
        public static final String TABLE_NAME = "SurveyImageExecute";
        public static final String COLUMN_NAME_PK_SURVEYIMAGEEXECUTEID = "id";
        public static final String COLUMN_NAME_FK_SURVEYEXECUTEID = "answerExecuteId";
        public static final String COLUMN_NAME_SURVEYIMAGE = "signature";
        public static final String COLUMN_NAME_SURVEYIMAGEEXECUTECREATIONDATE = "creationDate";
    }

    /**
     * Names for per-store survey assignments. The strings are identical to SurveyUsers' assignment
     * columns.
     */
    public abstract static class SurveyStores implements BaseColumns {
        public static final String TABLE_NAME = "SurveyStores";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_SURVEYID = "surveyId";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYSTARTDATE = "assignmentStarDate";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYENDDATE = "assignmentEndDate";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYNOTIFY = "assignmentNotify";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYREQUIRED = "assignmentRequired";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYQUANTITY  = "assignmentQuantity";
        public static final String COLUMN_NAME_CAPTURED  = "captured";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYENABLED = "assignmentEnabled";
    }

    /**
     * Names for per-user survey assignments, plus the surveyed record's 'id', 'name',
     * 'surveyAverage' and 'ApplicationDate'.
     */
    public abstract static class SurveyUsers implements BaseColumns {
        public static final String TABLE_NAME = "SurveyUsers";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_FK_SURVEYID = "surveyId";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYSTARTDATE = "assignmentStarDate";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYENDDATE = "assignmentEndDate";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYNOTIFY = "assignmentNotify";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYREQUIRED = "assignmentRequired";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYQUANTITY  = "assignmentQuantity";
        public static final String COLUMN_NAME_CAPTURED  = "captured";
        public static final String COLUMN_NAME_ASSIGNMENTSURVEYENABLED = "assignmentEnabled";
        public static final String COLUMN_NAME_PK_USERSURVEYEDID = "id";
        public static final String COLUMN_NAME_USERSURVEYEDNAME = "name";
        public static final String COLUMN_NAME_SURVEYAVERAGE = "surveyAverage";
        public static final String COLUMN_NAME_APPLICATIONDATE = "ApplicationDate";

    }

    /**
     * Names for survey definitions and their INTEGER feature switches.
     */
    public abstract static class Surveys implements BaseColumns {
        public static final String TABLE_NAME = "Surveys";
        public static final String COLUMN_NAME_PK_SURVEYID = "id";
        public static final String COLUMN_NAME_SURVEYNAME = "name";
        public static final String COLUMN_NAME_SURVEYDESCRIPTION = "description";
        public static final String COLUMN_NAME_SURVEYENABLED = "enabled";
        public static final String COLUMN_NAME_SURVEYTYPE = "surveyType";
        public static final String COLUMN_NAME_SURVEYNOTES = "surveyNote";
        public static final String COLUMN_NAME_SURVEYSIGNATURE = "signature";
        public static final String COLUMN_NAME_SURVEYVIDEO = "video";
    }

    /**
     * Names for time-motion activities, linked to their list by timeMotionListId.
     */
    public abstract static class TimeMotionActivities implements BaseColumns {
        public static final String TABLE_NAME = "TimeMotionActivities";
        public static final String COLUMN_NAME_PK_TIMEMOTIONACTIVITYID = "id";
        public static final String COLUMN_NAME_FK_TIMEMOTIONLISTID = "timeMotionListId";
        public static final String COLUMN_NAME_TIMEMOTIONACTIVITYTITLE = "title";
        public static final String COLUMN_NAME_TIMEMOTIONACTIVITYDESCRIPTION = "description";
        public static final String COLUMN_NAME_TIMEMOTIONACTIVITYENABLED = "enabled";
    }

    /**
     * Names for time-motion lists with their start and end dates.
     */
    public abstract static class TimeMotionList implements BaseColumns {
        public static final String TABLE_NAME = "TimeMotionList";
        public static final String COLUMN_NAME_PK_TIMEMOTIONLISTID = "id";
        public static final String COLUMN_NAME_TIMEMOTIONLISTDESCRIPTION = "description";
        public static final String COLUMN_NAME_TIMEMOTIONLISTSTARTDATE = "startDate";
        public static final String COLUMN_NAME_TIMEMOTIONLISTENDDATE = "endDate";
        public static final String COLUMN_NAME_TIMEMOTIONLISTDENABLED = "enabled";
    }

    /**
     * Names for time-motion headers scoped to a visit.
     */
    public abstract static class TimeMotions implements BaseColumns {
        public static final String TABLE_NAME = "TimeMotions";
        public static final String COLUMN_NAME_PK_TIMEMOTIONSID = "id";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_TIMEMOTIONSTARTMEASURING = "startMeasuring";
        public static final String COLUMN_NAME_TIMEMOTIONSENDMEASURING = "endMeasuring";
        public static final String COLUMN_NAME_TIMEMOTIONSCREATIONDATE = "creationDate";
        public static final String COLUMN_NAME_TIMEMOTIONSDURATION = "duration";
        public static final String COLUMN_NAME_TIMEMOTIONSTIMEDPROMOTERID = "timedPromoterId";
        public static final String COLUMN_NAME_TIMEMOTIONSCAPTURED = "captured";
    }

    /**
     * Names for the store and time-motion link, using 'timeMotionsId'.
     */
    public abstract static class TimeMovementsStores implements BaseColumns {
        public static final String TABLE_NAME = "TimeMovementsStores";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_TIMEMOTIONSID = "timeMotionsId";
    }

    /**
     * Names for the reduced user table. Each string is identical to the matching Costumuser
     * constant.
     */
    public abstract static class User implements BaseColumns {
        public static final String TABLE_NAME = "User";
        public static final String COLUMN_NAME_USERID = "id";
        public static final String COLUMN_NAME_USERNAME = "name";
        public static final String COLUMN_NAME_USERPASSWORD = "userPassword";
        public static final String COLUMN_NAME_USERENABLED = "enabled";
        public static final String COLUMN_NAME_USERSTATUS = "status";
        public static final String COLUMN_NAME_FK_PERSONID = "personId";
        public static final String COLUMN_NAME_GORETAILID = "goRetailId";
        public static final String COLUMN_NAME_PERSONNAME = "personname";
        public static final String COLUMN_NAME_PERSONPARENTALLASTNAME = "parentalLastName";
        public static final String COLUMN_NAME_PERSONMATERNALLASTNAME = "maternalLastName";
        public static final String COLUMN_NAME_PERSONADDRESS = "address";
        public static final String COLUMN_NAME_PERSONPHONE = "phone";
        public static final String COLUMN_NAME_PERSONEMAIL = "email";
        public static final String COLUMN_NAME_PERSONENABLED = "personEnabled";
        public static final String COLUMN_NAME_PASSCHANGE = "PassChange";
    }

    /**
     * Names for visits. 'id' is what the visit-scoped tables hold as 'visitId', and 'realId' is a
     * second id column.
     */
    public abstract static class Visits implements BaseColumns {
        public static final String TABLE_NAME = "Visits";
        public static final String COLUMN_NAME_PK_VISITID = "id";
        public static final String COLUMN_NAME_FK_JOURNEYID = "journeyId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_FK_STATUSVISITID = "statusVisitId";
        public static final String COLUMN_NAME_VISITORDERPLANNED = "orderPlanned";
        public static final String COLUMN_NAME_VISITORDERREAL = "orderReal";
        public static final String COLUMN_NAME_VISITPLANNEDSTARTTIMEHOUR = "plannedStartTimeHour";
        public static final String COLUMN_NAME_VISITPLANNEDSTARTTIMEMINUTE = "plannedStartTimeHourMinute";
        public static final String COLUMN_NAME_VISITPLANNEDENDTIMEHOUR = "plannedEndTimeHour";
        public static final String COLUMN_NAME_VISITPLANNEDENDTIMEMINUTE = "plannedEndTimeMinute";
        public static final String COLUMN_NAME_VISITSTART = "visitStart";
        public static final String COLUMN_NAME_VISITEND = "visitEnd";
        public static final String COLUMN_NAME_DURATIONHOUR = "durationHour";
        public static final String COLUMN_NAME_DURATIONMINUTE = "durationMinute";
        public static final String COLUMN_NAME_TRANSPORTTIMEHOUR = "transportTimeHour";
        public static final String COLUMN_NAME_TRANSPORTTIMEMINUTE = "transportTimeMinute";
        public static final String COLUMN_NAME_VISITLATITUDESTART = "latitudeStart";
        public static final String COLUMN_NAME_VISITLONGITUDESTART = "longitudeStart";
        public static final String COLUMN_NAME_VISITLATITUDEEND = "latitudeEnd";
        public static final String COLUMN_NAME_VISITLONGITUDEEND = "longitudeEnd";
        public static final String COLUMN_NAME_VISITENABLED = "enabled";
        public static final String COLUMN_NAME_VISITPLANNED = "visitPlanned";
        public static final String COLUMN_NAME_STATUSSYNC = "statusSync";
        public static final String COLUMN_NAME_REALID = "realId";

    }

    /**
     * Names for location checks. 'maxRange' equals Stores' 'MaxRange' to SQLite regardless of
     * case.
     */
    public abstract static class GeolocationExecute implements BaseColumns {
        public static final String TABLE_NAME = "GeolocationExecute";
        public static final String COLUMN_NAME_PK_GEOLOCATIONEXECUTEID = "id";
        public static final String COLUMN_NAME_FK_VISITID  = "visitId";
        public static final String COLUMN_NAME_FK_STOREID  = "storeId";
        public static final String COLUMN_NAME_FK_USERID  = "userId";
        public static final String COLUMN_NAME_STORELATITUDE   = "Storelatitude";
        public static final String COLUMN_NAME_STORELONGITUDE  = "Storelongitude";
        public static final String COLUMN_NAME_ACTUALLATITUDE  = "Actuallatitude";
        public static final String COLUMN_NAME_ACTUALLONGITUD  = "Actuallongitude";
        public static final String COLUMN_NAME_OUTRANGE = "outRange";
        public static final String COLUMN_NAME_MAXRANGE = "maxRange";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_VISITREALID = "visitRealID";
        public static final String COLUMN_NAME_SENT = "Sent";

    }

    /**
     * Names for the name list, with TEXT status and dates.
     */
    public abstract static class BlackList implements BaseColumns {
        public static final String TABLE_NAME ="BlackList";
        public static final String COLUMN_NAME_BLACKLISTID = "id";
        public static final String COLUMN_NAME_BLACKLISTNAME = "Name";
        public static final String COLUMN_NAME_STATUS ="status";
        public static final String COLUMN_NAME_CREATEDATE ="createDate";
        public static final String COLUMN_NAME_MODIFYDATE ="modifyDate";

    }

    /**
     * Names for profile rows. 'boroughid' is the same string Costumuser uses for its borough
     * column.
     */
    public abstract static class Profile implements BaseColumns {
        public static final String TABLE_NAME ="Profile";
        public static final String COLUMN_NAME_PERSONID ="personid";
        public static final String COLUMN_NAME_USERID   ="userID";
        public static final String COLUMN_NAME_USERNAME ="username";
        public static final String COLUMN_NAME_AVATAR    ="avatar";
        public static final String COLUMN_NAME_MAILCONTACTPRINCIPAL ="email_principal";
        public static final String COLUMN_NAME_MAILCONTACTPERSONAL ="email_personal";
        public static final String COLUMN_NAME_PHONE_PRINCIPAL  ="phone_principal";
        public static final String COLUMN_NAME_PHONE_EMERGENCY  ="phone_emergency";
        public static final String COLUMN_NAME_EMERGENCY_NAME  ="emergency_name";
        public static final String COLUMN_NAME_DATEBIRTH  ="datebirth";
        public static final String COLUMN_NAME_ADDREESS_STREET  ="address_street";
        public static final String COLUMN_NAME_ADDRESS_EXTERNAL  ="external_number";
        public static final String COLUMN_NAME_ADREES_INTERNAL  ="internal_number";
        public static final String COLUMN_NAME_LONGITUD  ="longitud";
        public static final String COLUMN_NAME_LATITUD  ="latitiud";
        public static final String COLUMN_NAME_BOROUGH="boroughid";
    }

    /**
     * Names for device logs. 'visitRealid' differs in case from GeolocationExecute's
     * 'visitRealID', but SQLite treats them as one name.
     */
    public abstract static class LogMobile implements BaseColumns{
        public static final String TABLE_NAME = "LogMobile";
        public static final String COLUMN_NAME_PK_LOGMOBILEID = "id";
        public static final String COLUMN_NAME_FK_VISITID = "visitId";
        public static final String COLUMN_NAME_FK_STOREID = "storeId";
        public static final String COLUMN_NAME_FK_USERID = "userId";
        public static final String COLUMN_NAME_USERNAME = "userName";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_MESSAGE = "message";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_SINGTYPE = "singType";
        public static final String COLUMN_NAME_BATTERY = "battery";
        public static final String COLUMN_NAME_MOBILEMODEL ="mobileModel";
        public static final String COLUMN_NAME_MOBILESTORAGE ="mobileStorage";
        public static final String COLUMN_NAME_VERSIONAPI ="versionApi";
        public static final String COLUMN_NAME_VERSIONANDROID ="versionAndroid";
        public static final String COLUMN_NAME_CREATEDATE="createDate";
        public static final String COLUMN_NAME_VISITREALID="visitRealid";

    }

}
