/*
 * Feeds an expandable list of shelves, where each group is a shelf title and its children are
 * ParticipationStructures rows. Groups are counted and children read from the shelfHashMap pairs,
 * while header titles come from shelfList at the same index, so the two lists must line up by
 * position. Each child row shows the value of the matching ParticipationShelf, found by structure
 * id, and a background that marks whether it has been captured.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationStructures;

import java.util.ArrayList;
import java.util.List;

public class ShelfAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> shelfList;
    private List<Pair<String, List<ParticipationStructures>>> shelfHashMap;
    ShelfAdapter adapter=this;
    private List<ParticipationShelf> ParticipationShelfs=new ArrayList<>();
    private List<ParticipationStructures> ListExhibitionAtStore=new ArrayList<>();
    private String titleParticipation;
    private EditText input;

    /**
     * Both lists are stored as given. getGroupCount follows the pair list, so shelfList needs at
     * least as many entries or getGroup throws.
     */
    public ShelfAdapter(Context context,List<Pair<String, List<ParticipationStructures>>> shelfHashMap, List<String> shelfList, List<ParticipationShelf> paricipationShelf){
        try{
            this.context=context;
            this.shelfHashMap=shelfHashMap;
            this.shelfList=shelfList;
            this.ParticipationShelfs=paricipationShelf;
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getGroupCount() {
        return this.shelfHashMap.size();
    }

    @Override
    public int getChildrenCount(int group) {
        // Each pair's second element holds that group's child structures; the pair's first element
        // is not read by this adapter.
        return shelfHashMap.get(group).second.size();
    }
    @Override
    public Object getGroup(int group) {
        return shelfList.get(group);
    }

    @Override
    public Object getChild(int group, int child) {
        return shelfHashMap.get(group).second.get(child);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        // Child ids repeat across groups, and hasStableIds reports false, so the list does not
        // rely on ids to track rows.
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int group, boolean isLastChild, View view, ViewGroup parent) {
        String headerTitle = (String) getGroup(group);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.parent_layout, parent,false);
        }
        TextView headerTitleTextView = (TextView) view.findViewById(R.id.textViewParent);
        headerTitleTextView.setText(headerTitle);
        // Every header gets the colorGreyG background with white title text.
        view.setBackgroundColor(ContextCompat.getColor(context,R.color.colorGreyG));
        headerTitleTextView.setTextColor(Color.parseColor("#ffffff"));
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean isLastChild, View view, ViewGroup parent) {
        ViewHolder holder;
        // Starts as an empty instance so the captured check below has an object to read when no
        // ParticipationShelf matches this structure.
        ParticipationShelf participationShelf=new ParticipationShelf();
        ParticipationStructures shelf = (ParticipationStructures) getChild(group, child);

        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.shelfchild_layout, parent,false);
            holder.childFront=(TextView) view.findViewById(R.id.txtFronts2);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        TextView txtChild = (TextView) view.findViewById(R.id.textViewChild);
        txtChild.setText(shelf.getName());
        // The text is reset to the label on every bind, so a recycled row never keeps another
        // structure's value. Only a positive value replaces it.
        holder.childFront.setText(context.getString(R.string.timemotion_label_capt));
        try{
            for(ParticipationShelf aux:ParticipationShelfs)
            {
                // Takes the first ParticipationShelf whose structure id equals this child's id,
                // then stops. A value of 0 or less keeps the label, while e.g. a value of 7 shows
                // "7".
                if(shelf.getId()==aux.getParticipationStructureId())
                {
                    participationShelf=aux;
                    if(aux.getValue()>0)
                    {
                        holder.childFront.setText(String.valueOf(aux.getValue()));
                    }
                    break;
                }
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Captured rows get the captured background and grey value text; others get only the dark
        // background.
        if(participationShelf.isCaptured())
        {
            view.setBackgroundColor(ContextCompat.getColor(context,R.color.colorCaptured));
            holder.childFront.setTextColor(ContextCompat.getColor(context,R.color.colorGreyG));
        }
        else
            view.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBackgroundDark));

        return view;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    static class ViewHolder {
        TextView childFront;

    }
}
