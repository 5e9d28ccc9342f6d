/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its
 * exhibition executions. Every group call goes through the title list first and then looks that
 * title up in the map, so the two must be supplied in step: each title in the list needs a key in
 * the map. When a child row is bound, an execution with no description of its own reads a fallback
 * title from the exhibitions facade. The row is then coloured by its captured flag.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Exhibitions;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Expandable list with two groups keyed by string resources: contracted and negotiated
 * exhibitions. Children keep the order of the lists in the map, since the host's child click
 * indexes those same lists.
 */
public class ExhibitionAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group order comes from this list, not from the map's insertion order. A title with no key in
     * the map makes getChildrenCount and getChild throw a NullPointerException.
     */
    private List<String> exhibitionsList;
    private LinkedHashMap<String, List<ExhibitionExecute>> exhibitionsLinkedHashMap;

    public ExhibitionAdapter(Context context, LinkedHashMap<String, List<ExhibitionExecute>> exhibitionsLinkedHashMap, List<String> exhibitionsList) {
        this.context = context;
        this.exhibitionsLinkedHashMap = exhibitionsLinkedHashMap;
        this.exhibitionsList = exhibitionsList;
    }

    @Override
    public int getGroupCount() {
        return exhibitionsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group position is turned into a title, and that title into a list. For example,
        // group 1 takes the second title, and the size of that title's list is the child count.
        return exhibitionsLinkedHashMap.get(exhibitionsList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return exhibitionsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return exhibitionsLinkedHashMap.get(exhibitionsList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id repeats across groups: child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when the list hands back no recycled view. A reused view keeps its layout,
        // and only its text is reset.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.parent_layout, parent, false);
        }
        TextView textViewParent = convertView.findViewById(R.id.textViewParent);
        textViewParent.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.child_layout, parent, false);
        }
        ExhibitionExecute exhibitionExecute = (ExhibitionExecute) getChild(groupPosition, childPosition);
        TextView textViewChild = convertView.findViewById(R.id.textViewChild);

        // A negotiated exhibition shows the description typed for it; otherwise the exhibition's
        // own description names the row.
        String title = exhibitionExecute.getDescription();
        // A blank or whitespace-only description counts as missing, and then the exhibition is
        // read by id on every bind. An id that finds nothing sets an empty title, so a recycled
        // view never keeps a stale one.
        if (title == null || title.trim().equals("")) {
            Exhibition exhibition = Facade_Exhibitions.getById(context, exhibitionExecute.getExhibitionId());
            title = exhibition != null ? exhibition.getexhibitionDescription() : "";
        }
        textViewChild.setText(title);

        // Background reflects capture state.
        if (exhibitionExecute.isCaptured())
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCaptured));
        else
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundDark));

        // Both colour branches set a colour, so a recycled row never keeps the captured colour of
        // the row it showed before.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true for every child lets the host's child click listener fire on each row.
        return true;
    }
}
