/*
 * Empty public class with no fields, methods or constructors of its own.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice;

public class Facade_Authentication {

}
