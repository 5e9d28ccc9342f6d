/*
 * Checks the SQLite schema and writes and reads back one record of each captured kind through its
 * repository. Each test fills an entity and stores it with the repository's insert, in some cases
 * followed by update or delete. It then reads the entity back by id, store, visit or parent id and
 * compares fields. The shared WHEN date lets each date column be compared exactly. Child rows such
 * as images, answers, linked products and time details point to their parent through the id that
 * insert returned or was given.
 */
package com.valrivik.paxia.labs.demo_auditing.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.AppTestBase;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.*;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumer;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.*;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumer;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The schema made by SQLiteHelper, and one record of each kind the visit screens capture written
 * and read back through the repository those screens use.
 */
public class CaptureRoundTripTest extends AppTestBase {

    /**
     * GregorianCalendar months count from zero, so 4 is May; the milliseconds are zero, so a
     * column that keeps whole seconds still reads back equal to WHEN.
     */
    private static final Date WHEN = new GregorianCalendar(2024, 4, 6, 10, 30, 15).getTime();

    @Test
    public void schemaIsCreatedAndNotificationRoundTrips() throws Exception {
        Set<String> tables = new HashSet<>();
        // sqlite_master lists the objects in the database; only rows of type table are collected.
        Cursor c = SQLiteHelper.getDatabase(context).rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        for (String t : new String[]{"ActivationTypes", "ActivitiesTypeCompetition", "CompetitionManufacturer", "Formats",
                "Notification", "PlacementStatus", "PromotionTypes", "Surveys", "Costumuser", "Visits", "Journey"})
            assertTrue(t, tables.contains(t));

        Notification n = new Notification();
        n.setId(4);
        n.setTitle("Aviso");
        n.setStartDate(WHEN);
        n.setEndDate(WHEN);
        n.setCreationDate(WHEN);
        n.setUsers(1);
        n.setEnabled(1);
        n.setSeen(true);
        new Repository_Notification().insert(context, n);
        // The first entry is taken as the one just written, since only one notification is
        // inserted.
        Notification read = new Repository_Notification().getAllUserNotification(context).get(0);
        assertEquals("Aviso", read.getTitle());
        assertEquals(WHEN, read.getEndDate());
        assertTrue(read.isSeen());
    }

    @Test
    public void visit() throws Exception {
        Visit v = new Visit();
        v.setJourneyId(3);
        v.setStoreId(12);
        v.setStatusVisit(Visit.StatusVisit.InProgress);
        v.setStart(WHEN);
        // insert returns the new row id, which is used to read the visit back.
        int id = new Repository_Visit().insert(context, v);
        Visit read = new Repository_Visit().getVisitByID(context, id);
        assertEquals(12, read.getStoreId());
        // The StatusVisit value comes back as the same enum constant it was stored as.
        assertEquals(Visit.StatusVisit.InProgress, read.getStatusVisit());
        assertEquals(WHEN, read.getStart());
    }

    @Test
    public void productIndicators() throws Exception {
        ProductIndicators p = new ProductIndicators();
        p.setId(1);
        p.setVisitId(5);
        p.setProductId(40);
        p.setCreationDate(WHEN);
        // The row is written with id 1 and then updated under that id; the read shows the new
        // fields and the creation date from the insert.
        new Repository_ProductIndicators().insert(context, p);
        p.setPrice("12.5");
        p.setExistShelf(3);
        p.setUnavailable(true);
        new Repository_ProductIndicators().update(context, p);
        ProductIndicators read = new Repository_ProductIndicators().getProductIndicatorByID(context, 1);
        // The price is stored and compared as the text "12.5", not as a number.
        assertEquals("12.5", read.getPrice());
        assertEquals(3, read.getExistShelf());
        assertTrue(read.isUnavailable());
        assertEquals(WHEN, read.getCreationDate());
    }

    @Test
    public void promotionExecute() throws Exception {
        PromotionIndicators p = new PromotionIndicators();
        // A negative id is stored and then found again by that same negative value.
        p.setId(-1);
        p.setVisitId(5);
        p.setPromotionId(8);
        p.setFront(2);
        p.setStock(9);
        p.setCaptured(true);
        p.setCreationDate(WHEN);
        new Repository_PromotionIndicators().insert(context, p);
        PromotionIndicators read = new Repository_PromotionIndicators().getPromotionIndicatorsByID(context, -1);
        assertEquals(8, read.getPromotionId());
        assertEquals(9, read.getStock());
        assertTrue(read.isCaptured());
    }

    @Test
    public void exhibitionExecute() {
        ExhibitionExecute e = new ExhibitionExecute();
        e.setId(1);
        e.setExhibitionId(7);
        e.setVisitId(5);
        e.setPlacementStatusId(2);
        e.setSpaceTypeId(3);
        e.setType("Negociada");
        e.setDescription("Cabecera");
        e.setCaptured(true);
        e.setCreationDate(WHEN);
        int id = new Repository_ExhibitionExecute().insert(context, e);
        ExhibitionExecute read = new Repository_ExhibitionExecute().getExhibitionExecuteByID(context, id);
        assertEquals(7, read.getExhibitionId());
        assertEquals("Cabecera", read.getDescription());
        assertTrue(read.isCaptured());
        assertEquals(WHEN, read.getCreationDate());
        // GetByValidate finds the same row from visit 5, type, placement status 2 and space type
        // 3, all set above.
        assertEquals(id, new Repository_ExhibitionExecute().GetByValidate(context, 5, "Negociada", 2, 3).getId());

        ExhibitionImageExecute image = new ExhibitionImageExecute();
        // The image points to its exhibition execution through the id that insert returned.
        image.setExhibitionExecuteId(id);
        image.setImage(new byte[]{1, 2, 3});
        image.setCreationDate(WHEN);
        new Repository_ExhibitionImageExecute().insert(context, image);
        List<ExhibitionImageExecute> images = new Repository_ExhibitionImageExecute().getExhibitionImageExecuteByExhibitionExecuteID(context, id);
        assertEquals(1, images.size());
        assertEquals(WHEN, images.get(0).getCreationDate());
    }

    @Test
    public void activationExecute() {
        ActivationsExecute a = new ActivationsExecute();
        a.setId(1);
        a.setActivationTypeId(2);
        a.setQuantity(6);
        a.setDescription("Degustación");
        a.setCaptured(true);
        // The returned id becomes the parent key for the product links below.
        int id = new Repository_ActivationsExecute().insert(context, a);
        ActivationsExecute read = new Repository_ActivationsExecute().getActivationsExecuteByID(context, id);
        assertEquals(2, read.getActivationTypeId());
        assertEquals(6, read.getQuantity());
        assertEquals("Degustación", read.getDescription());
        assertTrue(read.isCaptured());

        Repository_ActivationExecuteProducts products = new Repository_ActivationExecuteProducts();
        ActivationExecuteProducts kept = new ActivationExecuteProducts();
        // For a product link, setId holds the parent execution's id, not the link's own id.
        kept.setId(id);
        kept.setProductId(40);
        products.insert(context, kept);
        ActivationExecuteProducts removed = new ActivationExecuteProducts();
        removed.setId(id);
        removed.setProductId(41);
        products.insert(context, removed);
        // Only the link to product 41 is removed and the one to 40 stays, so the delete matches
        // the product as well as the parent id.
        products.deleteProducts(context, removed);
        List<ActivationExecuteProducts> left = products.getProductactivationExecuteProductsByActivationExecuteID(context, id);
        assertEquals(1, left.size());
        assertEquals(40, left.get(0).getProductId());
    }

    @Test
    public void activationConfig() throws Exception {
        ActivationConfig config = new ActivationConfig();
        config.setActivationId(7);
        config.setActivationDescription("Degustación");
        config.setStartDate(WHEN);
        config.setEndDate(WHEN);
        new Repository_ActivationConfig().insert(context, config);
        ActivationStores store = new ActivationStores();
        store.setId(7);
        store.setStoreIdId(12);
        new Repository_ActivationStores().insert(context, store);
        // The config is found for store 12 through the ActivationStores row whose id, 7, equals
        // the config's activation id.
        List<ActivationConfig> forStore = new Repository_ActivationConfig().getAllActivationConfigByStoreId(context, 12);
        assertEquals(1, forStore.size());
        assertEquals(7, forStore.get(0).getActivationId());

        Repository_ActivationConfigProducts links = new Repository_ActivationConfigProducts();
        ActivationConfigProducts first = new ActivationConfigProducts();
        first.setActivationId(1);
        first.setProductId(500);
        links.insert(context, first);
        ActivationConfigProducts second = new ActivationConfigProducts();
        second.setActivationId(2);
        second.setProductId(500);
        links.insert(context, second);
        // Updating the link of activation 1 leaves activation 2's link to the same product 500 in
        // place.
        links.update(context, first);
        List<ActivationConfigProducts> ofSecond = links.getActivationConfigProductsByActivationID(context, 2);
        assertEquals(1, ofSecond.size());
        assertEquals(500, ofSecond.get(0).getProductId());
    }

    @Test
    public void catalogueBulkInserts() throws Exception {
        Products product = new Products();
        product.setId(40);
        product.setGtin("7501000000001");
        product.setName("Galletas");
        product.setInternalKey("G-40");
        product.setEnabled(1);
        // insertAll is given a one-element list.
        new Repository_Products().insertAll(context, Arrays.asList(product));
        List<Products> products = new Repository_Products().getAllProducts(context);
        assertEquals(1, products.size());
        assertEquals("Galletas", products.get(0).getName());
        // A field that was never set reads back as null.
        assertNull(products.get(0).getDescription());

        Exhibition exhibition = new Exhibition();
        exhibition.setcontractID(3);
        exhibition.setcontractAgreementCode("C-3");
        exhibition.setcontractDescription("Contrato");
        exhibition.setcontractStartDate(WHEN);
        exhibition.setcontractEndDate(WHEN);
        exhibition.setexhibitionID(8);
        exhibition.setexhibitionDescription("Cabecera");
        exhibition.setImage(new byte[]{1});
        new Repository_Exhibitions().insertAll(context, Arrays.asList(exhibition));
        Exhibition readExhibition = new Repository_Exhibitions().getById(context, 8);
        assertEquals("Cabecera", readExhibition.getexhibitionDescription());
        // The type was never set, so it reads back as null.
        assertNull(readExhibition.getType());
    }

    @Test
    public void costumer() throws Exception {
        Costumer costumer = new Costumer();
        costumer.setName("Paxia");
        costumer.setLogo(new byte[]{1, 2});
        // This facade takes the entity first and the context second.
        Facade_Costumer.Add(costumer, context);
        // GetLastConfiguration returns the customer that was just added.
        assertEquals("Paxia", Facade_Costumer.GetLastConfiguration(context).getName());
    }

    @Test
    public void competitionActivity() throws Exception {
        ActivityCompetition a = new ActivityCompetition();
        a.setId(1);
        a.setCompetitionBrandId(4);
        a.setQuantity(3);
        a.setComment("Exhibidor de la competencia");
        a.setCreationDate(WHEN);
        // The returned id is used to read the record back.
        int id = new Repository_ActivityCompetition().insert(context, a);
        ActivityCompetition read = new Repository_ActivityCompetition().getActivityCompetitionByID(context, id);
        assertEquals(4, read.getCompetitionBrandId());
        assertEquals("Exhibidor de la competencia", read.getComment());
        assertEquals(WHEN, read.getCreationDate());
    }

    @Test
    public void surveyExecuteAndAnswers() throws Exception {
        SurveyExecute s = new SurveyExecute();
        s.setId(1);
        s.setSurveyId(9);
        s.setCaptured(1);
        s.setCreationDate(WHEN);
        int executeId = new Repository_SurveyExecute().insert(context, s);
        SurveyAnswer answer = new SurveyAnswer();
        // For an answer, setId holds the survey execution id, which ties the answer to that
        // execution.
        answer.setId(executeId);
        answer.setQuestionId(21);
        answer.setOptionId(2);
        answer.setNote("Sí");
        new Repository_SurveyAnswers().insert(context, answer);
        assertEquals(9, new Repository_SurveyExecute().getSurveyExecuteByID(context, executeId).getSurveyId());
        // Answers are looked up by question 21 within this execution.
        List<SurveyAnswer> answers = new Repository_SurveyAnswers().getSurveyAnswersByQuestionID(context, 21, executeId);
        assertEquals(1, answers.size());
        assertEquals(2, answers.get(0).getOptionId());
        assertEquals("Sí", answers.get(0).getNote());

        SurveyAnswer discarded = new SurveyAnswer();
        discarded.setId(executeId);
        discarded.setQuestionId(22);
        discarded.setOptionId(1);
        new Repository_SurveyAnswers().insert(context, discarded);
        // After the delete, question 22 has no answers left in this execution.
        new Repository_SurveyAnswers().delete(context, discarded);
        assertTrue(new Repository_SurveyAnswers().getSurveyAnswersByQuestionID(context, 22, executeId).isEmpty());

        SurveyImageExecute signature = new SurveyImageExecute();
        signature.setSurveyExecuteId(executeId);
        signature.setImage(new byte[]{1, 2});
        signature.setCreationDate(WHEN);
        new Repository_SurveyImageExecute().insert(context, signature);
        // The signature is read back by execution id, and the answer photo below by execution id
        // and question 21.
        assertEquals(WHEN, new Repository_SurveyImageExecute().getAnswerImageExecuteByID(context, executeId).get(0).getCreationDate());
        AnswerImageExecute photo = new AnswerImageExecute();
        photo.setSurveyExecuteId(executeId);
        photo.setQuestionId(21);
        photo.setImage(new byte[]{3, 4});
        photo.setCreationDate(WHEN);
        new Repository_AnswerImageExecute().insert(context, photo);
        assertEquals(WHEN, new Repository_AnswerImageExecute().getAnswerImageExecuteByID(context, executeId, 21).get(0).getCreationDate());
    }

    @Test
    public void note() throws Exception {
        Note n = new Note();
        n.setId(1);
        n.setStoreId(12);
        n.setTitle("Faltante");
        n.setNoteText("Sin producto en anaquel");
        n.setEnabled(1);
        n.setCreationDate(WHEN);
        n.setModificationDate(WHEN);
        new Repository_Note().insert(context, n);
        // The note is found by store 12; isDelete was never set and reads false.
        Note read = new Repository_Note().getNoteByStoreID(context, 12).get(0);
        assertEquals("Sin producto en anaquel", read.getNoteText());
        assertEquals(WHEN, read.getModificationDate());
        assertFalse(read.isDelete());
    }

    @Test
    public void timeMotions() throws Exception {
        TimeMotions t = new TimeMotions();
        t.setId(1);
        t.setVisitId(5);
        t.setTimedPromoterId(30);
        t.setStarMeasuring(WHEN);
        t.setEndMeasuring(WHEN);
        t.setCreationDate(WHEN);
        new Repository_TimeMotions().insert(context, t);
        DetailsTimesMotions d = new DetailsTimesMotions();
        d.setId(1);
        // TimeMotionId 1 matches the id given to the time motion inserted above.
        d.setTimeMotionId(1);
        d.setTimeMotionActivityId(11);
        d.setStart(WHEN);
        d.setEnd(WHEN);
        d.setFullDuration(65000L);
        new Repository_DetailsTimesMotions().insert(context, d);
        assertEquals(30, new Repository_TimeMotions().getTimeMotionsByID(context, 1).getTimedPromoterId());
        DetailsTimesMotions read = new Repository_DetailsTimesMotions().getDetailsTimesMotionsByTimeMotionID(context, 1).get(0);
        assertEquals(11, read.getTimeMotionActivityId());
        // The duration of 65000 milliseconds, a long, reads back unchanged.
        assertEquals(65000L, read.getFullDuration());
        assertEquals(WHEN, read.getStart());
    }

    @Test
    public void noVisitExecute() {
        MotiveNoVisitExecute m = new MotiveNoVisitExecute();
        m.setId(1);
        m.setStoreId(12);
        m.setJourneyId(3);
        m.setMotiveId(2);
        m.setNoteText("Tienda cerrada");
        m.setImage(new byte[]{1, 2, 3});
        m.setCreationDate(WHEN);
        new Repository_MotiveNoVisitExecute().insert(context, m);
        // The lookup takes the store first and the journey second: 12 and 3.
        MotiveNoVisitExecute read = new Repository_MotiveNoVisitExecute().getByStoreID(context, 12, 3);
        assertEquals(2, read.getMotiveId());
        assertEquals("Tienda cerrada", read.getNoteText());
        // All three bytes of the image come back.
        assertEquals(3, read.getImage().length);
        assertEquals(WHEN, read.getCreationDate());
    }

    @Test
    public void participationShelf() throws Exception {
        ParticipationShelf p = new ParticipationShelf();
        p.setVisitId(5);
        p.setParticipationStructureId(14);
        p.setValue(35);
        p.setCaptured(true);
        p.setCreationDate(WHEN);
        new Repository_ParticipationShelf().insert(context, p);
        // The lookup takes the structure id first and the visit second: 14 and 5.
        ParticipationShelf read = new Repository_ParticipationShelf().GetParticipationShelfByStructureIDAndVisitId(context, 14, 5);
        assertEquals(35, read.getValue());
        assertTrue(read.isCaptured());
        assertEquals(WHEN, read.getCreationDate());
    }
}
