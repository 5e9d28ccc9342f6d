/*
 * Passes a text message to the SMS gateway, destination number first and sender second; returns
 * true whenever the gateway call returns without throwing.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.webservice;

import android.content.Context;

import standin.sms.SmsGateway;

/**
 * Sends text messages through the SMS provider; a failure is thrown to the caller.
 */
public class WebService_Twilio {

    public boolean sendMessageTwilio(Context context, String numberTo, String text, String numberFrom) throws Exception {
        SmsGateway.send(numberTo, numberFrom, text);
        return true;
    }
}
