/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.valrivik.paxia.labs.demo_auditing.KEY;

public class KeyUserPassword {


}
