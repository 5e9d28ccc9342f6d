/*
 * Instance-level step between Facade_twilio and WebService_Twilio. Each call creates a new
 * WebService_Twilio, passes all four arguments in the same order and returns its boolean, letting
 * exceptions propagate.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.repositories.webservice.WebService_Twilio;

public class Reposiroty_Twilio {

    public boolean sendMessageTwilio(Context context, String numberTo, String text, String numberFrom) throws Exception {
        return new WebService_Twilio().sendMessageTwilio(context, numberTo, text, numberFrom);
    }

}
