/*
 * Holds the place hierarchy of a postal code as an id and name pair for each level, from country
 * down to borough. Values are filled one setter at a time after the no-argument constructor, and
 * the class has no getters.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.Process;

/**
 * Country, state, municipality and borough of a postal code, as the geography service answers
 * them. Only read from the service, never stored.
 */
public class Geography {
    /**
     * Ids stay 0 and names stay null until their setter runs.
     */
    private int countryId;
    private String countryName;
    private int stateId;
    private String stateName;
    private int municiplaityId;
    private String municiplaityName;
    private int boroughId;
    private String boroughName;
    /**
     * Kept as text, so leading zeros in a code survive.
     */
    private String postalCode;

    public Geography() {
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setMuniciplaityId(int municiplaityId) {
        this.municiplaityId = municiplaityId;
    }

    public void setMuniciplaityName(String municiplaityName) {
        this.municiplaityName = municiplaityName;
    }

    public void setBoroughId(int boroughId) {
        this.boroughId = boroughId;
    }

    public void setBoroughName(String boroughName) {
        this.boroughName = boroughName;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
