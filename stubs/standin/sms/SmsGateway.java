// Stands in for the SMS provider (Twilio) behind WebService_Twilio: no message leaves this
// machine; each one is kept in memory, in the order sent, so a test can read the text (and the
// code in it) that went to a number.
package standin.sms;

import java.util.ArrayList;
import java.util.List;

public class SmsGateway {

    public static class Message {
        public final String to;
        public final String from;
        public final String text;

        Message(String to, String from, String text) {
            this.to = to;
            this.from = from;
            this.text = text;
        }
    }

    private static final List<Message> sent = new ArrayList<>();

    /** Accepts a message for delivery. */
    public static synchronized void send(String to, String from, String text) {
        // Nothing is checked or refused here, whereas Twilio rejects a message to an invalid
        // number.
        sent.add(new Message(to, from, text));
    }

    /** The messages accepted so far, oldest first. */
    public static synchronized List<Message> getSent() {
        return new ArrayList<>(sent);
    }
}
