/*
 * Reformats the text of an EditText as a locale-grouped number every time it changes.
 * afterTextChanged detaches the watcher, replaces the whole Editable with the result of
 * cambioMoneda, then reattaches it, so its own edit does not re-enter the watcher. cambioMoneda
 * removes a leading separator, collapses repeated decimal separators, trims a third decimal digit,
 * then formats the value with NumberFormat for the constructor locale. The decimal separator taken
 * from that locale in the constructor chooses between the period-decimal branch and the
 * comma-decimal branch.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class NumberTextWatcher implements TextWatcher {

    private static final String TAG = NumberTextWatcher.class.getSimpleName();
    private int contador = 0;
    double numero;
    private EditText et;
    /**
     * Only its decimal separator symbol is read, in onTextChanged, and that symbol comes from the
     * default locale rather than the constructor locale.
     */
    private DecimalFormat df = new DecimalFormat("###,###,###.##");
    private DecimalFormat dfnd;
    private boolean hasFractionalPart;
    private Currency currency2;
    private Locale current2;
    private String cCurrency;
    private char separator;

    /**
     * Grouping and decimal style follow the given locale, and so does the separator branch in
     * cambioMoneda.
     */
    public NumberTextWatcher(EditText et, Locale locale) {
        df.setDecimalSeparatorAlwaysShown(true);
        dfnd = new DecimalFormat("###,###,###");
        this.et = et;
        hasFractionalPart = false;
        this.current2 =  locale;
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
        separator = symbols.getDecimalSeparator();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without detaching first, the clear and append below would call afterTextChanged again.
        et.removeTextChangedListener(this);

        cCurrency = s.toString();
        s.clear();
        // The Editable is cleared and refilled, so the cursor moves to the end of the new text.
        s.append(cambioMoneda(cCurrency));
        et.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // if our beloved decimal separator is found in the sequence, it
        // most likely means that we are in decimal part territory.
        if (s.toString().contains(String.valueOf(
                df.getDecimalFormatSymbols().getDecimalSeparator()))) {
            // The flag is recomputed on every change and stays false when the text has no
            // separator.
            hasFractionalPart = true;
        } else {
            hasFractionalPart = false;
        }
    }

    /**
     * Turns displayed text into a string Double.parseDouble accepts: "punto" drops comma grouping,
     * and "coma" drops period grouping and turns the decimal comma into a period, so "1.234,5"
     * becomes "1234.5"; any other tipo returns the text unchanged.
     */
    public String cambio(String numeroS, String tipo){
        if(tipo.equals("punto")){
            numeroS = numeroS.replace(",","");
        }
        if(tipo.equals("coma")){
            numeroS = numeroS.replace(".","");
            numeroS = numeroS.replace(",",".");
        }
        return numeroS;
    }

    private String sin_punto;
    private String dosDecimales;
    private boolean endsWithCero;
    private String Formato;
    private String symbol;
    boolean sepmiddle;



    public String cambioMoneda(String currency) {

        if (currency!=".") {
            if (currency != ",") {
                // A leading separator is removed, so ".5" becomes "5" and a lone "." or ","
                // becomes empty.
                if (currency.startsWith(".")) {
                    currency = currency.substring(1, currency.length());
                } else if (currency.startsWith(",")) {
                    currency = currency.substring(1, currency.length());
                }
            } else {
                currency = "";
            }
        } else {
            currency = "";
        }
        if(separator=='.'){
            // Restricts typing to digits, period and comma.
            et.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
            int countCommas = 0;
            for (int i = 0; i < currency.toString().length(); i++) {
                if (currency.charAt(i) == '.') {
                    countCommas++;
                }
            }
            // Extra separators are dropped: a trailing one is cut, then all but the last one are
            // removed, e.g. "1.2.3" becomes "12.3".
            if (countCommas >= 2) {
                if(currency.endsWith(".")){
                    sin_punto = currency.toString().substring(0, currency.toString().length() - 1);
                    currency = sin_punto;
                }
                if (currency.indexOf('.') != currency.lastIndexOf('.')) {
                    currency =
                            currency.substring(0, currency.lastIndexOf('.')).replace(".", "") +
                                    currency.substring(currency.lastIndexOf('.'));
                }
            }
            if (countCommas == 1) {
                // With exactly one period, a trailing comma is cut before the decimals are
                // counted.
                if(currency.endsWith(",")){
                    sin_punto = currency.substring(0, currency.length() -1);
                    currency = sin_punto;
                }
                int posComa = currency.indexOf(".");
                int contador2 = 0; //cont contador2 decimales

                // The counter includes the separator, so it reaches 4 only at a third decimal
                // digit, and the last character is then dropped once: "12.345" becomes "12.34".
                for (int i = posComa; i < currency.length(); i++) {
                    contador2+=1;
                    if(contador2 == 4){
                        dosDecimales = currency.substring(0, currency.length() -1);
                        currency= dosDecimales;
                    }
                }
            }
        }else{

            // Mirrors the period branch with comma as the decimal separator and period as the
            // stray character.
            int countCommas = 0;
            for (int i = 0; i < currency.length(); i++) {
                if (currency.charAt(i) == ',') {
                    countCommas++;
                }
            }
            if (countCommas >= 2) {
                if(currency.endsWith(",")){
                    sin_punto = currency.toString().substring(0, currency.toString().length() - 1);
                    currency = sin_punto;
                }
                if (currency.indexOf(',') != currency.lastIndexOf(',')) {
                    currency =
                            currency.substring(0, currency.lastIndexOf(',')).replace(",", "") +
                                    currency.substring(currency.lastIndexOf(','));
                }
            }
            if (countCommas == 1) {
                if(currency.toString().endsWith(".")){
                    sin_punto = currency.toString().substring(0, currency.toString().length() - 1);
                    currency = sin_punto;
                }
                int posComa = currency.indexOf(",");
                int contador2 = 0; //cont contador2 decimales
                for (int i = posComa; i < currency.length(); i++) {
                    contador2 += 1;
                    if(contador2 == 4){
                        dosDecimales = currency.substring(0,currency.length() -1);
                        currency= dosDecimales;
                    }
                }
            }

        }
        // The symbol is fetched so that text equal to the currency symbol is left unformatted;
        // Currency.getInstance throws IllegalArgumentException when the locale has no country.
        currency2 = Currency.getInstance(current2);
        symbol = currency2.getSymbol();

        if(separator=='.'){
            if(!currency.toString().equals(symbol) && !currency.toString().equals("")){
                boolean endsWithCero = currency.endsWith(".");
                boolean endWithdosdecimales = currency.endsWith(".0");
                // Formatting drops a trailing separator or ".0", so these are re-added: "12."
                // parses to 12.0, formats as "12" and ends as "12."; "12.0" ends as "12.0";
                // "1,2345" loses its comma and becomes "12,345".
                Formato = NumberFormat.getNumberInstance(current2).format(Double.parseDouble(cambio(currency, "punto")));
                if(endsWithCero){Formato=Formato+".";}
                if(endWithdosdecimales){Formato=Formato+".0";}

                // Some locales group with a no-break space, which is swapped for a comma here so
                // the text stays within the accepted characters.
                for (int i = 0; i < Formato.length(); i++) {
                    if(Formato.charAt(i) == '\u00A0'){
                        Formato = Formato.replace('\u00A0', ',');
                    }
                }
                et.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
                currency = Formato;
            }
        }else{
            if(!currency.toString().equals(symbol) && !currency.toString().equals("")){
                boolean endsWithCero = currency.endsWith(",");
                boolean endWithdosdecimales = currency.endsWith(",0");
                Formato = NumberFormat.getNumberInstance(current2).format(Double.parseDouble(cambio(currency.toString(), "coma")));
                if(endsWithCero){Formato=Formato+",";}
                if(endWithdosdecimales){Formato=Formato+",0";}

                // In the comma branch the no-break space becomes a period, the grouping mark that
                // cambio removes with "coma".
                for (int i = 0; i < Formato.length(); i++) {
                    if(Formato.charAt(i) == '\u00A0'){
                        Formato = Formato.replace('\u00A0', '.');
                    }
                }
                et.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
                currency = Formato;
            }
        }
        String empty = "";
        currency.toString().equals(empty);
        return currency;
    }

}
