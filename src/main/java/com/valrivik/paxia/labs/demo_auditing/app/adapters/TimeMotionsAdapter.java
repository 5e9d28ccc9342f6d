/*
 * Binds each TimeMotions record to a list row that shows the promoter's name, the creation date
 * and the recorded duration. getView inflates a row only when no recycled view is offered, and
 * keeps its three TextViews in an ImageHolder stored as the row's tag. It then colors the row by
 * capture state and formats the date and time from the item. Errors while formatting leave
 * placeholder text in the row; errors elsewhere make getView return null.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promoter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Usado para mostrar los registros de tiempos y motions que ha creado el usuario
 */

public class TimeMotionsAdapter extends ArrayAdapter<TimeMotions> {

    Context context;
    int layoutResourceId;
    ArrayList<TimeMotions> data = new ArrayList<>();
    ActivityCompetition myCompetition;
    TimeMotionsAdapter adapter = this;
    List<CompetitionBrands> listCompetitionBrands = new ArrayList<CompetitionBrands>();

    /**
     * The same list goes to the superclass and into data, so getView indexes the list whose size
     * the adapter reports.
     */
    public TimeMotionsAdapter(Context context, int layoutResourceId, ArrayList<TimeMotions> data) {
        super(context, layoutResourceId, data);

        try {
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;

        try {
            row = convertView;
            ImageHolder holder;
            if (row == null) {
                // Inflation needs the context to be an Activity; any other Context type makes this
                // cast throw, and the outer catch then returns a null row.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ImageHolder();
                holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
                holder.txtDate = (TextView) row.findViewById(R.id.txtDate);
                holder.txtTime = (TextView) row.findViewById(R.id.txtTime);
                // The holder is stored as the row's tag so that a recycled row skips the
                // findViewById lookups.
                row.setTag(holder);
            } else {
                holder = (ImageHolder) row.getTag();
            }

            TimeMotions item = data.get(position);
            if (item != null) {
                // Both branches set a color, so a recycled row never keeps the background of the
                // item it showed before.
                if (item.isCaptured()) {
                    row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCaptured));
                } else {
                    row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundDark));
                }

                String registro = getContext().getString(R.string.register);
                String caption = registro + " " + (position + 1);
                try {
                    java.util.Calendar c = java.util.Calendar.getInstance();
                    c.setTime(item.getCreationDate());
                    int year   = c.get(Calendar.YEAR);
                    // Calendar months count from zero, so one is added to show January as 01.
                    int month  = c.get(Calendar.MONTH) + 1;
                    int day    = c.get(Calendar.DAY_OF_MONTH);

                    // Duración en milisegundos
                    long milisegundos = item.getDuration();

                    // Splits the duration into whole hours, minutes and seconds. For example,
                    // 3,725,000 ms gives 1 hour and leaves 125,000 ms, which gives 2 minutes and 5
                    // seconds, shown as 01:02:05. Once the hours are removed the remainder is
                    // under one hour, so the int casts below fit.
                    int Horas = (int) (milisegundos / (1000 * 60 * 60));
                    milisegundos -= Horas * (1000 * 60 * 60);

                    int Minutos = (int)(milisegundos) / (1000 * 60);

                    int Segundos = (int)(milisegundos  - (Minutos * (1000 * 60))) / 1000;
                    // The title comes from a promoter lookup by the timed promoter id, which runs
                    // on every bind.
                    holder.txtTitle.setText(Facade_Promoter.GetByID(context,item.getTimedPromoterId()).getName());
                    holder.txtDate.setText(String.format("%02d", day) + "/" + String.format("%02d", month) + "/" + String.valueOf(year));
                    holder.txtTime.setText(String.format("%02d", Horas) + ":" + String.format("%02d", Minutos) + ":" + String.format("%02d", Segundos));

                } catch (Exception ex){
                    ex.printStackTrace();

                    // Any exception in the formatting block, such as one from the date or the
                    // promoter lookup, shows this fixed text instead.
                    holder.txtTitle.setText( "Registro" );
                    holder.txtDate.setText( "       " );
                    holder.txtTime.setText( "--:--" );
                }

            }
        } catch (Exception ex) {
            row = null;
            ex.printStackTrace();
        }
        return row;
    }

    static class ImageHolder
    {
        TextView txtTitle;
        TextView txtDate;
        TextView txtTime;
    }
}
