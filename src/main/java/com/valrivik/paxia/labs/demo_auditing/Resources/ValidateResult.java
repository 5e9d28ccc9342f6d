/*
 * Plain holder for a validation outcome: a pass flag and a text, both set by the caller through
 * the setters and read back unchanged; until set they are false and null.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

/**
 * Outcome of a validation: whether it passed, and the text listing what is missing.
 */
public class ValidateResult {
    private boolean isCorrect;
    private String result;

    public boolean getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
