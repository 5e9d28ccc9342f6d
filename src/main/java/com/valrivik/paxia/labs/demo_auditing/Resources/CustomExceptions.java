/*
 * Checked exception that carries only a message string.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

public class CustomExceptions extends Exception {
    public CustomExceptions(String message) {
        super(message);
    }


}
