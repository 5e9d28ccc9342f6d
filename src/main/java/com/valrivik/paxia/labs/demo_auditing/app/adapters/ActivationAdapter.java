/*
 * Group i is the key activationsList.get(i) and its children are that key's list in the map, so
 * every key in the list must also be in the map, or the count and child lookups throw. Group views
 * show the key text. Child views show the activation's description, or the activation type's title
 * from SQLite when the description is blank, and are colored by capture state. Ids are plain
 * positions and declared unstable, so they shift whenever the lists change.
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
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationTypes;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Expandable list with two groups keyed by string resources: planned activations and activations
 * found at the store. Children keep the order of the lists in the map, since the host's child
 * click indexes those same lists.
 */
public class ActivationAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group order comes from this list, not from the map's insertion order.
     */
    private List<String> activationsList;
    /**
     * The lists are held by reference, so changes the host makes to them appear after
     * notifyDataSetChanged.
     */
    private LinkedHashMap<String, List<ActivationsExecute>> activationsLinkedHashMap;

    public ActivationAdapter(Context context, LinkedHashMap<String, List<ActivationsExecute>> activationsLinkedHashMap, List<String> activationsList) {
        this.context = context;
        this.activationsLinkedHashMap = activationsLinkedHashMap;
        this.activationsList = activationsList;
    }

    @Override
    public int getGroupCount() {
        return activationsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return activationsLinkedHashMap.get(activationsList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activationsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return activationsLinkedHashMap.get(activationsList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions only; because hasStableIds returns false, the list view does not rely
        // on them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a recycled view is reused and only given new text.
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
        try {
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.child_layout, parent, false);
            }
            ActivationsExecute activationsExecute = (ActivationsExecute) getChild(groupPosition, childPosition);
            TextView textViewChild = convertView.findViewById(R.id.textViewChild);

            // A planned activation carries its configured description; one captured at the store
            // has none and is named by its activation type.
            String title = activationsExecute.getDescription();
            // For example, a description of "  " is blank after trim, so the type's title is used
            // instead; if the type is not found, the title is empty.
            if (title == null || title.trim().equals("")) {
                ActivationTypes activationType = Facade_ActivationTypes.GetActivationTypeByID(context, activationsExecute.getActivationTypeId());
                title = activationType != null ? activationType.getTitle() : "";
            }
            textViewChild.setText(title);

            // Background reflects capture state.
            if (activationsExecute.isCaptured())
                convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCaptured));
            else
                convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundDark));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable so that the host's child click listener receives the taps.
        return true;
    }
}
