/*
 * Static entry point that hands a context, a destination number, a text and a source number to a
 * new Reposiroty_Twilio and returns its boolean.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice;

import android.content.Context;

public class Facade_twilio {
    public static boolean sendMessageTwilio(Context context, String numberTo, String text, String numberFrom) throws Exception {
        return new Reposiroty_Twilio().sendMessageTwilio(context, numberTo, text, numberFrom);
    }
}
