/*
 * Builds one horizontal row for the synchronization list, with a bold label followed by a
 * normal-weight value in size-11 text, centred and lightly padded. The two overloads lay out the
 * row the same way and differ only in the value's colour. Calls with String arguments, such as
 * those from the activation steps, resolve to the String version.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;

public class ToolsSync {
    /**
     * Returns a new row that is not yet attached to a parent. The caller adds it to a layout,
     * which must happen on the UI thread, as the activation steps do.
     */
    public static LinearLayout SetElementSync(String mLabel, String mValue, Context mContext){
        LinearLayout mLinearLayoutElement = new LinearLayout(mContext);

        TextView mTextViewLabel = new TextView(mContext);
        TextView mTextViewValue = new TextView(mContext);

        mLinearLayoutElement.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayoutElement.setGravity(Gravity.CENTER_HORIZONTAL);
        mLinearLayoutElement.setPadding(3,3,3,3);

        mTextViewLabel.setText(mLabel);
        mTextViewLabel.setTextColor(mContext.getResources().getColor(R.color.colorGreyG));
        // setTextSize(float) takes scaled pixels, so 11 follows the user's font scale.
        mTextViewLabel.setTextSize(11);
        mTextViewLabel.setTypeface(null, Typeface.BOLD);
        mLinearLayoutElement.addView(mTextViewLabel);

        mTextViewValue.setText(mValue);
        // The left padding of 3 keeps the value apart from the label.
        mTextViewValue.setPadding(3,0,0,0);
        mTextViewValue.setTextColor(mContext.getResources().getColor(R.color.colorGreyG));
        mTextViewValue.setTextSize(11);
        mTextViewValue.setTypeface(null, Typeface.NORMAL);
        mLinearLayoutElement.addView(mTextViewValue);

        return mLinearLayoutElement;
    }

    /**
     * Accepting CharSequence lets styled text keep its spans. The value here uses colorTextGrey
     * instead of colorGreyG.
     */
    public static LinearLayout SetElementSync(CharSequence mLabel, CharSequence mValue, Context mContext){
        LinearLayout mLinearLayoutElement = new LinearLayout(mContext);

        TextView mTextViewLabel = new TextView(mContext);
        TextView mTextViewValue = new TextView(mContext);

        mLinearLayoutElement.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayoutElement.setGravity(Gravity.CENTER_HORIZONTAL);
        mLinearLayoutElement.setPadding(3,3,3,3);

        mTextViewLabel.setText(mLabel);
        mTextViewLabel.setTextColor(mContext.getResources().getColor(R.color.colorGreyG));
        mTextViewLabel.setTextSize(11);
        mTextViewLabel.setTypeface(null, Typeface.BOLD);
        mLinearLayoutElement.addView(mTextViewLabel);

        mTextViewValue.setText(mValue);
        mTextViewValue.setPadding(3,0,0,0);
        mTextViewValue.setTextColor(mContext.getResources().getColor(R.color.colorTextGrey));
        mTextViewValue.setTextSize(11);
        mTextViewValue.setTypeface(null, Typeface.NORMAL);
        mLinearLayoutElement.addView(mTextViewValue);

        return mLinearLayoutElement;
    }

}
