/*
 * Lists survey results as rows of name, result percentage and date, in a mode picked by the type
 * given to the constructor. With type 3 the name is a user's. With type 2 it is the survey name,
 * suffixed with the execution number when executions are supplied. In both modes the executions
 * list is used when non-null; otherwise the user at the same position supplies average and date.
 * Any other type returns the row without writing text.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class SurveyUserNameAdapter extends ArrayAdapter<SurveyExecute> {
    Context context;
    /**
     * UserName, Result and Date are found again on each getView call and point at the last row
     * drawn; they hold no per-row state.
     */
    TextView UserName;
    TextView Result;
    TextView Date;
    int p = 0;
    private List<SurveyExecute> datos;
    private List<SurveyUser> datosUser;
    private int type;
    private String surveyName;

    /**
     * Sets none of this adapter's fields, so type stays 0 and getView writes no text.
     */
    public SurveyUserNameAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * executions are also the ArrayAdapter's items and so set the row count. Users is searched by
     * id for type 3, or indexed by position when executions is null. tipe picks the mode, and
     * surveyName labels type 2 rows.
     */
    public SurveyUserNameAdapter(Context context, int resource, List<SurveyExecute> executions, List<SurveyUser> Users, int tipe, String surveyName) {
        super(context, resource, executions);
        try {
            this.context = context;
            datos = executions;
            datosUser = Users;
            this.type = tipe;
            this.surveyName = surveyName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied; a recycled convertView is reused as is.
            item = inflater.inflate(R.layout.layout_survey_total, null);// Creamos la fila
        } else {
            item = convertView;
        }
        UserName = (TextView) item.findViewById(R.id.tvUserName);
        Result = (TextView) item.findViewById(R.id.tvResult);
        Date = (TextView) item.findViewById(R.id.tvDate);

        if (type == 3) {
            if (datos != null) {
                SurveyExecute sto = datos.get(position);
                if (sto != null) {
                    try {
                        // Every user whose id equals the execution's surveyed id writes the row,
                        // so with duplicates the last match wins. With no match, the row keeps its
                        // previous texts.
                        for (SurveyUser p : datosUser) {
                            if (p.getId() == sto.getSurveyedId()) {
                                UserName.setText(String.valueOf(p.getName()));
                                if (Result != null) {
                                    // %.2f rounds to two decimals in the default locale. For
                                    // example, 87.456 becomes "87.46", and the row reads the
                                    // survey_label_result string followed by 87.46%.
                                    String numberAsString = String.format("%.2f", sto.getAverage());
                                    Result.setText(context.getString(R.string.survey_label_result) + numberAsString + "%");
                                } else {
                                    Result.setText(context.getString(R.string.survey_label_result) + context.getString(R.string.survey_label_notresult));
                                }

                                if (Date != null) {
                                    DateFormat df;
                                    // The creation date is appended to the survey_date string as
                                    // two-digit day, month and year separated by slashes.
                                    df = new SimpleDateFormat("dd/MM/yy");
                                    Date.setText(context.getString(R.string.survey_date) + df.format(sto.getCreationDate()));
                                } else {
                                    Date.setText(context.getString(R.string.survey_date) + context.getString(R.string.survey_notdate));
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } else {
                // Without executions, position indexes the user list directly, and the user's own
                // survey average and date are shown.
                SurveyUser sto = datosUser.get(position);
                if (sto != null) {
                    try {
                        UserName.setText(String.valueOf(sto.getName()));
                        if (Result != null) {
                            String numberAsString = String.format("%.2f", sto.getSurveyAverage());
                            Result.setText(context.getString(R.string.survey_label_result) + numberAsString + "%");
                        } else {
                            Result.setText(context.getString(R.string.survey_label_result) + context.getString(R.string.survey_label_notresult));
                        }

                        if (Date != null) {
                            DateFormat df;
                            df = new SimpleDateFormat("dd/MM/yy");
                            Date.setText(context.getString(R.string.survey_date) + df.format(sto.getSurveyDate()));
                        } else {
                            Date.setText(context.getString(R.string.survey_date) + context.getString(R.string.survey_notdate));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (type == 2) {
            if (datos != null) {
                SurveyExecute sto = datos.get(position);
                if (sto != null) {
                    try {
                        // Each execution is labelled with the survey name, a hyphen and its number
                        // id; surveyName "Shelf" with id 4 gives "Shelf-4".
                        UserName.setText(String.valueOf(surveyName + "-" + sto.getNumberId()));
                        if (Result != null) {
                            String numberAsString = String.format("%.2f", sto.getAverage());
                            Result.setText(context.getString(R.string.survey_label_result) + numberAsString + "%");
                        } else {
                            Result.setText(context.getString(R.string.survey_label_result) + context.getString(R.string.survey_label_notresult));
                        }

                        if (Date != null) {
                            DateFormat df;
                            df = new SimpleDateFormat("dd/MM/yy");
                            Date.setText(context.getString(R.string.survey_date) + df.format(sto.getCreationDate()));
                        } else {
                            Date.setText(context.getString(R.string.survey_date) + context.getString(R.string.survey_notdate));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } else {
                SurveyUser sto = datosUser.get(position);
                if (sto != null) {
                    try {
                        if (UserName != null) {
                            // Every row in this branch shows the same survey name; only result and
                            // date differ, coming from the user at position.
                            UserName.setText(String.valueOf(surveyName));
                        }
                        if (Result != null) {
                            String numberAsString = String.format("%.2f", sto.getSurveyAverage());
                            Result.setText(context.getString(R.string.survey_label_result) + numberAsString + "%");
                        } else {
                            Result.setText(context.getString(R.string.survey_label_result) + context.getString(R.string.survey_label_notresult));
                        }

                        if (Date != null) {
                            DateFormat df;
                            df = new SimpleDateFormat("dd/MM/yy");
                            Date.setText(context.getString(R.string.survey_date) + df.format(sto.getSurveyDate()));
                        } else {
                            Date.setText(context.getString(R.string.survey_date) + context.getString(R.string.survey_notdate));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Returned whether or not a branch matched the type and whether or not an exception was
        // caught.
        return item;
    }
}
