/*
 * Lists visits in an expandable list grouped under titles such as planned and added stores. Each
 * child row loads its store, the store's format and its sell-out figures from the SQLite facades.
 * It then shows the address, name, format logo, two sell-out percentages and a background set by
 * the visit's status. Group and child counts come from visitsHashMap keyed by the strings in
 * stringList, while getChildView reads from the planned and added lists taken from the map in the
 * constructor.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Format;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StoreAdapter extends BaseExpandableListAdapter {
    Context context;
    private List<String> stringList;
    int layoutResourceId;
    LinkedHashMap<String, List<Visit>> visitsHashMap = new LinkedHashMap<>();
    List<Visit> visitsPlanned = new ArrayList<>();
    List<Visit> visitsAdded = new ArrayList<>();
    ArrayList<Store> data = new ArrayList<Store>();

    /**
     * The planned and added lists are looked up by the localized group names plannedStores and
     * addedStores, so the map's keys must be exactly those strings. A missing key leaves that
     * field null.
     */
    public StoreAdapter(Context context, LinkedHashMap<String, List<Visit>> visitsHashMap, List<String> stringList) {
        try {
            this.visitsHashMap=visitsHashMap;
            this.context = context;
            this.visitsHashMap = visitsHashMap;
            this.stringList = stringList;
            this.visitsPlanned = visitsHashMap.get(context.getResources().getString(R.string.plannedStores));
            this.visitsAdded = visitsHashMap.get(context.getResources().getString(R.string.addedStores));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getGroupCount() {
        // The group count is the map size, and getGroup indexes stringList, so stringList must
        // name every key of the map in display order.
        return this.visitsHashMap.size();
    }

    @Override
    public int getChildrenCount(int group) {
        // Counts go through the title at this position; e.g. group 1 titled addedStores returns
        // the size of the added list.
        return visitsHashMap.get(stringList.get(group)).size();
    }
    @Override
    public Object getGroup(int group) {
        return stringList.get(group);
    }

    @Override
    public Object getChild(int group, int child) {
        return visitsHashMap.get(stringList.get(group)).get(child);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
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
        view.setBackgroundColor(ContextCompat.getColor(context,R.color.colorGreenG));
        headerTitleTextView.setTextColor(Color.parseColor("#ffffff"));
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean isLastChild, View view, ViewGroup parent) {
        Log.i("test","parent view: "+parent.getTag());
        Visit visit=null;

        // Group 0 always reads from the planned list and any other group from the added list. This
        // agrees with getChildrenCount only when stringList puts the planned title first and the
        // added title second.
        if(group==0)
            visit = visitsPlanned.get(child);
        else
            visit = visitsAdded.get(child);

        // layout_store is inflated only when there is no recycled view. Since no holder is kept,
        // the child views are found again on every bind.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_store, parent,false);

        }
        TextView txtChild = (TextView) view.findViewById(R.id.textViewChild);
        try{
            TextView txtAddress= (TextView) view.findViewById(R.id.tvLayoutStore_Address);
            TextView txtFormat = (TextView) view.findViewById(R.id.tvLayoutStore_Format);
            TextView txtName= (TextView) view.findViewById(R.id.tvLayoutStore_Name);
            ImageView ivLogo=(ImageView) view.findViewById(R.id.ivLayoutStore_Icon);
            TextView tvforSale=(TextView) view.findViewById(R.id.tvforSale);
            TextView tvfallSale =(TextView) view.findViewById(R.id.tvfallSale);
            final LinearLayout llyRow=(LinearLayout) view.findViewById(R.id.llyRow);
            Store store=new Store();
            Format format=new Format();
            store=Facade_Store.GetByID(context,visit.getStoreId());
            // Every field is cleared before filling, so a recycled row shows nothing of another
            // store when the store, format or sell-out lookup returns null.
            txtAddress.setText("");
            txtFormat.setText("");
            ivLogo.setImageBitmap(null);
            txtName.setText("");
            tvfallSale.setText("");
            tvforSale.setText("");
            if(store!=null) {
                format=Facade_Format.GetByID(context,store.getFormatId());
                // The address reads as street and external number, then borough, municipality and
                // state, separated by commas, e.g. "street 12, borough, municipality, state".
                txtAddress.setText(store.getStreet()+" "+store.getAddressExternalNumber()+", "+store.getBoroughName()+", "+store.getMunicipalityName()+", "+store.getStateName());
                txtName.setText(store.getName());

                if(format!=null){
                    txtFormat.setText(format.getName());
                    if(format.getLogo()!=null){
                        ivLogo.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(format.getLogo())));
                    }
                }
                SellOutStores sellOutStores=Facade_SellOutStores.GetSellOutStoresByStoreID(context,store.getId());
                if(sellOutStores!=null){

                    // tvfallSale shows CMvsOBJETIVEpz and tvforSale shows ParticipationStore, each
                    // followed by " %".
                    tvfallSale.setText(String.valueOf(sellOutStores.getCMvsOBJETIVEpz())+" %");
                    tvforSale.setText(String.valueOf(sellOutStores.getParticipationStore())+" %");

                    // A FocusShop value of 1 turns both percentages red and any other value grey,
                    // so recycled rows are recolored either way.
                    if(sellOutStores.getFocusShop()==1)
                    {
                        tvfallSale.setTextColor(ContextCompat.getColor(context,R.color.colorRedDiscontinued));
                        tvforSale.setTextColor(ContextCompat.getColor(context,R.color.colorRedDiscontinued));
                    }
                    else
                    {
                        tvfallSale.setTextColor(ContextCompat.getColor(context,R.color.colorTextGrey));
                        tvforSale.setTextColor(ContextCompat.getColor(context,R.color.colorTextGrey));
                    }
                }
            }

            // Finished visits get the captured color, Unvisited visits the unavailable color, and
            // every other status the default background.
            if (visit.getStatusVisit()== Visit.StatusVisit.Finished){
                llyRow.setBackgroundColor(ContextCompat.getColor(context,R.color.colorCaptured));
            }
            else if(visit.getStatusVisit()== Visit.StatusVisit.Unvisited){
                llyRow.setBackgroundColor(ContextCompat.getColor(context,R.color.colorUnavailable));
            }
            else{
                llyRow.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBackground));
            }
        }
        catch (Exception e){
            // A failure inside the binding, e.g. a null visit at getStoreId, is printed, and the
            // row is returned as filled so far.
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }

}
