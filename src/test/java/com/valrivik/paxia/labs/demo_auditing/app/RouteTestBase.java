/*
 * Seeds the database and preferences for route tests. It creates a synchronised user 101, one
 * retailer and one format, and three stores (11, 12 and 13) under that format. It also creates a
 * journey dated now with pending planned visits to stores 11 and 12, so store 13 is left to be
 * added. Subclasses call signedInWithRoute before anything else, because the visit rows and
 * visitOf both read the journeyId it sets. permit adds module permits for the same user.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import com.valrivik.paxia.labs.demo_auditing.AppTestBase;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Retailer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Format;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Retailer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.Collections;
import java.util.Date;

/**
 * The state behind the licence check that the route starts from: a signed-in, synchronised
 * promoter with today's journey, two planned store visits (ids as in the stand-in's sample data), and the catalogue to add a third store.
 */
public abstract class RouteTestBase extends AppTestBase {
    /**
     * One id ties together the user row, the user-id preference, the journey, the visits and the
     * permits, so all of them change together.
     */
    protected static final int USER = 101;
    /**
     * Holds the id that Facade_Journey.add returns, not the 1 set on the entity; it is 0 until
     * signedInWithRoute has run.
     */
    protected int journeyId;

    /**
     * auditingFree goes straight into the user row, so each test chooses that flag's value for the
     * licence check.
     */
    protected void signedInWithRoute(String auditingFree) throws Exception {
        Costumuser user = new Costumuser();
        user.setId(USER);
        user.setName("promotor1");
        user.setPersonName("Ana");
        user.setEstatus(Costumuser.AuthorizationLevel.Synchronized);
        user.setProfileType("Promotor");
        user.setAuditingFree(auditingFree);
        Facade_Costumuser.AddUser(context, user);

        SharedPreferencesConfig pref = new SharedPreferencesConfig(context);
        // The keys are written as literals, with the same id and profile type as the user row; the
        // sign-in flag 1 marks a completed sign-in.
        pref.setPreference("MyPreferences_GoAuditing2.0_234532_UserId", USER);
        pref.setPreference("MyPreferences_GoAuditing2.0_187932_ProfileType", "Promotor");
        pref.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", 1);

        Retailer retailer = new Retailer();
        retailer.setId(1);
        retailer.setName("Cadena Norte");
        retailer.setEnabled(1);
        // Retailer 1, format 1 and the three stores are linked by id: the format points at
        // retailer 1 and every store points at format 1.
        Facade_Retailer.insertAll(context, Collections.singletonList(retailer));
        Format format = new Format();
        format.setId(1);
        format.setRetailerId(1);
        format.setName("Supermercado");
        format.setEnabled(1);
        Facade_Format.add(context, format);
        store(11, "Súper Norte Centro");
        store(12, "Súper Norte Alameda");
        store(13, "Súper Norte Reforma");

        Journey journey = new Journey();
        journey.setId(1);
        journey.setUserId(USER);
        // The journey is dated at the moment of the call, which makes it today's journey.
        journey.setDate(new Date());
        journey.setEnabled(1);
        // This assignment must come before the visit calls, because visit() copies journeyId into
        // each row.
        journeyId = Facade_Journey.add(context, journey);
        // The planned order is 1 then 2; store 13 gets no visit.
        visit(11, 1);
        visit(12, 2);
    }

    private void store(int id, String name) {
        Store store = new Store();
        store.setId(id);
        store.setName(name);
        // The store number is set equal to its id, for example 11 for the first store.
        store.setNumber(id);
        store.setFormatId(1);
        store.setEnabled(1);
        Facade_Store.add(context, store);
    }

    private void visit(int storeId, int order) throws Exception {
        Visit visit = new Visit();
        visit.setJourneyId(journeyId);
        visit.setStoreId(storeId);
        visit.setUserId(USER);
        visit.setStatusVisit(Visit.StatusVisit.Pending);
        visit.setOrderPlanned(order);
        visit.setEnabled(1);
        visit.setIsPlanned(1);
        Facade_Visit.add(context, visit);
    }

    protected void permit(String module, boolean free) {
        Permits permit = new Permits(module);
        permit.setUserID(USER);
        permit.setFree(free);
        Facade_Permits.addPermit(context, permit);
    }

    /**
     * Scans the journey's visits in the order the facade returns them and gives back the first one
     * for that store, or null when the store has none, as with 13 before it is added.
     */
    protected Visit visitOf(int storeId) throws Exception {
        for (Visit visit : Facade_Visit.GetAllByJourneyID(context, journeyId))
            if (visit.getStoreId() == storeId)
                return visit;
        return null;
    }
}
