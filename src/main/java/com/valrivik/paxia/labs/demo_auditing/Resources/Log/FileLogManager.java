/*
 * Keeps an append-only log in one app-private file. Each write adds an <Error> or <Event> block
 * holding the current date, a content line and, when the exception has frames, its stack trace,
 * with every line ending in CRLF. readFromFile returns the file line by line and then deletes it,
 * so a successful read drains the log and later writes start a new file. I/O failures are caught
 * and ignored in every method, so callers never see them.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Log;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Manage the log file
 * Use for manage errors or events in the app
 */
public class FileLogManager {

    /**
     * Relative name inside the app's private files directory; openFileOutput rejects names
     * containing path separators.
     */
    private static final String FILENAME = "MyGoAuditing_logErrors.txt";
    Context mContext;

    public FileLogManager(Activity context){
        // Keeps the activity's base context, which is used for every file open and delete.
        this.mContext = context.getBaseContext();
    }

    /**
     * Write an exception to the file
     * @param ex
     * Exception to write
     */
    public void writeErrorToFile(Exception ex){
        try {
            //Write exception in file
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(mContext.openFileOutput(FILENAME, Context.MODE_APPEND));
            outputStreamWriter.write("<Error>\r\n");
            // Date.toString gives the default time zone's text form, not a sortable timestamp.
            outputStreamWriter.write("<Date>" + new Date() + "</Date>\r\n");
            outputStreamWriter.write("<Content>" + ex.getMessage()+"</Content>\r\n");

            if(ex != null){
                if(ex.getStackTrace() != null && ex.getStackTrace().length>0){
                    outputStreamWriter.write("<StackTrace>\r\n");
                    for(StackTraceElement trace : ex.getStackTrace()){
                        outputStreamWriter.write(trace + "\r\n");
                    }
                    outputStreamWriter.write("</StackTrace>\r\n");
                }
            }

            outputStreamWriter.write("</Error>\r\n\r\n");

            // Closing also flushes the writer's buffer; without it the block may not reach the
            // file.
            outputStreamWriter.close();
        }
        catch (Exception ignored){}
    }

    /**
     * Write an event into the file
     * @param msg
     * Message for the event
     * @param ex
     * Exception to write
     */
    public void writeEventToFile(String msg, Exception ex){
        try {
            //Write event in file
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(mContext.openFileOutput(FILENAME, Context.MODE_APPEND));
            outputStreamWriter.write("<Event>\r\n");
            outputStreamWriter.write("<Date>" + new Date() + "</Date>\r\n");
            outputStreamWriter.write("<Content>" + msg+"</Content>\r\n");

            // A null ex is accepted here; only the stack trace section is skipped.
            if(ex != null){
                if(ex.getStackTrace() != null && ex.getStackTrace().length>0){
                    outputStreamWriter.write("<StackTrace>\r\n");
                    for(StackTraceElement trace : ex.getStackTrace()){
                        outputStreamWriter.write(trace + "\r\n");
                    }
                    outputStreamWriter.write("</StackTrace>\r\n");
                }
            }

            outputStreamWriter.write("</Event>\r\n\r\n");

            outputStreamWriter.close();
        }
        catch (Exception ignored){}
    }

    /**
     * Read complete file content
     * When the content is read file is delete
     * @return
     * File content
     */
    public List<String> readFromFile() {

        List<String> ret = new ArrayList<>();

        try {
            // Throws if no file exists yet, and the catch below then returns the empty list.
            InputStream inputStream = mContext.openFileInput(FILENAME);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";

                // readLine strips the CRLF endings, and the blank line after each block comes back
                // as an empty string.
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    ret.add(receiveString);
                }

                inputStream.close();
                // The file is deleted only after a complete read; if reading fails midway, the
                // file stays and the lines read so far are returned.
                mContext.deleteFile(FILENAME);
            }
        }
        catch (Exception e) {
        }

        return ret;
    }
}
