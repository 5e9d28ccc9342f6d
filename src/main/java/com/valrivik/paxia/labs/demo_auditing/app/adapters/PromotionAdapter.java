/*
 * Feeds an expandable list of promotion indicators grouped under titles. promosList fixes the
 * order of the groups, and its strings are the keys into promotionsLinkedHashMap for their
 * children. The constructor also pulls two lists out by resource-string keys, planned promotions
 * and promotions at the store, and loads all promotion types and all promotions. getChildView
 * treats group 0 as the planned list, showing each promotion's description and image. Every other
 * group is treated as the at-store list and shows the promotion type name without an image.
 * Captured indicators get their own background colour.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promotions;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PromotionAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> promosList;
    private List<PromotionTypes> promotionTypesList=new ArrayList<>();
    private List<Promotion> promotionList=new ArrayList<>();
    private List<PromotionIndicators> ListPromotionsContracted=new ArrayList<>();
    private List<PromotionIndicators> ListPromotionsAtStore=new ArrayList<>();
    /**
     * Maps each group title to its indicators. Its size is the group count, so it and promosList
     * need to hold the same titles.
     */
    private LinkedHashMap<String, List<PromotionIndicators>> promotionsLinkedHashMap ;

    public PromotionAdapter(Context context, LinkedHashMap<String, List<PromotionIndicators>> promotionsLinkedHashMap, List<String> promosList) {
        try {
            this.promotionsLinkedHashMap = promotionsLinkedHashMap;
            this.context = context;
            this.promotionsLinkedHashMap = promotionsLinkedHashMap;
            this.promosList = promosList;

            //METHOD FOR OBTAINING THE PROMOTIONS CONTRACTED IN HASHMAP PROPERTY
            ListPromotionsContracted = promotionsLinkedHashMap.get(context.getString(R.string.MenuPromotion_msg_plannedPromotions));

            //METHOD FOR OBTAINING THE PROMOTIONS AT STORE IN HASHMAP PROPERTY
            int count = promotionsLinkedHashMap.get(context.getString(R.string.MenuPromotion_msg_promotionsStore)).size();
            // An empty at-store list leaves the field as its initial empty ArrayList. If that key
            // is missing, size() throws, the catch prints it, and the type and promotion lists
            // below stay empty.
            if(count>0)
            ListPromotionsAtStore = promotionsLinkedHashMap.get(context.getString(R.string.MenuPromotion_msg_promotionsStore));

            //METHOD FOR RETURN LIST OF EXISTING PROMOTION TYPES IN DATABASE
            promotionTypesList=Facade_PromotionTypes.GetAll(context);

            //METHOD FOR RETURN LIST OF EXISTING PROMOTIONS IN DATABASE
            promotionList=Facade_Promotions.GetAll(context);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    @Override
    public int getGroupCount() {
        // The group count comes from the map, while titles are read from promosList by index.
        return promotionsLinkedHashMap.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up the title at this position and returns the size of its list. getChildView, by
        // contrast, reads the stored planned or at-store list.
        return promotionsLinkedHashMap.get(promosList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return promosList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return promotionsLinkedHashMap.get(promosList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids. Child ids repeat across groups, and hasStableIds returns false,
        // so the list does not treat them as lasting.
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
        String parentTitle = (String) getGroup(groupPosition);
        // A layout is inflated only when no recycled view is given; the title is set on every
        // call.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView =layoutInflater.inflate(R.layout.parent_layout,parent,false);
        }
        TextView textViewParent = convertView.findViewById(R.id.textViewParent);
        textViewParent.setText(parentTitle);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        try {
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView =layoutInflater.inflate(R.layout.child_layout,parent,false);
            }

            PromotionIndicators promotionIndicators;
            TextView textViewChild = (TextView) convertView.findViewById(R.id.textViewChild);
            ImageView imgPromotionContracted = (ImageView) convertView.findViewById(R.id.ivImage);

            //METHOD FOR DISPLAYING PROMOTIONS IN THE LINKED HASMAP BY GROUPPOSITION
            if(groupPosition==0) {

                // Group 0 is read from the planned list and every other group from the at-store
                // list, whatever title sits at that position.
                promotionIndicators=ListPromotionsContracted.get(childPosition);

                for (Promotion p: promotionList
                     ) {
                    // Scans for the promotion with the indicator's id and uses the first match; if
                    // none matches, the text is left as it was.
                    if(p.getId()==promotionIndicators.getPromotionId()) {
                        textViewChild.setText(p.getDescription());
                        break;
                    }
                }

                //METHOD FOR OBTAINING IMAGE OF A PROMOTION BY ID
                Promotion promotion= Facade_Promotions.getPromotionValidById(context,promotionIndicators.getPromotionId());

                //METHOD FOR DISPLAYING THE PROMOTION IMAGE IF ASOCIATED
                if(promotion.getImage()!=null) {
                    // With an image, the image area is shown and the check layout gets weight 5 so
                    // it shares the row. Without one, the area is gone and the weight is 14. Both
                    // branches set the weight, so a recycled view never keeps the other layout.
                    LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.llImageView);
                    ll.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    parameter.weight=5f;
                    LinearLayout l = (LinearLayout) convertView.findViewById(R.id.check);
                    l.setLayoutParams(parameter);
                    // The bitmap is set later through ShowImageAsync.
                    ShowImageAsync showImageAsync = new ShowImageAsync();
                    showImageAsync.holder = imgPromotionContracted;
                    showImageAsync.promo=promotion;
                    showImageAsync.execute();
                }
                else {
                    LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.llImageView);
                    ll.setVisibility(View.GONE);
                    LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    parameter.weight=14f;
                    LinearLayout l = (LinearLayout) convertView.findViewById(R.id.check);
                    l.setLayoutParams(parameter);
                }
            }
            else {
                // At-store rows show the promotion type name, found by the same first-match scan,
                // and never an image.
                promotionIndicators=ListPromotionsAtStore.get(childPosition);

                //METHOD FOR OBTAIN THE DESCRIPTION OF PROMOTIONTYPE BY ANY PROMOTIONINDICATOR AT STORE
                for (PromotionTypes pt: promotionTypesList
                     ) {
                    if(pt.getId()==promotionIndicators.getPromotionTypeId()) {
                        textViewChild.setText(pt.getName());
                        break;
                    }
                }

                LinearLayout parent_linear_layout = (LinearLayout) convertView.findViewById(R.id.llImageView);
                parent_linear_layout.setVisibility(View.GONE);
                LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                parameter.weight=14f;
                LinearLayout l = (LinearLayout) convertView.findViewById(R.id.check);
                l.setLayoutParams(parameter);

            }

            // The background is chosen on every bind: the captured colour, or the dark background
            // otherwise.
            if(promotionIndicators.isCaptured())
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCaptured));
                else
                    convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundDark));



        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // After any exception the view is returned as far as it was filled.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected.
        return true;
    }

    /**
     * doInBackground only posts a Runnable, so the image bytes are decoded and set on the UI
     * thread when it runs.
     */
    public class ShowImageAsync extends AsyncTask<String, String, Boolean>
    {
        private ImageView holder;
        private Promotion promo;
        @Override
        protected Boolean doInBackground(String... params)
        {
            try
            {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(promo.getImage() != null)
                        {
                            holder.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(promo.getImage())));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    }
}
