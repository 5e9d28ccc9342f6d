/*
 * Holds one row's wrapping LinearLayout and its two TextViews, set together in the constructor and
 * replaceable one at a time through setters.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.SellOutItems;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ListSOViewHolder {
    private LinearLayout textViewWrap;
    private TextView textView;
    private TextView textclick;

    public ListSOViewHolder(LinearLayout textViewWrap, TextView textView, TextView textclick) {
        this.textViewWrap = textViewWrap;
        this.textView = textView;
        this.textclick = textclick;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getTextClick() {
        return textclick;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setTextclick(TextView textViewClick) {
        this.textclick = textViewClick;
    }

    /**
     * Returns the wrapper typed as View. Callers that need LinearLayout methods must cast it.
     */
    public View getTextViewWrap() {
        return textViewWrap;
    }

    public void setTextViewWrap(LinearLayout textViewWrap) {
        this.textViewWrap = textViewWrap;
    }
}
