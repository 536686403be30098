/*
 * Reads and writes a few app-wide user choices in one private SharedPreferences file: market id,
 * category id, payment type and shipping type. Each getter opens the file from the stored Context
 * and falls back to a default when the key has never been written. Each setter uses apply(), which
 * updates the in-memory values at once and writes them to disk in the background.
 */
package com.alsavio.jommlaonline.utiles;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceClass {
    Context context;
    public SharedPreferenceClass(Context context){
        this.context = context;
    }


    private static final String AccountName = "accountName";
    private static final String Market_id = "marketId";
    private static final String CategoriesId = "CategoriesId";
    private static final String PaymentType = "PaymentType";
    private static final String ShypingType = "ShypingType";

    /**
     * Names the single preferences file that every getter and setter in this class uses.
     */
    public static final String SHARED_PREF="sharedPerformance";


    public int getSharedPreferenceMarketId(){
        SharedPreferences sharedPreferences=context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        // Falls back to 1 when nothing has been stored, so callers cannot tell an unset value
        // apart from market 1; the category id and shipping type getters follow the same default.
        int market_id = sharedPreferences.getInt(Market_id,1);
        return market_id;
    }
    public void setSharedPreferenceMarketId(int marketId){
        SharedPreferences.Editor editor=context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putInt(Market_id,marketId);
        // Because apply() updates memory before it writes to disk, a getter called right after
        // this already sees the new value.
        editor.apply();
    }

    public int getSharedPreferenceCatId(){
        SharedPreferences sharedPreferences=context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        int catId = sharedPreferences.getInt(CategoriesId,1);
        return catId;
    }
    public void setSharedPreferenceCatId(int catId){
        SharedPreferences.Editor editor=context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putInt(CategoriesId,catId);
        editor.apply();
    }

    public String getSharedPreferencePayMentType(){
        SharedPreferences sharedPreferences=context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        // When no payment type has been saved, this returns a fixed default label instead of null.
        String paymentType = sharedPreferences.getString(PaymentType,"عند استلام الطلب");
        return paymentType;
    }
    public void setSharedPreferencePayMentType(String type){
        SharedPreferences.Editor editor=context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putString(PaymentType,type);
        editor.apply();
    }

    public int getSharedPreferenceShypingType(){
        SharedPreferences sharedPreferences=context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        int shippingType = sharedPreferences.getInt(ShypingType,1);
        return shippingType;
    }
    public void setSharedPreferenceShypingType(int type){
        SharedPreferences.Editor editor=context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putInt(ShypingType,type);
        editor.apply();
    }

}
